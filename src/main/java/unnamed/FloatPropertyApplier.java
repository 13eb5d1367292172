/*
 * Graphics-layer callback that applies one float value: kinds 0, 3 and 4 set it as both X and Y
 * scale, and every other kind sets it as alpha. The value is read from the holder again each time
 * invoke runs, and the callback returns Unit.
 */
package unnamed;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.Unit;

public final class FloatPropertyApplier implements Invokable {
    public final byte kind;
    public final LazyHolder valueSource;

    public FloatPropertyApplier(LazyHolder value, byte kind) {
        this.kind = kind;
        this.valueSource = value;
    }

    @Override
    public final Object invoke(Object target) {
        Unit result = Unit.INSTANCE;
        GraphicsLayerScope scope = ((GraphicsLayerScope) target);
        // Throws NullPointerException when no scope is passed.
        scope.getClass();
        switch (this.kind) {
            case 0:
            case 3:
            case 4:
                scope.setScaleX(((Number) this.valueSource.getValue()).floatValue());
                scope.setScaleY(((Number) this.valueSource.getValue()).floatValue());
                break;
            case 1:
            case 2:
            case 5:
            default:
                scope.setAlpha(((Number) this.valueSource.getValue()).floatValue());
                break;
        }
        return result;
    }
}
