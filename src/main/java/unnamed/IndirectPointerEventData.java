/*
 * Wraps one long and offers static helpers that pack an index and two coordinates into it and read
 * them back.
 */
package unnamed;

// Packed layout: bit 0 marks the value as set, bits 1-31 hold the index and the upper 32 bits hold
// two floats truncated to shorts.
public final class IndirectPointerEventData {
    public final long packedValue;

    public IndirectPointerEventData(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final IndirectPointerEventData box(long packedValue) {
        return new IndirectPointerEventData(packedValue);
    }

    public static long packFloats(long index, long offset) {
        // Each float taken from offset's halves is cut to an int and then to a short, so fractions
        // drop and larger values keep only their low 16 bits. Example: index 5 with floats 3.7 and
        // -2.0 gives 0x0003FFFE0000000B; unpackIndex returns 5 and unpackFloats returns 3.0 and
        // -2.0.
        return 1L | (index & 0x7fffffffL) << 1 | (long) ((short) (int) Float.intBitsToFloat((int) (offset >> 32)) << 16
                | (short) (int) Float.intBitsToFloat((int) (offset & 0xffffffffL)) & 0xffff) << 32;
    }

    public static final boolean isSet(long packed) {
        // packFloats always sets this bit, so a value of zero reads as unset.
        return (packed & 1L) != 0L;
    }

    public static final long unpackFloats(long packed) {
        int floats = (int) (packed >>> 32);
        return (long) Float.floatToRawIntBits((short) (floats >>> 16)) << 32
                | Float.floatToRawIntBits((short) (floats & 0xffff)) & 0xffffffffL;
    }

    public static final long unpackIndex(long packed) {
        return packed >> 1 & 0x7fffffffL;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof IndirectPointerEventData) && this.packedValue == ((IndirectPointerEventData) other).packedValue;
    }

    public final long unbox() {
        return this.packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return CaseUtils.formatWithPrefix(this.packedValue, "IndirectPointerEventData(packedValue=", ")");
    }
}
