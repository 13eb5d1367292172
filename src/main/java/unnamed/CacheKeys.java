package unnamed;

/** Builds the keyword-to-category pairs of the channel tag tables ({@code keyword to CATEGORY}). */
public final class CacheKeys {
    private CacheKeys() {
    }

    public static Pair3 of(Object first, Object second) {
        return new Pair3<>(first, second);
    }
}
