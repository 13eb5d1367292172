/*
 * Extracts 15-bit fields from a packed long. The top bit decides whether start and end swap when
 * the layout is not Ltr.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * Reads 15-bit fields packed into a long.
 */
public abstract class PackedPositionUtils {
    public static final int ZERO = 0;
    public static final long EMPTY = MiscUtils.packFourShorts(0, 0, 0, 0);

    public static final int startPosition(long packed, LayoutDirection direction) {
        // Reads bits 0 to 14, or bits 30 to 44 when the top bit is set and direction is not Ltr.
        return (int) ((0x8000000000000000L & packed) != 0L && direction != LayoutDirection.Ltr ? packed >> 30 : packed) & 0x7fff;
    }

    public static final int endPosition(long packed, LayoutDirection direction) {
        // Mirror of startPosition: reads bits 30 to 44 unless that swap applies, then bits 0 to
        // 14.
        return (int) ((0x8000000000000000L & packed) == 0L || direction == LayoutDirection.Ltr ? packed >> 30 : packed) & 0x7fff;
    }

    public static final int startOffset(long packed) {
        // Reads bits 45 to 59.
        return (int) (packed >> 45) & 0x7fff;
    }

    public static final int endOffset(long packed) {
        // Reads bits 15 to 29.
        return (int) (packed >> 15) & 0x7fff;
    }
}
