/*
 * Runnable that launches a ReadTask for its PendingCall, on the owner's context combined with
 * TaskContexts.WORKER, handing on the database and the callback.
 */
package unnamed;

public final class GatewayTask implements Runnable {
    public final PendingCall owner;
    public final AppDatabase source;
    public final ResultCallback callback;

    public GatewayTask(PendingCall owner, AppDatabase source, ResultCallback callback) {
        this.owner = owner;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PendingCall owner = this.owner;
        // A failure to launch is passed to the owner's fail rather than escaping run.
        try {
            CoroutineLauncher.launch(owner.context.plus(TaskContexts.WORKER), new ReadTask(this.source, owner, this.callback, null, (byte) 6));
        } catch (Throwable throwable) {
            owner.fail(throwable);
        }
    }
}
