package unnamed;

import kotlinx.coroutines.Job;

/**
 * The zap of a channel ({@link ZapController#tuner}): the job that resolves the channel's streams
 * and hands their chain to the engine, the channel being tuned, and the handle that takes the
 * engine's open off the player. MainActivity.onStop tears it down.
 */
public final class ZapTuner {
    public final ZapController owner;
    /** The zap job of the latest tune or step, or null. */
    public Job tuneJob;
    /** Takes the engine's listener off the player (set once a chain is handed to the engine), or null. */
    public Supplier2 handle;
    /** The channel being tuned, or null. */
    public ChannelInfo2 current;

    public ZapTuner(ZapController owner) {
        this.owner = owner;
    }

    /** The engine drops the chain it opens or plays, its timers and its pending open. */
    public final void stop() {
        this.owner.playbackController.stop(null);
    }
}
