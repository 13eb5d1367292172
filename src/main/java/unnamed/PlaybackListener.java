package unnamed;

/** Told what happens to one playback the engine runs: its pause state, playhead, stop, failure and end. */
public interface PlaybackListener {
    void onPausedChanged(boolean paused);

    void reset(boolean resetPipeline);

    void updatePlayhead(long positionMs, Long durationMs);

    void startTicking(long positionMs, Long durationMs);

    /** The engine let the playback go. */
    void onStopped();

    /** The playback failed for good: why, as what kind of error, and what follows. */
    void attach(Renderer failure, StreamError error, RecoveryAction action);

    /** The playback's stream played to its end (ZapEngine.onStepEnded). */
    void resume();
}
