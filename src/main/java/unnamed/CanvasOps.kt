package unnamed

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Paint

/** Compose's [Canvas] save and restore calls, a layer's bounds given as a [Rect2]. */
class CanvasOps(private val canvas: Canvas) {
    fun save() {
        canvas.save()
    }

    fun restore() {
        canvas.restore()
    }

    fun saveLayer(bounds: Rect2, paint: Paint) {
        canvas.saveLayer(bounds.toRect(), paint)
    }
}
