/*
 * Placement callback with two modes, chosen by the constructor. Mode 0 places each measured child
 * at the x taken from positions and at a y from the child's own alignment, falling back to the row
 * policy's vertical alignment. Mode 1 places one child at the offset that the policy's scope
 * function returns for the leftover space and the layout direction. The receiver passed to invoke
 * must be a Canvas2.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;

public final class PlacementTask implements Invokable {
    public final byte mode;
    public final Object payload;
    public final int width;
    public final Object target;
    public final int height;
    public final Object extra;

    public PlacementTask(MeasuredChild[] children, RowLayoutPolicy rowLayoutPolicy, int width, int height, int[] positions) {
        this.mode = 0;
        this.payload = children;
        this.target = rowLayoutPolicy;
        this.width = width;
        this.height = height;
        this.extra = positions;
    }

    public PlacementTask(OrientedMeasurePolicy orientedMeasurePolicy, int width, MeasuredChild child, int height, MeasureScope2 measureScope) {
        this.mode = 1;
        this.payload = orientedMeasurePolicy;
        this.width = width;
        this.target = child;
        this.height = height;
        this.extra = measureScope;
    }

    @Override
    public final Object invoke(Object receiver) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Object extra = this.extra;
        Object target = this.target;
        Object payload = this.payload;
        switch (mode) {
            case 0:
                MeasuredChild[] children = (MeasuredChild[]) payload;
                RowLayoutPolicy rowLayoutPolicy = (RowLayoutPolicy) target;
                int[] positions = (int[]) extra;
                Canvas2 canvas = (Canvas2) receiver;
                int index = 0;
                // positions must hold at least one entry per child; index follows the child's
                // place in the array.
                for (MeasuredChild child : children) {
                    int next = index + 1;
                    child.getClass();
                    Object parentData = child.getParentData();
                    // Parent data of any other type, or null, counts as no alignment.
                    ChildLayoutData data = parentData instanceof ChildLayoutData ? (ChildLayoutData) parentData : null;
                    UiTypeUtils alignment = data != null ? data.alignment : null;
                    int width = this.width;
                    int y = alignment != null ? alignment.measure(width, child.height, LayoutDirection.Ltr, child, height) : rowLayoutPolicy.verticalAlignment.align(child.height, width);
                    Canvas2.place(canvas, child, positions[index], y);
                    index = next;
                }
                return unit;
            default:
                OrientedMeasurePolicy orientedMeasurePolicy = (OrientedMeasurePolicy) payload;
                MeasuredChild placedChild = (MeasuredChild) target;
                MeasureScope2 measureScope = (MeasureScope2) extra;
                Canvas2 placementScope = (Canvas2) receiver;
                SuspendFunction2 layoutFn = orientedMeasurePolicy.scope;
                int childWidth = placedChild.width;
                int freeWidth = this.width - childWidth;
                int childHeight = placedChild.height;
                // Free width in the high 32 bits, free height in the low 32 bits.
                long size = ((long) freeWidth) << 32 | ((long) (height - childHeight)) & 4294967295L;
                Canvas2.placeAtOffset(placementScope, placedChild,
                        ((PackedOffset) layoutFn.invoke(new PackedSize(size), measureScope.getLayoutDirection())).packed);
                return unit;
        }
    }
}
