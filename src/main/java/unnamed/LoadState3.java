package unnamed;

public enum LoadState3 {
    NONE,
    LOADING,
    READY;

    public static final Policy DEFAULT_FLAGS = new Policy((byte) 3);

    /**
     * LOADING and READY both count as active; only NONE does not.
     */
    public final boolean isActive() {
        boolean z = false;
        if (this != NONE) {
            z = true;
        }
        return z;
    }

    /** Whether this is LOADING: content is still coming. */
    public final boolean isLoading() {
        return this == LOADING;
    }
}
