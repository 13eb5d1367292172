package unnamed;

/**
 * One Runnable covers six tasks chosen by kind. Each kind reads the four slots as different types. Kind 1 is a
 * multi-view tile's failure that its player posts when the stream can't reach the player (PlayerHolder2.prepare: no
 * HTTP link, or no source for it): the tile's handler hears a terminal StreamFailure with the stream's host. Kinds 0
 * and 2-5 (over lost classes) wait in DeferredRunnableKinds (pending).
 */
public final class DeferredRunnable implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DeferredRunnable(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object connection = this.fourth;
        Object e = this.third;
        Object t = this.second;
        Object data = this.first;
        switch (kind) {
            case 1: {
                PlayerHolder2 player = (PlayerHolder2) data;
                StreamRequest expectedSource = (StreamRequest) t;
                TileEventHandler callback = (TileEventHandler) e;
                String logTag = (String) connection;
                // An identity check: if another source was attached in the meantime, the player is
                // left as is and the callback never fires.
                if (player.mediaSource == expectedSource) {
                    player.mediaSource = null;
                    player.listener = null;
                    callback.onEvent(new StreamFailure(logTag, true));
                }
                break;
            }
            default:
                break;
        }
    }
}
