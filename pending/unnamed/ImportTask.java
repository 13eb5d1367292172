/*
 * Runnable that loads a requested item list into the session's player, then may prepare or restart
 * it and start playback, and finally reports to the callback. run reaches the session through the
 * owner's owner, so that chain must be set before the task runs.
 */
package unnamed;

public final class ImportTask implements Runnable {

    public final TaskCallback owner;
    public final ItemListKey request;
    public final boolean markNew;
    public final boolean markSeen;
    public final ResultCallback callback;

    public ImportTask(TaskCallback taskCallback, ItemListKey itemListKey, boolean markNew, boolean markSeen,
            ResultCallback callback) {
        this.owner = taskCallback;
        this.request = itemListKey;
        this.markNew = markNew;
        this.markSeen = markSeen;
        this.callback = callback;
    }

    @Override
    public final void run() {
        SessionImpl session = ((SessionHolder) this.owner.owner).session;
        session.ensureInitialized();
        final PlayerHandle task = session.player;
        Coroutines.applyItems(task, request);
        int state = task.getState();
        // markNew acts only on state 1, where it prepares the player if command 2 is available, or
        // state 4, where it restarts it if command 4 is available; any other state leaves the
        // player as it is.
        if (this.markNew) {
            if (state == 1) {
                if (task.isCommandAvailable(2)) {
                    task.prepare();
                }
            } else if (state == 4) {
                if (task.isCommandAvailable(4)) {
                    task.restart();
                }
            }
        }
        boolean markSeen = this.markSeen;
        // Playback starts only when markSeen is set and command 1 is available; the same flag
        // decides below whether 1 is added to the command set.
        if (markSeen && task.isCommandAvailable(1)) {
            task.play();
        }
        final CommandSetBuilder undoStack = new CommandSetBuilder();
        final int[] tableIds = new int[]{31, 2};
        undoStack.flags.addAll(tableIds);
        undoStack.addIf(1, markSeen);
        undoStack.build();
        // The callback is signalled after all player calls, whichever branches ran.
        session.sendResult(this.callback);
    }
}
