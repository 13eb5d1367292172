/*
 * Measures its single child with the incoming constraints, lays out at exactly the child's size
 * and places it through an ActionDispatcher that holds this modifier and the placeable; it never
 * reports itself as opaque.
 */
package unnamed;

public final class MeasuringModifier extends Modifier2 implements FocusNode {
    public float scaleX;
    public float scaleY;
    public boolean clip;

    @Override
    public final PlayerHost measure(MeasurePolicyContext measurePolicyContext, Measurable measurable, long j) {
        LayoutItem placeable = measurable.measure(j);
        return measurePolicyContext.layout(placeable.width, placeable.height, Alignment.NONE, new ActionDispatcher(this, placeable, (byte) 18));
    }

    @Override
    public final boolean isOpaque() {
        return false;
    }
}
