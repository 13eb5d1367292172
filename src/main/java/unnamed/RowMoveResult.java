package unnamed;

/**
 * What {@link MoveRepository} did with one VOD move: EVICTED_ROWLESS is a move that first dropped
 * the oldest stored move whose items are gone, to stay within the limit. {@link VodMoveHandler}
 * turns it into the {@link MoveResult} its callers see.
 */
public enum RowMoveResult {
    MOVED,
    EVICTED_ROWLESS,
    RESTORED_TO_ORIGINAL,
    NO_OP,
    REFUSED;
}
