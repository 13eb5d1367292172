/*
 * Value type holding two ints in one long, compared and hashed by that long and printed as "(high,
 * low)".
 */
package unnamed;

public final class IntPair2 {
    // Two ints packed into one long: high 32 bits and low 32 bits.
    public final long packed;

    public IntPair2(long j) {
        this.packed = j;
    }

    public static long pack(int i, int i2) {
        // The low int is masked so its sign bits do not overwrite the high half; e.g. pack(1, -1)
        // gives 0x1FFFFFFFF.
        return (i2 & 4294967295L) | (((long) i) << 32);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntPair2)) {
            return false;
        }
        return this.packed == ((IntPair2) obj).packed;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        long j = this.packed;
        StringBuilder sb = new StringBuilder("(");
        // The arithmetic shift then the int cast recover the high value, and the mask then cast
        // recover the low one, so (1, -1) prints as "(1, -1)".
        sb.append((int) (j >> 32));
        sb.append(", ");
        return BuilderUtils.appendPair(sb, (int) (j & 4294967295L), ')');
    }
}
