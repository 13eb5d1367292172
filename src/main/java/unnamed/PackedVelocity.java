/*
 * Wraps a velocity stored as two float bit patterns in one long, x in the high 32 bits and y in
 * the low 32. The static methods take the raw long directly, and box and unbox convert between the
 * long and this wrapper.
 */
package unnamed;

/**
 * A velocity whose x and y floats are packed into one long (x in the high bits).
 */
public final class PackedVelocity {

    public final long packed;

    public PackedVelocity(final long packed) {
        this.packed = packed;
    }

    public static final PackedVelocity box(long packed) {
        return new PackedVelocity(packed);
    }

    /** Bit 1 of mask keeps the old x, bit 2 the old y. */
    public static long copy(long packed, float x, float y, int mask) {
        // E.g. mask 1 with x 5 and y 7 keeps the old x and takes y 7; mask 0 replaces both.
        float newX = (mask & 1) != 0 ? Float.intBitsToFloat((int) (packed >> 32)) : x;
        float newY = (mask & 2) != 0 ? Float.intBitsToFloat((int) (packed & 0xffffffffL)) : y;
        return (long) Float.floatToRawIntBits(newX) << 32 | Float.floatToRawIntBits(newY) & 0xffffffffL;
    }

    /**
     * True only when both halves hold +0.0f bits; a -0.0f component sets a sign bit, so the long
     * is non-zero and this returns false.
     */
    public static final boolean isZero(long packed) {
        return packed == 0L;
    }

    public static final float getX(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static final float getY(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }

    /**
     * Subtracts per component, e.g. (3, 4) minus (1, 1) gives (2, 3), repacked the same way.
     */
    public static final long minus(long packed, long v) {
        float x = Float.intBitsToFloat((int) (packed >> 32)) - Float.intBitsToFloat((int) (v >> 32));
        float y = Float.intBitsToFloat((int) (packed & 0xffffffffL)) - Float.intBitsToFloat((int) (v & 0xffffffffL));
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    public static final long plus(long packed, long v) {
        float ownX = Float.intBitsToFloat((int) (packed >> 32));
        float x = Float.intBitsToFloat((int) (v >> 32)) + ownX;
        float ownY = Float.intBitsToFloat((int) (packed & 0xffffffffL));
        float y = Float.intBitsToFloat((int) (v & 0xffffffffL)) + ownY;
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    public static String format(long packed) {
        // E.g. x 1.5 and y -2 formats as (1.5, -2.0) px/sec.
        return "(" + getX(packed) + ", " + getY(packed) + ") px/sec";
    }

    @Override
    public final boolean equals(Object o) {
        // Compares packed bits, so 0.0f and -0.0f differ, and a NaN equals itself when its bits
        // match.
        if (o instanceof PackedVelocity) {
            long other = ((PackedVelocity) o).packed;
            if (this.packed == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    public final long unbox() {
        return this.packed;
    }

    @Override
    public final String toString() {
        return format(this.packed);
    }
}
