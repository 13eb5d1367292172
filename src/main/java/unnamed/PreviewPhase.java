package unnamed;

/**
 * The phase of the guide's live preview of a channel. The order is the ordinals the first commit's code switches on
 * (GuidePreviewKt's status chip: 0 and 1 none, 2 to 7 connecting, reconnecting, not working, stopped, not live,
 * paused; GuideStateAnnouncer: 4 not working, 5 stopped).
 */
public enum PreviewPhase {
    IDLE,
    LIVE,
    CONNECTING,
    RECONNECTING,
    NOT_WORKING,
    STOPPED,
    NOT_LIVE,
    PAUSED
}
