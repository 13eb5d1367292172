package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** Kotlin's failure helpers: error(message) and the failed exhaustive when. */
public final class KotlinFailures {
    private KotlinFailures() {
    }

    /** Kotlin's error(message): fails with IllegalStateException. */
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    /** Kotlin's error(message) on a message given in three parts. */
    public static void error(String first, String second, String third) {
        throw new IllegalStateException(first + second + third);
    }

    /** Reached when no branch of an exhaustive when matched. */
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
