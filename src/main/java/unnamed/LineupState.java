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

    /**
     * Whether the zap may open the channel with this key (adult tells whether it is an adult
     * channel): it may while check holds (the zap is still the current one); the key then becomes
     * the entry being opened and the one before it the previous.
     */
    public final boolean resolve(String key, boolean adult, kotlin.jvm.functions.Function0<Boolean> check) {
        if (!check.invoke()) {
            return false;
        }
        this.previous = this.current;
        this.current = key;
        return true;
    }
}
