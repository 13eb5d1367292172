/*
 * Measures the single first child with a max width cut by a fixed padding on both sides, tells the
 * callback how far the stored width is from the child's measured width in dp, and lays out at the
 * full max constraints, with PaddedPlacement placing the child.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import java.util.List;

public final class PaddedMeasurePolicy extends MeasurePolicyBase {
    public final int width;
    public final Invokable widthCallback;

    public PaddedMeasurePolicy(int width, Invokable callback) {
        this.width = width;
        this.widthCallback = callback;
    }

    @Override
    public final MeasureResult measure(MeasurePolicyContext measureScope, List measurables, long constraints) {
        // If 48 rounds to 96 px, a 1000 px max width leaves the child 1000 - 2 * 96 = 808 px.
        int padding = measureScope.roundToPx(48.0F);

        LayoutItem placeable = ((ChildMeasurable) CollectionUtils.first(measurables)).measure(
                ConstraintFactory.create(0, ConstraintsUtil.maxWidth(constraints) - 2 * padding, 0, 0, 13));
        // Negative when the child measures wider than the stored width.
        int offset = this.width - placeable.width;
        Float offsetDp = measureScope.toDp(offset);
        widthCallback.invoke(offsetDp);
        return measureScope.layout(
                ConstraintsUtil.maxWidth(constraints),
                ConstraintsUtil.maxHeight(constraints),
                AlignmentLineMap.EMPTY,
                new PaddedPlacement(placeable, padding, offset, (byte) 0)
        );
    }
}
