package unnamed;

/**
 * How a playlist parse ended: the whole input was read, the entry or byte caps (or the consumer)
 * stopped it, or too much data passed without an entry.
 */
public enum ParseStatus {
    COMPLETE,
    ENTRY_LIMIT,
    NO_ENTRIES_IN_DATA
}
