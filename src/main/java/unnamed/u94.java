package unnamed;

import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Kotlin's intrinsics under their short names, with the Compose and flow helpers its callers use.
 */
public final class u94 {

    private u94() {
    }

    public static boolean i(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** A lateinit property was read before it was set. */
    public static void b0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** A state flow that starts at the value. */
    public static <T> MutableStateFlow<T> g(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    /** background: {@code brush} painted behind the content in {@code shape} (a rectangle when null). */
    public static Combinable k(Combinable modifier, Brush brush, Shape shape, int mask) {
        Shape drawn = shape == null ? RectangleShapeKt.getRectangleShape() : shape;
        return modifier.then(BackgroundKt.background(Modifier.Companion, brush, drawn, 1.0F));
    }

    /** background: {@code color} (packed) painted behind the content in {@code shape}. */
    public static Combinable l(Combinable modifier, long color, Shape shape) {
        return CardModifiers.background(modifier, color, shape);
    }

    /** clip: the content clipped to {@code shape}. */
    public static Combinable s(Combinable modifier, Shape shape) {
        return modifier.then(ClipKt.clip(Modifier.Companion, shape));
    }

    /** clipToBounds: the content clipped to the node's bounds. */
    public static Combinable t(Combinable modifier) {
        return modifier.then(ClipKt.clipToBounds(Modifier.Companion));
    }

    /** graphicsLayer: the layer that {@code block} sets up (it gets the GraphicsLayerScope). */
    public static Combinable B(Combinable modifier, Invokable block) {
        return ShellModifiers.layer(modifier, block);
    }
}
