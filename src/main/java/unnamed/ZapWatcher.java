package unnamed;

/**
 * Watches the chain that plays ({@link ZapController#watcher}): the engine hands it the chain once a
 * step of it is ready; cancelling it marks that chain done, so the player's late answers about it
 * are ignored.
 */
public final class ZapWatcher {
    /** The chain that plays, or null. */
    public PlaybackItem2 current;

    public final void cancel() {
        PlaybackItem2 item = this.current;
        if (item != null) {
            item.cancelled = true;
        }
    }
}
