package unnamed;

/** How a streamed catalogue read ended: at its end, cut short, or at the entry limit. */
public enum ParseCompletion {
    COMPLETE,
    TRUNCATED,
    ENTRY_LIMIT
}
