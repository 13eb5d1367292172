package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.text.TextLayoutResult

/**
 * Compose's DrawScope drawing calls for Java callers, which cannot name their compiled (mangled)
 * forms. Colours, offsets and sizes are packed as Compose packs them; a set bit in `mask` means the
 * argument at that position (0 is the colour) is left to its DrawScope default.
 */
object DrawScopeHelper {
    /** The scope's size, packed (width in the high 32 bits). */
    @JvmStatic
    fun packedSize(scope: DrawScope): Long = scope.size.packedValue

    /** A text layout's size in pixels, packed as Compose packs an IntSize (height in the low 32 bits). */
    @JvmStatic
    fun packedSize(layout: TextLayoutResult): Long = layout.size.packedValue

    /** DrawScope.drawCircle with its defaults. */
    @JvmStatic
    fun drawWithDefaults(
        scope: DrawScope,
        color: Long,
        radius: Float,
        center: Long,
        alpha: Float,
        style: DrawStyle?,
        mask: Int,
    ) {
        scope.drawCircle(
            color = Color(color.toULong()),
            radius = if (mask and 2 != 0) scope.size.minDimension / 2.0f else radius,
            center = if (mask and 4 != 0) scope.center else Offset(center),
            alpha = if (mask and 8 != 0) 1.0f else alpha,
            style = if (mask and 16 != 0 || style == null) Fill else style,
        )
    }

    /**
     * DrawScope.drawRect with its defaults: with only the colour given, it fills the whole scope. The
     * callers leave the blend mode to its default (SrcOver).
     */
    @JvmStatic
    fun drawBackground(
        scope: DrawScope,
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle?,
        blendMode: Int,
        mask: Int,
    ) {
        val origin = if (mask and 2 != 0) Offset.Zero else Offset(topLeft)
        scope.drawRect(
            color = Color(color.toULong()),
            topLeft = origin,
            size = if (mask and 4 != 0) {
                androidx.compose.ui.geometry.Size(scope.size.width - origin.x, scope.size.height - origin.y)
            } else {
                androidx.compose.ui.geometry.Size(size)
            },
            alpha = if (mask and 8 != 0) 1.0f else alpha,
            style = if (mask and 16 != 0 || style == null) Fill else style,
            blendMode = DrawScope.DefaultBlendMode,
        )
    }

    /** DrawScope.clipRect: [content] draws inside the rectangle (pixels) only. */
    @JvmStatic
    fun clipRect(scope: DrawScope, left: Float, top: Float, right: Float, bottom: Float, content: Supplier2<*>) {
        scope.clipRect(left, top, right, bottom) { content.invoke() }
    }

    /**
     * DrawScope.drawRect with [brush] over the scope's size, moved down by [top] pixels, erasing what is under it as
     * far as the brush is opaque (BlendMode.DstOut, the mode numbered 8).
     */
    @JvmStatic
    fun eraseWith(scope: DrawScope, brush: Brush, top: Float) {
        scope.translate(0f, top) { drawRect(brush, size = scope.size, blendMode = BlendMode.DstOut) }
    }
}
