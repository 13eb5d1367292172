/*
 * Measures a list of children for a layout: mode 0 sizes itself to fit them, while any other mode
 * throws when asked to measure. With no children the result fills the maximum constraints, with
 * one child it takes that child's size, and with several it takes the largest width and the
 * largest height among them. Each size is passed to ConstraintFactory together with the incoming
 * constraints before the result is built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class ur7 extends UnsupportedRenderer {

    /**
     * Shared instance for mode 0; every other mode throws when measured.
     */
    public static final ur7 INSTANCE_UNDEFINED = new ur7("Undefined intrinsics block and it is required", (byte) 0);
    public final byte mode;


    public ur7(String message, byte mode) {
        super(message);
        this.mode = mode;
    }

    @Override
    public final PlayerHost e(MeasurePolicyContext scope, List list, long constraints) {
        switch (this.mode) {
            case 0:
                int size = list.size();
                Map alignment = MapsKt.emptyMap();
                PlayerHost result;
                // An empty list gives nothing to size against, so the layout takes the full
                // maximum width and height of the constraints.
                if (size == 0) {
                    result = scope.F(ConstraintsUtil.maxWidth(constraints), ConstraintsUtil.maxHeight(constraints), alignment, new ConverterDispatch((byte) 9));
                } else if (size != 1) {
                    ArrayList placeables = new ArrayList(list.size());
                    int count = list.size();
                    int maxWidth = 0;
                    int maxHeight = 0;
                    // Every child is measured with the same constraints and the maximum is taken
                    // per axis; for example, 100x40 and 80x60 give 100x60.
                    for (int index = 0; index < count; index++) {
                        LayoutItem placeable = ((bf5) list.get(index)).v(constraints);
                        maxWidth = Math.max(placeable.r, maxWidth);
                        maxHeight = Math.max(placeable.s, maxHeight);
                        placeables.add(placeable);
                    }
                    // All measured children go to the placement step in the order they were
                    // measured.
                    result = scope.F(ConstraintFactory.fixedWidth(maxWidth, constraints), ConstraintFactory.fixedHeight(maxHeight, constraints), alignment, new ActionDispatcher2(placeables, (byte) 4));
                } else {
                    // A single child is measured once, and its measured size becomes the layout
                    // size, with a PlacementAction placing it.
                    LayoutItem placeable = ((bf5) list.get(0)).v(constraints);
                    result = scope.F(ConstraintFactory.fixedWidth(placeable.r, constraints), ConstraintFactory.fixedHeight(placeable.s, constraints), alignment, new PlacementAction(placeable, (byte) 8));
                }

                return result;
            default:
                throw new IllegalStateException("Undefined measure and it is required");
        }
    }
}
