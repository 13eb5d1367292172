/*
 * One function object whose behaviour is picked by kind: 0 tests the argument for equality with
 * target, 1 places every Placeable in the target list at offset 0,0 within a Canvas2 scope, and
 * any other kind draws the target GraphicsLayer into a DrawScope2. The drawing branch clips to the
 * layer's path first when it must.
 */
package unnamed;

import kotlin.Unit;
import java.util.ArrayList;

public final class SwitchLambda extends ByteBasedEnum implements Invokable {

    /**
     * Any value other than 0 or 1 falls into the drawing branch.
     */
    public final byte kind;
    public final Object target;

    public SwitchLambda(Object obj, byte b) {
        super(1);
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object p1) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Object mt = this.target;
        switch (b) {
            case 0:
                return Equality.areEqual(p1, mt);
            case 1:
                Canvas2 scope = (Canvas2) p1;
                ArrayList placeables = (ArrayList) mt;
                int size = placeables.size();
                for (int i = 0; i < size; i++) {
                    Canvas2.place(scope, (Placeable) placeables.get(i), 0, 0);
                }
                return unit;
            default:
                DrawScope2 drawScope = (DrawScope2) p1;
                GraphicsLayer graphicsLayer = (GraphicsLayer) mt;
                Path2 path = graphicsLayer.path;
                // The clip is applied only when the layer flags unsupported outline clipping,
                // wants clipping and has a path; otherwise it draws with no save.
                if ((graphicsLayer.outlineClipUnsupported) && (graphicsLayer.clip) && (path != null)) {
                    StateHolder context = drawScope.drawContext();
                    // The size is read before save so the finally block can pass it to
                    // resetAndSeek even when clipping or drawing throws.
                    long l = context.getSize();
                    context.getCanvas().save();
                    try {
                        ((StateHolder) ((ProviderHolder) context.holder).owner).getCanvas().clipPath(path, 1);
                        graphicsLayer.drawLayer(drawScope);
                    } finally {
                        StringHelpers.resetAndSeek(context, l);
                    }
                } else {
                    graphicsLayer.drawLayer(drawScope);
                }
                return unit;
        }
    }
}
