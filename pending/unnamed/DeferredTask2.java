/*
 * Runs one of three deferred actions on a TaskOwner, picked by the kind byte: 0 sets listening, 1
 * calls setUiListeners, and any other value calls the callback's onReady with the owner unless the
 * owner is released.
 */
package unnamed;

public final class DeferredTask2 implements Runnable {
    public final byte kind;
    public final TaskOwner owner;

    public DeferredTask2(TaskOwner instance, byte i) {
        this.kind = i;
        this.owner = instance;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        TaskOwner owner = this.owner;
        switch (kind) {
            case 0:
                owner.listening = true;
                break;
            case 1:
                owner.setUiListeners();
                break;
            default:
                if (!owner.released) {
                    TaskCallback callback = owner.callback;
                    callback.onReady(owner);
                }
                break;
        }
    }
}
