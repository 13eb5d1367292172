package unnamed;

/** Told what happens to one playback the engine runs: its pause state, playhead, stop and failure. */
public interface PlaybackListener {
    void onPausedChanged(boolean paused);

    void reset(boolean resetPipeline);

    void updatePlayhead(long positionMs, Long durationMs);

    void startTicking(long positionMs, Long durationMs);

    void onStopped();

    /** The playback failed for good: why, as what kind of error, and what follows. */
    void attach(Renderer failure, StreamError error, RecoveryAction action);

    void resume();
}
