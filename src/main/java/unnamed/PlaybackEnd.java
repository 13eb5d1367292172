package unnamed;

/**
 * How a playback attempt ended before a heal or a check was cancelled. The zap log prints the
 * ordinals as "exhausted", "timed_out", "refused", "dropped", "no_network", "unreachable" and
 * "same_feed", in this order.
 */
public enum PlaybackEnd {
    EXHAUSTED,
    TIMED_OUT,
    REFUSED,
    DROPPED,
    NO_NETWORK,
    UNREACHABLE,
    SAME_FEED
}
