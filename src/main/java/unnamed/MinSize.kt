package unnamed

import androidx.compose.ui.text.TextStyle

/**
 * A text style: Compose's [TextStyle] ([textStyle], which the library's text takes), with the span part's font size
 * packed as the compiled callers read it ([typography]'s `fontSize`, a packed [PackedConfig]).
 */
class MinSize(@JvmField val textStyle: TextStyle) {
    @JvmField
    val typography: Span = Span(PackedConfig.packed(textStyle.fontSize))

    /** The span part of the style, as far as the callers read it. */
    class Span(@JvmField val fontSize: Long)

    override fun equals(other: Any?): Boolean = other is MinSize && textStyle == other.textStyle

    override fun hashCode(): Int = textStyle.hashCode()

    override fun toString(): String = textStyle.toString()
}
