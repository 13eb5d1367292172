/*
 * Packs two int offsets into one long, the first in the high 32 bits and the second in the low 32.
 * Static helpers read the long directly without a TextRange instance. The first offset may exceed
 * the second, which marks a reversed range.
 */
package unnamed;

public final class TextRange {
    public final long packedValue;
    public static final int classInitMarker = 0;
    public static final long Zero = TextRangeUtils.pack(0, 0);

    public TextRange(long packedValue) {
        this.packedValue = packedValue;
    }

    public static boolean equalsImpl(long j, Object obj) {
        if (!(obj instanceof TextRange)) {
            return false;
        }
        return j == ((TextRange) obj).packedValue;
    }

    public static final boolean isSameRange(long j, long j2) {
        return j == j2;
    }

    public static final boolean isCollapsed(long j) {
        return ((int) (j >> 32)) == ((int) (j & 4294967295L));
    }

    /**
     * Start and end are the min and max of the two halves, so packed (5, 2) gives start 2, end 5,
     * length 3, isReversed true and isCollapsed false.
     */
    public static final int getLength(long j) {
        return getEnd(j) - getStart(j);
    }

    public static final int getEnd(long j) {
        return Math.max((int) (j >> 32), (int) (j & 4294967295L));
    }

    public static final int getStart(long j) {
        return Math.min((int) (j >> 32), (int) (j & 4294967295L));
    }

    public static final boolean isReversed(long j) {
        return ((int) (j >> 32)) > ((int) (j & 4294967295L));
    }

    public static String formatRange(long j) {
        return HashUtils.join("TextRange(", (int) (j >> 32), ", ", (int) (j & 4294967295L), ")");
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsImpl(packedValue, obj);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public final String toString() {
        return formatRange(packedValue);
    }
}
