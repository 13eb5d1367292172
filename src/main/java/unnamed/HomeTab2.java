/*
 * Singleton key for the classic tab: any two instances are equal, so they behave as one key in
 * maps and sets.
 */
package unnamed;

/**
 * The classic tab's key. Every instance equals every other one.
 */
public final class HomeTab2 implements KeyProvider {
    public static final HomeTab2 INSTANCE = new HomeTab2();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof HomeTab2;
    }

    @Override
    public final String getKey() {
        return "classic";
    }

    @Override
    public final int hashCode() {
        // Hashes the same string getKey returns, so equal instances share one hash.
        return "classic".hashCode();
    }

    @Override
    public final String toString() {
        return "Classic";
    }
}
