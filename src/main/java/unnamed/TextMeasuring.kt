package unnamed

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.Density

/** Compose UI's [TextMeasurer.measure] as the compiled callers call it: a static call on a plain string and an app text style. */
object TextMeasuring {
    /**
     * Lays [text] out with [style] at [density] in unbounded width. [defaults] is the compiled default-argument mask:
     * every other argument keeps the served default.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun measure(measurer: TextMeasurer, text: String, style: MinSize, density: Density, defaults: Int): TextLayoutResult =
        measurer.measure(text, style.textStyle, density = density)
}
