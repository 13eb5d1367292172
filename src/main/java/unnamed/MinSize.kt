package unnamed

import androidx.compose.ui.text.TextStyle

/**
 * A text style: Compose's [TextStyle] ([textStyle], which the library's text takes), with the span part's font size
 * packed as the compiled callers read it ([typography]'s `fontSize`, a packed [PackedConfig]).
 */
class MinSize(@JvmField val textStyle: TextStyle) {
    @JvmField
    val typography: Span = Span(PackedConfig.packed(textStyle.fontSize))

    /** The span part again, under the name TextEllipsizer reads it by. */
    @JvmField
    val config: Span = typography

    /** The span part of the style, as far as the callers read it ([size] is [fontSize] under TextEllipsizer's name). */
    class Span(@JvmField val fontSize: Long) {
        @JvmField
        val size: Long = fontSize
    }

    override fun equals(other: Any?): Boolean = other is MinSize && textStyle == other.textStyle

    override fun hashCode(): Int = textStyle.hashCode()

    override fun toString(): String = textStyle.toString()

    companion object {
        /** [style] with its font size set to the packed text size [size] (Compose's TextStyle.copy(fontSize = ...)). */
        @JvmStatic
        fun withFontSize(style: MinSize, size: Long): MinSize = MinSize(style.textStyle.copy(fontSize = PackedConfig.unit(size)))
    }
}
