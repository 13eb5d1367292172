@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * A stroke style as the compiled callers build it: width, miter limit, cap and join (as their int
 * values) and the mask of the arguments left at Compose's defaults (1 width, 2 miter, 4 cap,
 * 8 join, 16 path effect). [toStroke] gives the served [Stroke].
 */
class StrokeSpec(
    @JvmField val width: Float,
    @JvmField val miter: Float,
    @JvmField val cap: Int,
    @JvmField val join: Int,
    @JvmField val defaults: Int,
) {
    fun toStroke(): Stroke = Stroke(
        width = if (defaults and 1 != 0) 0.0f else width,
        miter = if (defaults and 2 != 0) Stroke.DefaultMiter else miter,
        cap = if (defaults and 4 != 0) Stroke.DefaultCap else StrokeCap(cap),
        join = if (defaults and 8 != 0) Stroke.DefaultJoin else StrokeJoin(join),
    )
}
