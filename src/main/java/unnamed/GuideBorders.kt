package unnamed

import androidx.compose.ui.graphics.Color

/** The guide's border constants: the focused cell's border colour, the now pill's border width in dp. */
object GuideBorders {
    @JvmField val FOCUSED_BORDER_COLOR: Long = Color.White.value.toLong()
    @JvmField val NOW_PILL_BORDER_WIDTH: Float = 1f
}
