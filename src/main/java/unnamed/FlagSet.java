/*
 * Immutable pair of a byte of flag bits and an enabled switch, with value equality over both
 * fields.
 */
package unnamed;

public final class FlagSet {

    public static final FlagSet DEFAULT = new FlagSet(0, false);
    public final byte bits;
    public final boolean enabled;

    public FlagSet(int bits, boolean enabled) {
        // Only the low 8 bits of the int are kept: 300 is stored as 44 and 255 as -1.
        this.bits = (byte) bits;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                Class otherClass = o.getClass();
                // Compares by exact runtime class first, then by bits and enabled.
                if (FlagSet.class == otherClass) {
                    FlagSet busSet = (FlagSet) o;
                    if (this.bits == busSet.bits && this.enabled == busSet.enabled) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Shifts bits left and adds 1 when enabled: bits 3 with enabled gives 7, and DEFAULT gives
        // 0.
        return (this.bits << 1) + (this.enabled ? 1 : 0);
    }
}
