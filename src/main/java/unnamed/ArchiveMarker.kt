/*
 * Draws the archive marker on a Compose canvas: the history icon's paths, laid out on a 24-unit
 * grid, are scaled from the canvas's top-left corner to its size, then filled where a fill path
 * exists and stroked, both in one tint.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.unit.dp

/** The guide's archive marker (a programme that can be watched from the archive): the history icon in [color], 16 dp square. */
object ArchiveMarker {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun Icon(color: Long, modifier: Combinable, composer: Composer, changed: Int, defaults: Int) = compose(composer) {
        val tint = Color(color.toULong())
        val icon = VectorIcon.HISTORY
        Canvas(modifier.then(androidx.compose.ui.Modifier.size(16.dp))) {
            // A 32 px square gives 32 / 24 ≈ 1.33, so a point at 24 units lands at the far edge.
            val factor = size.minDimension / 24f
            scale(factor, factor, pivot = Offset.Zero) {
                (icon.fillPath.value as Path?)?.let { drawPath(it, tint) }
                drawPath(icon.strokePath.value as Path, tint, style = Stroke(width = icon.strokeWidth))
            }
        }
    }
}
