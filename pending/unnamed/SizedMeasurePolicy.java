/*
 * Measures each child at an exact size taken from the tile rect at the same index, and lays the
 * children out over the full incoming width and height. One child can be pinned to take the whole
 * incoming size. Children without a tile rect get 1 by 1 pixels. Placement is delegated to a
 * MultiModeOp given the measured placeables and the same tile list, orientation and pin settings.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SizedMeasurePolicy extends MeasurePolicyBase {
    public final boolean hasPinnedItem;
    public final List constraintsList;
    public final boolean isVertical;
    public final Integer pinnedIndex;

    public SizedMeasurePolicy(final List constraintsList, final boolean hasPinnedItem, final boolean isVertical, final Integer pinnedIndex) {
        this.constraintsList = constraintsList;
        this.hasPinnedItem = hasPinnedItem;
        this.isVertical = isVertical;
        this.pinnedIndex = pinnedIndex;
    }

    @Override
    public final MeasureResult measure(final MeasurePolicyContext context, final List list, final long constraints) {
        // Null check on the children list.
        list.getClass();
        // These two values size the layout itself as well as the pinned child.
        final int width = ConstraintsUtil.widthOf(constraints);
        final int height = ConstraintsUtil.heightOf(constraints);
        // Initial capacity comes from sizeOrDefault, with 10 as its default.
        final ArrayList placeables = new ArrayList(ComposeUtilKt.sizeOrDefault(list, 10));
        final Iterator iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            final int nextIndex = index + 1;
            // index turns negative only after Integer.MAX_VALUE increments, so this guards against
            // more children than an int can count.
            if (index < 0) {
                ComposeUtilKt.throwIndexOverflow();
                throw null;
            }
            final Measurable measurable = (Measurable)next;
            // Null when the tile list is shorter than the child list, which falls through to the
            // 1-pixel sizes below.
            final TileRect tileRect = (TileRect)CollectionUtils.getOrNull(index, this.constraintsList);
            final Integer pinnedIndex = this.pinnedIndex;
            // The pinned item takes the full incoming size.
            final boolean pinned = this.hasPinnedItem && !this.isVertical && pinnedIndex != null && index == pinnedIndex;
            int itemWidth;
            if (pinned) {
                itemWidth = width;
            }
            else if (tileRect != null) {
                itemWidth = context.roundToPx(tileRect.width);
                // Rounded sizes under one pixel are raised to 1, e.g. a tile width that rounds to
                // 0 measures at 1.
                if (itemWidth < 1) {
                    itemWidth = 1;
                }
            }
            else {
                itemWidth = 1;
            }
            int itemHeight;
            if (pinned) {
                itemHeight = height;
            }
            else if (tileRect != null) {
                itemHeight = context.roundToPx(tileRect.height);
                if (itemHeight < 1) {
                    itemHeight = 1;
                }
            }
            else {
                itemHeight = 1;
            }
            // Non-pinned sizes are at least 1 here, so only the pinned sizes read from the
            // constraints can fail this check.
            final boolean widthValid = itemWidth >= 0;
            final boolean heightValid = itemHeight >= 0;
            if (!(widthValid & heightValid)) {
                Preconditions3.illegalArgument("width and height must be >= 0");
            }
            // Minimum equal to maximum on both axes forces the child to exactly itemWidth by
            // itemHeight.
            placeables.add(measurable.measure(ConstraintFactory.fixed(itemWidth, itemWidth, itemHeight, itemHeight)));
            index = nextIndex;
        }
        return context.layout(width, height, Alignment.DEFAULT, new MultiModeOp(placeables, this.constraintsList, this.isVertical, this.hasPinnedItem, this.pinnedIndex));
    }
}
