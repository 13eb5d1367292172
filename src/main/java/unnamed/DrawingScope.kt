@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

/**
 * Compose's [DrawScope] drawing calls as the compiled callers make them: offsets and sizes as packed
 * longs, colours as packed [Color] values, and a mask of the arguments left at the library's
 * defaults (2 top-left, 4 size, 8 alpha, 16 style, 32 colour filter, 64 blend mode).
 */
object DrawingScope {
    /** Draws a rectangle in one colour. */
    @JvmStatic
    fun drawColorRect(
        scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float, style: StrokeSpec?,
        blendMode: Int, defaults: Int,
    ) {
        val origin = origin(topLeft, defaults)
        scope.drawRect(
            color = Color(color.toULong()),
            topLeft = origin,
            size = size(scope, origin, size, defaults),
            alpha = if (defaults and 8 != 0) 1.0f else alpha,
            style = style(style, defaults),
            blendMode = blendMode(blendMode, defaults),
        )
    }

    /** Draws a rectangle filled with a brush. */
    @JvmStatic
    fun drawBrushRect(
        scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: StrokeSpec?,
        blendMode: Int, defaults: Int,
    ) {
        val origin = origin(topLeft, defaults)
        scope.drawRect(
            brush = brush,
            topLeft = origin,
            size = size(scope, origin, size, defaults),
            alpha = if (defaults and 8 != 0) 1.0f else alpha,
            style = style(style, defaults),
            blendMode = blendMode(blendMode, defaults),
        )
    }

    private fun origin(topLeft: Long, defaults: Int): Offset =
        if (defaults and 2 != 0) Offset.Zero else Offset(topLeft)

    // Compose's default size runs from the top-left corner to the scope's far edges.
    private fun size(scope: DrawScope, origin: Offset, size: Long, defaults: Int): Size =
        if (defaults and 4 != 0) {
            Size(scope.size.width - origin.x, scope.size.height - origin.y)
        } else {
            Size(size)
        }

    private fun style(style: StrokeSpec?, defaults: Int): DrawStyle =
        if (defaults and 16 != 0 || style == null) Fill else style.toStroke()

    private fun blendMode(blendMode: Int, defaults: Int): BlendMode =
        if (defaults and 64 != 0) DrawScope.DefaultBlendMode else BlendMode(blendMode)
}
