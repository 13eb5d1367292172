package unnamed

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Compose's rectangle shape under the short name of the compiled layouts. */
object gj6 {
    @JvmField val i: Shape = RectangleShape
}
