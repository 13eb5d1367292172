package unnamed;

public final class IntMask {
    public int mask;
    public final int[] values = new int[10];

    public IntMask() {
    }

    // Returns the value stored at index 4, or 65535 when that index was never set.
    public final int getSlotFourOrDefault() {
        if ((this.mask & (1 << 4)) != 0) {
            return this.values[4];
        }
        return 65535;
    }

    /**
     * Indexes outside 0..9 are ignored. Bit i of mask records that values[i] has been set.
     */
    public final void put(int i, int i2) {
        int[] iArr;
        if (i >= 0 && i < (iArr = this.values).length) {
            this.mask |= 1 << i;
            iArr[i] = i2;
        }
    }
}
