/*
 * A two-argument function that draws a stroke with a fixed width and brush into the composer given
 * as its first argument. kind chooses the renderer.
 */
package unnamed;

import kotlin.Unit;

public final class StrokeDrawAction implements SuspendFunction2 {
    public final byte kind;
    public final float strokeWidth;
    public final Combinable brush;

    public StrokeDrawAction(float strokeWidth, Combinable brush, int capNamesEnd, byte kind) {
        this.kind = kind;
        this.strokeWidth = strokeWidth;
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object composer, Object updateValue) {
        byte state = this.kind;
        Unit unit = Unit.INSTANCE;
        final Combinable gp = this.brush;
        final float strokeWidth = this.strokeWidth;
        final ComposerRef composer2 = (ComposerRef) composer;
        // Kind 0 uses CompositionContext2.renderStroke and every other value uses
        // ComposeHelpers.renderStrokeVariant. Both return Unit.
        switch (state) {
            case 0: {
                CompositionContext2.renderStroke(strokeWidth, gp, composer2, Assertions.changedFlags(1));
                return unit;
            }
            default: {
                ComposeHelpers.renderStrokeVariant(strokeWidth, gp, composer2, Assertions.changedFlags(1));
                return unit;
            }
        }
    }
}
