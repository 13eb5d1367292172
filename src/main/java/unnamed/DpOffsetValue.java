/*
 * Wraps two floats packed into one long and compares, hashes and prints them by that long.
 */
package unnamed;

public final class DpOffsetValue {
    public final long packed;

    public DpOffsetValue(long packed) {
        this.packed = packed;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DpOffsetValue)) {
            return false;
        }
        return packed == ((DpOffsetValue) obj).packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public String toString() {
        // This exact bit pattern prints as DpOffset.Unspecified instead of coordinates.
        if (packed == 0x7fc00000_7fc00000L) {
            return "DpOffset.Unspecified";
        }
        // The high 32 bits hold x and the low 32 bits hold y; for example 0x3F800000_40000000
        // gives x = 1.0f and y = 2.0f.
        float x = Float.intBitsToFloat((int) (packed >> 32));
        float y = Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
        return "(" + ObjectsEquality.format(x) + ", " + ObjectsEquality.format(y) + ")";
    }
}
