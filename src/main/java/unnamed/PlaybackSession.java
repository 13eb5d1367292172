package unnamed;

/**
 * One session of the live player: whether it plays live or time-shifted, whether it is still the
 * active one or recovering, where its playhead was last seen, when its progress was last saved and
 * the last audio freeze seen on it. The watchdogs that poll a session stop once it is no longer
 * active; stop() ends it (a source switch stops the session it has).
 *
 * Written from its callers in the player files (PlaybackMonitor.kt, SourceSwitcher.kt,
 * TabLabelAdapter, ContinuationTask.kt kind 9). The name means other classes elsewhere:
 * TaskDispatcher4's navigation back-stack entry, OpDispatch's (key, position) pair, PlayerHolder2's
 * tile media source (new PlaybackSession(tileId, false)), ZapWindowWatcher.kt's kinded lambda and
 * EpisodePlayerViewModel.kt's VodPlayerController.
 */
public final class PlaybackSession {
    public final boolean isLive;
    public final boolean isTimeshift;
    private volatile boolean active = true;
    /** While set, a live session is reconnecting: the freeze watch counts it as paused. */
    public volatile boolean isRecovering;
    /** The playhead last seen on a live session, in milliseconds; negative until one is seen. */
    public volatile long positionMs = -1L;
    /** When the progress of an on-demand session was last saved (monotonic milliseconds). */
    public volatile long lastProgressAt;
    /** The stream of the last audio freeze, and when it was seen (null: not held). */
    public volatile Object lastFreezeKey;
    public volatile Long lastFreezeAt;

    public PlaybackSession(boolean isLive, boolean isTimeshift) {
        this.isLive = isLive;
        this.isTimeshift = isTimeshift;
    }

    public final boolean isActive() {
        return this.active;
    }

    /** Ends the session: it is no longer active, and whatever polls it stops. */
    public final void stop() {
        this.active = false;
    }
}
