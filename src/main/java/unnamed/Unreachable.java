package unnamed;

import java.io.IOException;
import kotlin.NoWhenBranchMatchedException;

/**
 * Throw helpers for branches that must not be reached and for malformed input; each throws and
 * never returns.
 */
public final class Unreachable {

    private Unreachable() {
    }

    /** An exhaustive when matched no branch. */
    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }

    public static void raise() {
        throw new NoWhenBranchMatchedException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void failWith(String value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void failCast() {
        throw new ClassCastException();
    }

    public static void report(String message) throws IOException {
        throw new IOException(message);
    }
}
