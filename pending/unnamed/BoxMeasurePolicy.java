/*
 * Measures a box whose size is the largest measured child, never below the incoming minimum width
 * and height. The work splits on child count: none, one or many. Children whose BoxChildData sets
 * matchParentSize are measured against the box's final size and do not shape it. Placement is
 * handed to SinglePlacement or MultiPlacement, which get the placeables, the chosen size and this
 * policy.
 */
package unnamed;

import java.util.List;

public final class BoxMeasurePolicy implements IntrinsicSizeCalculator {
    public final Theme alignment;
    public final boolean propagateMinConstraints;

    public BoxMeasurePolicy(Theme alignment, boolean propagateMinConstraints) {
        this.alignment = alignment;
        this.propagateMinConstraints = propagateMinConstraints;
    }

    @Override
    public final PlayerHost measure(MeasurePolicyContext measure, List list, long constraints) {
        if (list.isEmpty()) {
            // With no children the box takes exactly the minimum width and height from the
            // constraints.
            return measure.layout(ConstraintsUtil.minWidth(constraints), ConstraintsUtil.minHeight(constraints), EmptyLineMap.INSTANCE, new ClockAdapter((byte) 22));
        }
        // Unless min constraints are propagated, a fixed bit range of the packed constraints is
        // masked off before children see them. With propagation on, children get the parent's
        // constraints unchanged.
        long childConstraints = this.propagateMinConstraints ? constraints : constraints & ~0x1fffffffcL;
        ChildMeasurable measurable;
        if (list.size() == 1) {
            measurable = (ChildMeasurable) list.get(0);
            Object constraintLayoutParentData = measurable.parentData();
            BoxChildData boxChildData = constraintLayoutParentData instanceof BoxChildData ? (BoxChildData) constraintLayoutParentData : null;
            LayoutItem placeable;
            // A child with no BoxChildData counts as not matching the parent. The box grows to at
            // least the minimums: minWidth 100 and a child 60 wide give a layout width of 100.
            if (boxChildData == null ? true : !boxChildData.matchParentSize) {
                placeable = measurable.measure(childConstraints);
                int layoutWidth = Math.max(ConstraintsUtil.minWidth(constraints), placeable.width);
                int layoutHeight = Math.max(ConstraintsUtil.minHeight(constraints), placeable.height);
                return measure.layout(layoutWidth, layoutHeight, EmptyLineMap.INSTANCE, new SinglePlacement(placeable, measurable, measure, layoutWidth, layoutHeight, this));
            }
            // A lone matchParentSize child has only the minimums to match. It is measured with
            // exact constraints equal to them, and the box takes that size.
            int width = ConstraintsUtil.minWidth(constraints);
            int height = ConstraintsUtil.minHeight(constraints);
            int w = ConstraintsUtil.minWidth(constraints);
            int h = ConstraintsUtil.minHeight(constraints);
            if (!((w >= 0) & (h >= 0))) {
                Checks.fail("width and height must be >= 0");
            }
            LayoutItem placeable2 = measurable.measure(ConstraintFactory.build(w, w, h, h));
            return measure.layout(width, height, EmptyLineMap.INSTANCE, new SinglePlacement(placeable2, measurable, measure, width, height, this));
        }
        LayoutItem[] placeables = new LayoutItem[list.size()];
        // The running maxima live in mutable holders, so MultiPlacement, which gets the same
        // holders, reads the final size.
        ValueHolder3 maxX = new ValueHolder3();
        maxX.value = ConstraintsUtil.minWidth(constraints);
        ValueHolder3 maxY = new ValueHolder3();
        maxY.value = ConstraintsUtil.minHeight(constraints);
        // Cleared when any child defers to the parent size, which triggers the second pass.
        boolean all = true;
        int i6 = 0;
        int size = list.size();
        while (true) {
            int i7 = i6;
            if (!(i7 < size)) {
                break;
            }
            ChildMeasurable measurable2 = (ChildMeasurable) list.get(i7);
            Object constraintLayoutParentData2 = measurable2.parentData();
            BoxChildData boxChildData2 = constraintLayoutParentData2 instanceof BoxChildData ? (BoxChildData) constraintLayoutParentData2 : null;
            if (boxChildData2 == null ? true : !boxChildData2.matchParentSize) {
                LayoutItem n = measurable2.measure(childConstraints);
                placeables[i7] = n;
                maxX.value = Math.max(maxX.value, n.width);
                maxY.value = Math.max(maxY.value, n.height);
            } else {
                all = false;
            }
            i6 = i7 + 1;
        }
        // Children that match the parent size are measured once the bounds are known.
        if (!all) {
            int width2 = maxX.value;
            // An unbounded maximum (Integer.MAX_VALUE) becomes a minimum of 0, so the constraint
            // stays loose. A bounded one such as 200 gives exact constraints of min 200 and max
            // 200.
            int i9 = width2 != Integer.MAX_VALUE ? width2 : 0;
            int height2 = maxY.value;
            long boundsConstraints = ConstraintFactory.create(i9, width2, height2 != Integer.MAX_VALUE ? height2 : 0, height2);
            int i10 = 0;
            int size2 = list.size();
            while (true) {
                int i11 = i10;
                if (!(i11 < size2)) {
                    break;
                }
                ChildMeasurable measurable3 = (ChildMeasurable) list.get(i11);
                Object constraintLayoutParentData3 = measurable3.parentData();
                BoxChildData boxChildData3 = constraintLayoutParentData3 instanceof BoxChildData ? (BoxChildData) constraintLayoutParentData3 : null;
                if (boxChildData3 != null ? boxChildData3.matchParentSize : false) {
                    placeables[i11] = measurable3.measure(boundsConstraints);
                }
                i10 = i11 + 1;
            }
        }
        // By here every slot of placeables is filled: non-matching children in the first pass and
        // matching ones in the second.
        return measure.layout(maxX.value, maxY.value, EmptyLineMap.INSTANCE, new MultiPlacement(placeables, list, measure, maxX, maxY, this));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoxMeasurePolicy)) {
            return false;
        }
        BoxMeasurePolicy boxMeasurePolicy = (BoxMeasurePolicy) other;
        // Equal when alignment and propagateMinConstraints both match, which agrees with the two
        // fields hashCode combines.
        return ObjectsUtil.areEqual(this.alignment, boxMeasurePolicy.alignment) && this.propagateMinConstraints == boxMeasurePolicy.propagateMinConstraints;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.propagateMinConstraints) + (this.alignment.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BoxMeasurePolicy(alignment=" + this.alignment + ", propagateMinConstraints=" + this.propagateMinConstraints + ')';
    }
}
