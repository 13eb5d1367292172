package unnamed;

/** Why the watching screen shows a failure: the player's {@link StreamError}, one for one. */
public enum ErrorReason {
    CHANNEL,
    PROVIDER_UNREACHABLE,
    IN_USE,
    LOGIN,
    BLOCKED,
    NO_INTERNET,
    SAME_FEED
}
