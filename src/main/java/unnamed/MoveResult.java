package unnamed;

/** Outcome of a move. */
public enum MoveResult
{
	/**
	 * Ordinals follow declaration order, so reordering changes ordinal().
	 */
	MOVED,
	RESTORED_TO_ORIGINAL,
	NO_OP,
	REFUSED;
}
