/*
 * A measure policy that lays children out along a horizontal line, where the main axis is width
 * and the cross axis is height. measure unpacks the constraint bounds and passes them, with this
 * policy, to CountryLanguageFactory.measureLine. The AxisMeasurePolicy methods implemented here
 * answer the per-axis questions: child sizes, child constraints, placement and the final layout.
 * Each intrinsic size query forwards to Utils with the arrangement spacing converted to pixels by
 * the given scope. Equality and hashing depend only on the arrangement and the alignment.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RowMeasurePolicy implements IntrinsicSizeCalculator, AxisMeasurePolicy {

    // как распределяем
    public final ConfigHolder horizontalArrangement;

    // как выравниваем по вертикали
    public final ItemRepository verticalAlignment;


    public RowMeasurePolicy(ConfigHolder horizontalArrangement, ItemRepository verticalAlignment) {

        super();
        this.horizontalArrangement = horizontalArrangement;
        this.verticalAlignment = verticalAlignment;
    }


    @Override
    public final PlayerHost measure(MeasurePolicyContext scope, List measurables, long constraints) {
        // Reads the four bounds out of the packed constraints long before delegating.
        int minWidth = ConstraintsUtil.getMinWidth(constraints);
        int minHeight = ConstraintsUtil.getMinHeight(constraints);
        int maxWidth = ConstraintsUtil.getMaxWidth(constraints);
        int maxHeight = ConstraintsUtil.getMaxHeight(constraints);

        // A new LayoutItem array with one slot per child is allocated on every call, and the
        // spacing is converted to pixels by this scope.
        return CountryLanguageFactory.measureLine(this, minWidth, minHeight, maxWidth, maxHeight,
                scope.toPx(this.horizontalArrangement.getSpacing()),
                scope,
                measurables,
                new LayoutItem[measurables.size()],
                0,
                measurables.size(),
                null,
                0
        );
}


    @Override
    public final int minIntrinsicWidth(MeasureScope scope, List measurables, int height) {
        // Spacing is converted with the given scope on every query rather than cached. height is
        // the fixed size at which the children are queried.
        return Utils.minIntrinsicWidth(height,
                scope.toPx(this.horizontalArrangement.getSpacing()),
                measurables
        );
    }


    @Override
    public final int maxIntrinsicWidth(MeasureScope scope, List measurables, int height) {
        return Utils.maxIntrinsicWidth(height,
                scope.toPx(this.horizontalArrangement.getSpacing()),
                measurables
        );
    }

    @Override
    public final int minIntrinsicHeight(MeasureScope scope, List measurables, int width) {
        return Utils.minIntrinsicHeight(width,
                scope.toPx(this.horizontalArrangement.getSpacing()),
                measurables
        );
    }

    @Override
    public final int maxIntrinsicHeight(MeasureScope scope, List measurables, int width) {
        return Utils.maxIntrinsicHeight(width,
                scope.toPx(this.horizontalArrangement.getSpacing()),
                measurables
        );
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("RowMeasurePolicy(");
        builder.append("horizontalArrangement=").append(this.horizontalArrangement).append(", ");
        builder.append("verticalAlignment=").append(this.verticalAlignment);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        ConfigHolder arrangement = this.horizontalArrangement;
        ItemRepository alignment = this.verticalAlignment;

        // Multiplies the arrangement hash by 31 and adds the float hash of the alignment's bias.
        // For example, an arrangement hash of 2 and a bias hash of 5 give 2*31+5 = 67.
        return Float.hashCode(alignment.bias) + arrangement.hashCode() * 31;
    }

    @Override
    public final boolean equals(Object other) {

        // Any other type, including null, is unequal. Both fields are compared null-tolerantly
        // through Intrinsics.areEqual.
        if (!(other instanceof RowMeasurePolicy)) return false;

        return Intrinsics.areEqual(this.horizontalArrangement, ((RowMeasurePolicy) other).horizontalArrangement)
                && Intrinsics.areEqual(this.verticalAlignment, ((RowMeasurePolicy) other).verticalAlignment);
    }


    @Override
    public final int crossAxisSize(LayoutItem item) {
        // In a row the cross axis is vertical, so the cross size is the height.
        return item.height;
    }

    @Override
    public final int mainAxisSize(LayoutItem item) {
        // The main axis is horizontal, so the main size is the width.
        return item.width;
    }

    @Override
    public final void placeChildren(
            int totalSize,
            int[] items,
            int[] direction,
            MeasurePolicyContext placement
    ) {

        ConfigHolder arrangement = this.horizontalArrangement;

        // Positions come only from horizontalArrangement, with the layout direction taken from the
        // placement scope. verticalAlignment is not used here.
        arrangement.arrange(placement, totalSize, items, placement.getLayoutDirection(), direction);
    }

    @Override
    public final long childConstraints(int minMain, int maxMain, int crossSize, boolean isLast) {
        // Both builders receive minMain, maxMain, 0 and crossSize in that order. Only the builder
        // differs: the last child goes through CoroutineLauncher.createConstraints.
        return !isLast ? ConstraintFactory.create(minMain, maxMain, 0, crossSize) : CoroutineLauncher.createConstraints(minMain, maxMain, 0, crossSize);
    }

    @Override
    public final PlayerHost measureChildren(
            LayoutItem[] itemsArray,
            MeasurePolicyContext measurables,
            int left,
            int[] crossAxisSizes,
            int constraintWidth,
            int totalItems,
            int[] offsets,
            int itemWidth,
            int totalWidth,
            int crossAxisTotalSize
    ) {

        // The placer captures the measured items, this policy, totalItems, left and the cross-axis
        // sizes.
        PlacementTask placer = new PlacementTask(itemsArray, this, totalItems, left, crossAxisSizes);
        // layout receives constraintWidth and totalItems as its first two arguments, then
        // Alignment.DEFAULT and the placer.
        return measurables.layout(constraintWidth, totalItems, Alignment.DEFAULT, placer);
    }

}
