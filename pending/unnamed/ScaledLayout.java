/*
 * Layout node that measures its one child with the given constraints and takes exactly the child's
 * size, with no alignment lines. It places the child through a DrawPlaceable that also receives
 * this node.
 */
package unnamed;

import kotlin.collections.MapsKt;

public final class ScaledLayout extends Modifier2 implements FocusNode {

    public float scale;
    public Object payload;

    @Override
    public final PlayerHost measure(MeasurePolicyContext $this$measure, bf5 measurable, long constraints) {
        LayoutItem layoutItem = measurable.v(constraints);
        return $this$measure.layout(layoutItem.width, layoutItem.height, MapsKt.emptyMap(), new DrawPlaceable(layoutItem, this));
    }
}
