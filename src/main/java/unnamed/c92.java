package unnamed;

import com.google.common.primitives.Ints;

/** Int helpers, handed on to Guava's {@link Ints}. */
public final class c92 {
    private c92() {
    }

    /** The long clamped into the int range. */
    public static int M(long value) {
        return Ints.saturatedCast(value);
    }
}
