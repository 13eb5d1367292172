package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext

/** Compose's DrawContext steps, for Java callers that cannot name its compiled (mangled) size setter. */
object DrawContexts {
    /** The end of a transformed draw: the canvas goes back to its saved state and the context to its saved size. */
    @JvmStatic
    fun restore(context: DrawContext, savedSize: Long) {
        context.canvas.restore()
        context.size = Size(savedSize)
    }
}
