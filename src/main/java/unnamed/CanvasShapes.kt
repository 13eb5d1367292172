package unnamed

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Compose's rectangle shape and Canvas for the compiled layouts. */
object CanvasShapes {
    @JvmField val RECTANGLE: Shape = RectangleShape

    /** Foundation's Canvas: [onDraw] (it gets the DrawScope) draws in [modifier]'s bounds. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun Canvas(modifier: Combinable, onDraw: Invokable, composer: Composer, changed: Int) = compose(composer) {
        androidx.compose.foundation.Canvas(modifier) { onDraw.invoke(this as DrawScope) }
    }
}
