/*
 * Draw callback that places one placeable at the canvas origin, scaled by its layer's scale
 * factor.
 */
package unnamed;

import kotlin.Unit;

public final class DrawPlaceable extends ByteBasedEnum implements Invokable {

    public final Placeable placeable;
    public final ScaledLayout layer;

    public DrawPlaceable(Placeable placeable, ScaledLayout scaledLayout) {
        super(1);
        this.placeable = placeable;
        this.layer = scaledLayout;
    }

    @Override
    public final Object invoke(Object obj) {
        Canvas2 canvas = (Canvas2) obj;
        // The scale is read on each invocation rather than captured at construction.
        float scale = this.layer.scale;
        canvas.place(this.placeable, 0, 0, scale);

        return Unit.INSTANCE;
    }
}
