package unnamed;

/** The phase of the guide's live preview of a channel. */
public enum PreviewPhase {
    IDLE,
    CONNECTING,
    LIVE,
    RECONNECTING,
    NOT_WORKING,
    STOPPED,
    PAUSED,
    NOT_LIVE
}
