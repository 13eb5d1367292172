@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.withTransform

/**
 * Draws the text cursor's handle over the content (SourceQueryTask's cursor-handle drawing): the
 * round handle image of [radius], turned 45 degrees and tinted with [color].
 */
class CircleDrawer(
    @JvmField val radius: Float,
    @JvmField val image: ImageBitmap,
    @JvmField val color: ColorProducer,
    @JvmField val kind: Byte,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.withTransform({
            translate(left = radius)
            rotate(degrees = 45f, pivot = Offset.Zero)
        }) {
            drawImage(image = image, colorFilter = ColorFilter.tint(color()))
        }
    }

    companion object {
        /** The cache scope's size, packed as Compose packs a Size (width in the high 32 bits). */
        @JvmStatic
        fun packedSize(scope: CacheDrawScope): Long = scope.size.packedValue

        /** The semantics value of a selection handle at the packed [position]. */
        @JvmStatic
        fun handleInfo(handle: Any, position: Long, anchor: Any, visible: Boolean): Any =
            SelectionHandleInfo(handle as Handle, Offset(position), anchor as SelectionHandleAnchor, visible)
    }
}
