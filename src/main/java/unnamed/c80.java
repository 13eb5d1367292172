package unnamed;

import androidx.media3.common.util.Assertions;

/** Condition checks the player code calls under this name; each hands on to Media3's {@link Assertions}. */
public final class c80 {
    private c80() {
    }

    /** Throws IllegalStateException when expression is false. */
    public static void E(boolean expression) {
        Assertions.checkState(expression);
    }

    /** Throws IllegalArgumentException when expression is false. */
    public static void t(boolean expression) {
        Assertions.checkArgument(expression);
    }
}
