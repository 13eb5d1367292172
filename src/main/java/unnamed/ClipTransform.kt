package unnamed

import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawTransform

/** Compose's [DrawTransform] clip, with the clip operation as its int value (0 difference, 1 intersect). */
class ClipTransform(private val transform: DrawTransform) {
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        transform.clipRect(left, top, right, bottom, if (clipOp == 0) ClipOp.Difference else ClipOp.Intersect)
    }
}
