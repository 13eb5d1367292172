package unnamed

import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density

/** Compose UI's [TextMeasurer.measure] of a plain string; the other arguments keep their defaults. */
object PlainTextMeasure {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun measure(measurer: TextMeasurer, text: String, style: TextStyle, density: Density, defaults: Int): Size =
        Size(measurer.measure(text, style, density = density).size.let { (it.width.toLong() shl 32) or (it.height.toLong() and 0xFFFFFFFFL) })

    /** A measured size packed as the callers read it: the width in the high 32 bits, the height in the low. */
    class Size(@JvmField val packed: Long)
}
