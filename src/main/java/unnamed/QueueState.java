package unnamed;

/**
 * Why live playback of a channel failed, for the error screen. WatchingSpeechFormatter picks
 * the headline and line by ordinal, so keep this order.
 */
public enum QueueState {
    NO_INTERNET,
    LOGIN,
    BLOCKED,
    IN_USE,
    PROVIDER_UNREACHABLE,
    SAME_FEED,
    CHANNEL;
}
