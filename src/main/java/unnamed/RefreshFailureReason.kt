package unnamed

/**
 * Why a catalogue refresh failed. The refresh worker reads the order: 2 (no network answer) is
 * always retried, 3 (an HTTP status) and 4 (a payload error) only for transient kinds.
 */
enum class RefreshFailureReason {
    NO_SOURCE,
    UNREADABLE_SOURCE,
    NETWORK,
    HTTP,
    PAYLOAD,
    LOGIN_REJECTED,
}
