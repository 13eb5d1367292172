package unnamed;

/**
 * The adult category's tab key. Every instance equals every other one.
 */
public final class AdultKey implements KeyProvider {
    public static final AdultKey INSTANCE = new AdultKey();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof AdultKey;
    }

    @Override
    public final String getKey() {
        return "adult";
    }

    @Override
    public final int hashCode() {
        return "adult".hashCode();
    }

    @Override
    public final String toString() {
        return "Adult";
    }
}
