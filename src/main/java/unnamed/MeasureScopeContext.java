/*
 * Adapts the runtime's MeasureScope to MeasurePolicyContext, so that a compiled layout reads
 * density, font scale, direction and look-ahead from it and sizes its node through layout. Each
 * getter forwards to the wrapped scope.
 */
package unnamed;

import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.LayoutDirection;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The runtime's {@link MeasureScope} under the members a compiled layout calls. */
public final class MeasureScopeContext implements MeasurePolicyContext {
    public final MeasureScope scope;

    public MeasureScopeContext(MeasureScope scope) {
        this.scope = scope;
    }

    @Override
    public float getDensity() {
        return scope.getDensity();
    }

    @Override
    public float getFontScale() {
        return scope.getFontScale();
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return scope.getLayoutDirection();
    }

    @Override
    public boolean isLookingAhead() {
        return scope.isLookingAhead();
    }

    /**
     * placementBlock must be a Function1 and alignmentLines must map AlignmentLine to Integer, as
     * the unchecked casts assume. When the runtime places children, each call wraps its placement
     * scope with this context in a new Canvas2 before running the block.
     */
    @Override
    @SuppressWarnings("unchecked")
    public MeasureResult layout(int width, int height, Map alignmentLines, Object placementBlock) {
        Function1<Object, Object> block = (Function1<Object, Object>) placementBlock;
        return scope.layout(width, height, (Map<AlignmentLine, Integer>) alignmentLines, placementScope -> {
            block.invoke(new Canvas2(placementScope, this));
            return Unit.INSTANCE;
        });
    }
}
