/*
 * Forwards each step to HashKt in that class's argument order: int steps take the value first, and
 * string and long steps take it last.
 */
package unnamed;

/** Steps of a generated hashCode; see {@link HashKt}. */
public final class HashMixer {
    private HashMixer() {
    }

    public static int mixInt(int value, int acc, int factor) {
        return HashKt.mixInt(value, acc, factor);
    }

    public static int combineInt(int value, int acc, int factor) {
        return HashKt.mixInt(value, acc, factor);
    }

    /**
     * The value must be non-null, because HashKt.mixString calls its hashCode.
     */
    public static int mixString(int acc, int factor, String value) {
        return HashKt.mixString(acc, factor, value);
    }

    public static int combineString(int acc, int factor, String value) {
        return HashKt.mixString(acc, factor, value);
    }

    public static int combineLong(int acc, int factor, long value) {
        return HashKt.mixLong(acc, factor, value);
    }
}
