package unnamed

import androidx.compose.ui.graphics.Color

/** The guide's border constants as the compiled layouts name them: [a] the focused cell's border colour, [b] the now pill's border width in dp. */
object GuideBorders {
    @JvmField val a: Long = Color.White.value.toLong()
    @JvmField val b: Float = 1f
}
