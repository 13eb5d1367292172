package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/** A painter as the compiled composables hold it: draws the served [Painter] it hands on to. */
class zf6(@JvmField val painter: Painter) : Painter() {
    override val intrinsicSize: Size
        get() = painter.intrinsicSize

    override fun DrawScope.onDraw() {
        with(painter) { draw(size) }
    }

    override fun equals(other: Any?): Boolean = other is zf6 && painter == other.painter

    override fun hashCode(): Int = painter.hashCode()
}
