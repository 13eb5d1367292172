package unnamed;

import androidx.compose.ui.draw.ClipKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

/**
 * Compose's brush background and clipToBounds modifiers, on the app's {@link Combinable} modifiers.
 */
public final class BackgroundAndClip {

    private BackgroundAndClip() {
    }

    /** background: {@code brush} painted behind the content in {@code shape} (a rectangle when null). */
    public static Combinable background(Combinable modifier, Brush brush, Shape shape, int mask) {
        Shape drawn = shape == null ? RectangleShapeKt.getRectangleShape() : shape;
        return modifier.then(BackgroundKt.background(Modifier.Companion, brush, drawn, 1.0F));
    }

    /** clipToBounds: the content clipped to the node's bounds. */
    public static Combinable clipToBounds(Combinable modifier) {
        return modifier.then(ClipKt.clipToBounds(Modifier.Companion));
    }
}
