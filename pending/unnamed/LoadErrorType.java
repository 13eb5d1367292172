package unnamed;

/**
 * PlaybackStrings switches on ordinal, so keep this declaration order.
 */
public enum LoadErrorType {
    EPISODE,
    IN_USE,
    LOGIN,
    BLOCKED,
    OFFLINE,
    PROVIDER_UNREACHABLE;

    public static final DummyMediaDrm COMPANION = new DummyMediaDrm((byte) 19);
}
