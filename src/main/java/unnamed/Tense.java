package unnamed;

/**
 * When a guide cell's programme runs: on now, still to come, over but watchable from the archive,
 * or over.
 */
public enum Tense {
    NOW,
    FUTURE,
    ARCHIVED,
    PAST
}
