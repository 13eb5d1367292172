package unnamed

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Foundation's border modifier under the short name of the compiled layouts: [width] in dp, a packed [color]. */
object cm9 {
    @JvmStatic
    fun e(modifier: Combinable, width: Float, color: Long, shape: Shape): Combinable =
        modifier.then(Modifier.border(width.dp, Color(color.toULong()), shape))
}
