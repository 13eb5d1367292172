package unnamed;

import java.util.NoSuchElementException;

/** Throw helpers of Kotlin's and Compose's precondition checks, under the names the compiled callers use. */
public final class Preconditions {
    private Preconditions() {}

    /** Kotlin's {@code error(message)}. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Compose's {@code throwIllegalStateException}, reached when a check failed. */
    public static void check(String message) {
        throw new IllegalStateException(message);
    }

    /** Kotlin's {@code check(value)}. */
    public static void check(boolean value) {
        if (!value) {
            throw new IllegalStateException("Check failed.");
        }
    }

    /** Compose's {@code throwIllegalArgumentException}, reached when a requirement failed. */
    public static void require(String message) {
        throw new IllegalArgumentException(message);
    }

    /** An exhaustive when matched no branch. */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /** Kotlin's {@code checkNotNull(value)}. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new IllegalStateException("Required value was null.");
        }
    }

    /** The caller's {@code $changed} bits handed on to the runtime's {@code updateChangedFlags}. */
    public static int updateFlags(int flags) {
        return Assertions.updateChangedFlags(flags);
    }
}
