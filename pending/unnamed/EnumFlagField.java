/*
 * Reads an enum entry packed into a bit field of an int. The field's width is the fewest bits that
 * can hold the highest entry index. getEnumByBits masks out those bits at the field's offset and
 * looks up the entry with that number.
 */
package unnamed;

public final class EnumFlagField extends FlagField {
    public final EnumLiteEntry[] entries;

    public EnumFlagField(int offset, EnumLiteEntry[] entries) {
        super(offset, bitWidthOf(entries));
        this.entries = entries;
    }

    // Number of bits needed to store the highest entry index.
    private static int bitWidthOf(EnumLiteEntry[] enumEntries) {
        if (enumEntries == null) {
            NullArguments.report("Argument for @NotNull parameter 'enumEntries' of kotlin/reflect/jvm/internal/impl/metadata/deserialization/Flags$EnumLiteFlagField.bitWidth must not be null");
            throw null;
        }
        int bitWidth = 0;
        // With five entries the highest index is 4 (binary 100). The loop scans down from bit 31,
        // first finds bit 2 set, and gives width 3.
        int aliveBits = enumEntries.length - 1;
        if (aliveBits != 0) {
            int i = 31;
            while (true) {
                if (i < 0) {
                    ErrorHelpers.fail(enumEntries.getClass(), "Empty enum: ");
                    throw null;
                }
                if ((1 << i & aliveBits) != 0) {
                    bitWidth = i + 1;
                    break;
                }
                i--;
            }
        } else {
            // A single-entry enum has highest index 0, which has no set bit, so it is given one
            // bit anyway.
            bitWidth = 1;
        }
        return bitWidth;
    }

    public Object getEnumByBits(int bits) {
        int mask = (1 << this.bitWidth) - 1;
        // Example: width 3, offset 4 and bits 0x50 give (0x50 & 0x70) >> 4 = 5. The entry whose
        // number is 5 is returned, or null if none matches.
        int enumValue = (bits & (mask << this.offset)) >> this.offset;
        EnumLiteEntry[] enumEntries = this.entries;
        for (EnumLiteEntry entry : enumEntries) {
            if (entry.getNumber() == enumValue) {
                return entry;
            }
        }
        return null;
    }
}
