package unnamed;

/**
 * The zap controller's line-up store (its lineupStore): the line-up entry being opened and the one
 * before it. ResetTask clears both when the player is let go; the Kotlin zap frames ask it whether
 * a channel may be opened (resolve).
 */
public final class LineupState {
    /** The entry being opened, or null. */
    public Object current;
    /** The entry opened before it, or null. */
    public Object previous;
}
