package unnamed;

/** Why the player gave up on a channel, as its listeners and the watching screen are told. */
public enum StreamError {
    CHANNEL,
    PROVIDER_UNREACHABLE,
    IN_USE,
    LOGIN,
    BLOCKED,
    NO_INTERNET,
    SAME_FEED
}
