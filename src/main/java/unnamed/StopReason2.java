package unnamed;

/**
 * Why an Xtream live-streams run stopped: the list ran out, or the entry limit (or the consumer)
 * ended it first.
 */
public enum StopReason2 {
    COMPLETE,
    ENTRY_LIMIT
}
