/*
 * Singleton marker whose text is "Last". Any LastSentinel equals any other and all share one
 * constant hash, so a second instance still matches INSTANCE in sets and maps.
 */
package unnamed;

public final class LastSentinel extends Utils {
    public static final LastSentinel INSTANCE = new LastSentinel();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LastSentinel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 967869129;
    }

    @Override
    public final String toString() {
        return "Last";
    }
}
