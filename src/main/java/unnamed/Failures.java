package unnamed;

/**
 * The failure helpers the player and coroutine code call under this name: each throws and never
 * returns.
 */
public final class Failures {
    private Failures() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A state the code cannot be in. */
    public static void fail() {
        throw new IllegalStateException();
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void unreachable() {
        throw new IllegalStateException();
    }

    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void raise(String prefix, Object value, String suffix) {
        throw new IllegalStateException(prefix + value + suffix);
    }

    /** A list holds more items than its declared count (or the count is negative). */
    public static void countMismatch(int size, int count, String middle, String name) {
        throw new IllegalArgumentException(size + middle + name + " declared as " + count);
    }
}
