/*
 * A Runnable that flushes the root of its Handler3 owner. Both mode values take the same path, so
 * the mode byte does not change what run does.
 */
package unnamed;

public final class RootRefresher implements Runnable {
    public final byte mode;
    public final Handler3 owner;

    public RootRefresher(Handler3 snapshotStatObserver, byte b) {
        this.mode = b;
        this.owner = snapshotStatObserver;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        Handler3 snapshotStatObserver = this.owner;
        switch (mode) {
            case 0:
                Handler3.flushRoot(snapshotStatObserver.getRoot());
                break;
            default:
                Handler3.flushRoot(snapshotStatObserver.getRoot());
                break;
        }
    }
}
