package unnamed;

/**
 * What a playlist entry that is not a playable live stream turns out to be, in the order
 * StreamTypeDetector.classifyStream checks them; EXTRA_VERSION counts the entries the playlist
 * build drops as further versions of one channel.
 */
public enum StreamClass {
    UNPLAYABLE,
    VOD,
    RADIO,
    DRM,
    NESTED_PLAYLIST,
    DIVIDER,
    USER_AGENT,
    EMPTY_NAME,
    EXTRA_VERSION
}
