package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

/** Compose's [DrawContext] with its size as a packed long; canvas and transform hand on to the served ones. */
class DrawState(private val context: DrawContext) {
    @JvmField val transform: ClipTransform = ClipTransform(context.transform)

    fun getSize(): Long = context.size.packedValue

    fun setSize(size: Long) {
        context.size = Size(size)
    }

    fun getCanvas(): CanvasOps = CanvasOps(context.canvas)
}
