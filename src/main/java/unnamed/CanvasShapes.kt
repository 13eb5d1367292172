package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Compose's rectangle shape and Canvas under the short names of the compiled layouts. */
object CanvasShapes {
    @JvmField val i: Shape = RectangleShape

    /** Foundation's Canvas: [onDraw] (it gets the DrawScope) draws in [modifier]'s bounds. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun k(modifier: Combinable, onDraw: Invokable, composer: Composer, changed: Int) = compose(composer) {
        Canvas(modifier) { onDraw.invoke(this as DrawScope) }
    }
}
