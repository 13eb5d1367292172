package unnamed;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.unit.LayoutDirection;
import java.util.Map;

/**
 * The scope a compiled layout measures in: density, layout direction, and {@code layout}, which sizes the node and
 * takes the block that places the children (a one-argument function given the {@link Canvas2}).
 */
public interface MeasurePolicyContext extends Density {
    LayoutDirection getLayoutDirection();

    boolean isLookingAhead();

    MeasureResult layout(int width, int height, Map alignmentLines, Object placementBlock);

    default MeasureResult F(int width, int height, Map alignmentLines, Object placementBlock) {
        return layout(width, height, alignmentLines, placementBlock);
    }

    /** The runtime's measure scope as a {@link MeasurePolicyContext}. */
    static MeasurePolicyContext of(androidx.compose.ui.layout.MeasureScope scope) {
        return new MeasureScopeContext(scope);
    }
}
