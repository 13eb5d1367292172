/*
 * Computes one start coordinate per item along a single axis, writing into a caller-supplied array
 * that must be at least as long as sizes. The three placements differ only in the first offset:
 * centered starts at half the free space, prefix at zero, end-aligned at all of it. With reverse
 * set, the walk runs from the last index to the first, so the last item gets the first offset and
 * index 0 ends up farthest along.
 */
package unnamed;

public abstract class LayoutUtils {
    public static final ArrangementOption ARRANGEMENT_1 = new ArrangementOption((byte) 1);
    public static final ArrangementOption ARRANGEMENT_0 = new ArrangementOption((byte) 0);
    public static final VerticalArrangement VERTICAL = new VerticalArrangement();
    public static final SortOrder SORT_ORDER = new SortOrder((byte) 25);

    /** Places the items centered in the available size, writing each start position. */
    public static final void computeCenteredPositions(int constraint, int[] sizes, int[] outPositions, boolean reverse) {
        int total = 0;
        for (int size : sizes) {
            total += size;
        }
        // Free space is halved as a float and each position is rounded with Math.round, e.g.
        // constraint 101 and sizes [10, 20] give offset 35.5 and positions 36 and 46; sizes larger
        // than the constraint make the offset negative.
        float offset = (constraint - total) / 2.0F;
        if (!reverse) {
            int i = 0;
            for (int size : sizes) {
                outPositions[i] = Math.round(offset);
                offset += (float) size;
                i++;
            }
            return;
        }
        for (int i2 = sizes.length - 1; -1 < i2; i2--) {
            int size2 = sizes[i2];
            outPositions[i2] = Math.round(offset);
            offset += (float) size2;
        }
    }

    /** Places the items from the start, writing each start position. */
    public static final void computePrefixOffsets(int[] sizes, int[] outOffsets, boolean reverse) {
        // Example: sizes [10, 20, 30] give [0, 10, 30], or [50, 30, 0] when reversed; an empty
        // sizes array writes nothing.
        int offset = 0;
        if (!reverse) {
            int i = 0;
            int position = 0;
            for (int size : sizes) {
                outOffsets[i] = position;
                position += size;
                i++;
            }
            return;
        }
        for (int i2 = sizes.length - 1; -1 < i2; i2--) {
            int size2 = sizes[i2];
            outOffsets[i2] = offset;
            offset += size2;
        }
    }

    /** Places the items against the end of the available size, writing each start position. */
    public static final void computeEndAlignedPositions(int constraint, int[] sizes, int[] outPositions, boolean reverse) {
        int total = 0;
        for (int size : sizes) {
            total += size;
        }
        // Example: constraint 100 and sizes [10, 20] leave offset 70, giving [70, 80], or [90, 70]
        // when reversed.
        int offset = constraint - total;
        if (!reverse) {
            int i = 0;
            for (int size2 : sizes) {
                outPositions[i] = offset;
                offset += size2;
                i++;
            }
            return;
        }
        for (int i2 = sizes.length - 1; -1 < i2; i2--) {
            int size3 = sizes[i2];
            outPositions[i2] = offset;
            offset += size3;
        }
    }
}
