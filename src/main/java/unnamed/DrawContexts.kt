package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawContext

/** Compose's DrawContext steps, for Java callers that cannot name its compiled (mangled) size setter. */
object DrawContexts {
    /** The end of a transformed draw: the canvas goes back to its saved state and the context to its saved size. */
    @JvmStatic
    fun restore(context: DrawContext, savedSize: Long) {
        context.canvas.restore()
        context.size = Size(savedSize)
    }

    /** The context's size, packed as Compose packs a Size (width in the high 32 bits). */
    @JvmStatic
    fun size(context: DrawContext): Long = context.size.packedValue

    /** Sets the context's size from a packed Size. */
    @JvmStatic
    fun setSize(context: DrawContext, packedSize: Long) {
        context.size = Size(packedSize)
    }

    /** Clips the context's transform to the rectangle; [clipOp] 0 is Difference, 1 Intersect. */
    @JvmStatic
    fun clipRect(context: DrawContext, left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        context.transform.clipRect(left, top, right, bottom, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)
    }
}
