package unnamed;

/**
 * Maps a value to an int key.
 */
public interface KeyExtractor {
    /**
     * Returns the int key for o. No range or null rule is fixed here.
     */
    public int keyOf(final Object o);
}
