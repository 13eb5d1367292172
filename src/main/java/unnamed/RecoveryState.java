package unnamed;

/** Why catch-up playback fell back to live, for the notice the user then gets. */
public enum RecoveryState {
    START_FAILED,
    PAUSE_RESUME_FAILED,
    PAUSED_TOO_LONG;
}
