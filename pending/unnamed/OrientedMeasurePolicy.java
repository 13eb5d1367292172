/*
 * Measures one child for a node laid out along a ScrollOrientation. On the cross axis the child
 * gets the incoming minimum and maximum. On the main axis it gets no minimum, and when stretch is
 * true its maximum is Integer.MAX_VALUE. This node's own size is the child's measured size clamped
 * into the incoming constraints, and a PlacementTask positions the child.
 */
package unnamed;

public final class OrientedMeasurePolicy extends Modifier2 implements FocusNode {
    public ScrollOrientation orientation;
    public boolean stretch;
    public SuspendFunction2 scope;

    @Override
    public final PlayerHost measure(MeasurePolicyContext measurePolicyContext, Measurable measurable, long l) {
        int constraintWidth = this.orientation == ScrollOrientation.Vertical ? ConstraintsUtil.getMinWidth(l) : 0;
        int constraintHeight = this.orientation == ScrollOrientation.Horizontal ? ConstraintsUtil.getMinHeight(l) : 0;
        boolean bl = this.orientation == ScrollOrientation.Vertical;
        int maxWidth = !bl && this.stretch ? Integer.MAX_VALUE : ConstraintsUtil.getMaxWidth(l);
        bl = this.orientation == ScrollOrientation.Horizontal;
        int maxHeight = !bl && this.stretch ? Integer.MAX_VALUE : ConstraintsUtil.getMaxHeight(l);
        long l2 = ConstraintFactory.create(constraintWidth, maxWidth, constraintHeight, maxHeight);
        LayoutItem layoutItem = measurable.measure(l2);
        // Example: Vertical with stretch, incoming width 100..300 and height 0..500. The child may
        // measure 200 by 900, and this node then reports 200 by 500.
        int width = Coroutines.coerceIn(layoutItem.width, ConstraintsUtil.getMinWidth(l), ConstraintsUtil.getMaxWidth(l));
        int height = Coroutines.coerceIn(layoutItem.height, ConstraintsUtil.getMinHeight(l), ConstraintsUtil.getMaxHeight(l));
        PlacementTask placement = new PlacementTask(this, width, layoutItem, height, measurePolicyContext);
        return measurePolicyContext.layout(width, height, Alignment.DEFAULT, placement);
    }
}
