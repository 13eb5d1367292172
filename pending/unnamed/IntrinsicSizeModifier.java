/*
 * Sizes a wrapped element's width to its intrinsic width, the minimum or the maximum as
 * intrinsicMode chooses. Width queries make the same min-or-max choice, and height queries go
 * straight to the measurable. measure asks for the chosen intrinsic width at the largest height
 * the constraints allow and turns it into an exact width constraint. When enforceBounds is set,
 * that constraint is first clamped into the incoming constraints.
 */
package unnamed;

import kotlin.collections.EmptyMap;

public final class IntrinsicSizeModifier extends Modifier2 implements FocusNode {
    public IntrinsicMode intrinsicMode;
    public boolean enforceBounds;

    @Override // unnamed.IntrinsicMeasurable
    public final int maxIntrinsicHeight(IntrinsicScope intrinsicMeasureScope, Measurable measurable, int i) {
        return measurable.intrinsicHeight(i);
    }

    @Override // unnamed.IntrinsicMeasurable
    public final int minIntrinsicHeight(IntrinsicScope intrinsicMeasureScope, Measurable measurable, int i) {
        return measurable.minIntrinsicHeight(i);
    }

    @Override // unnamed.IntrinsicMeasurable
    public final int maxIntrinsicWidth(IntrinsicScope intrinsicMeasureScope, Measurable measurable, int i) {
        if (this.intrinsicMode == IntrinsicMode.Min) {
            return measurable.minIntrinsic(i);
        }
        return measurable.maxIntrinsic(i);
    }

    @Override // unnamed.IntrinsicMeasurable
    public final int minIntrinsicWidth(IntrinsicScope intrinsicMeasureScope, Measurable measurable, int i) {
        if (this.intrinsicMode == IntrinsicMode.Min) {
            return measurable.minIntrinsic(i);
        }
        return measurable.maxIntrinsic(i);
    }

    @Override // unnamed.FocusNode
    public final PlayerHost measure(MeasurePolicyContext measurePolicyContext, Measurable measurable, long j) {
        int minIntrinsic;
        if (this.intrinsicMode == IntrinsicMode.Min) {
            minIntrinsic = measurable.minIntrinsic(ConstraintsUtil.maxHeightOf(j));
        } else {
            minIntrinsic = measurable.maxIntrinsic(ConstraintsUtil.maxHeightOf(j));
        }
        // A negative intrinsic width, for example -3, is raised to 0 before it becomes the width.
        int i = minIntrinsic >= 0 ? minIntrinsic : 0;
        if (i < 0) {
            Checks.require("width must be >= 0");
        }
        // Both width arguments are i and the height runs from 0 to Integer.MAX_VALUE, so for i =
        // 120 the child is measured exactly 120 wide at any height.
        long exactWidth = ConstraintFactory.exactWidth(i, i, 0, Integer.MAX_VALUE);
        // Clamping into j lets a parent narrower than the intrinsic width win; without
        // enforceBounds the child may overflow the incoming constraints.
        if (this.enforceBounds) {
            exactWidth = ConstraintFactory.constrainWidth(j, exactWidth);
        }
        LayoutItem placeable = measurable.measure(exactWidth);
        // The reported size is the placeable's measured size, which differs from i when clamping
        // changed it, and no alignment lines are passed on.
        return measurePolicyContext.layout(placeable.width, placeable.height, EmptyMap.INSTANCE, new PlacementA(placeable, (byte) 2));
    }
}
