/*
 * Hands a boolean precondition to Media3's Assertions.checkArgument, which throws
 * IllegalArgumentException when it is false.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

/**
 * Media3's argument check.
 */
public final class BufferChecks {

    private BufferChecks() {
    }

    public static void checkArgument(boolean expression) {
        Assertions.checkArgument(expression);
    }
}
