package unnamed

import androidx.compose.ui.text.TextStyle

/** A text style as the compiled header and screens hold it: Compose's [TextStyle], which the library's text takes. */
class AppTextStyle(@JvmField val textStyle: TextStyle) {
    override fun equals(other: Any?): Boolean = other is AppTextStyle && textStyle == other.textStyle

    override fun hashCode(): Int = textStyle.hashCode()

    override fun toString(): String = textStyle.toString()

    /** The style's font size in its unit (sp). */
    fun fontSizeValue(): Float = textStyle.fontSize.value

    companion object {
        /** A copy of [style] with [textStyle] as its text style (the compiled copy; the other arguments stay default). */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun copy(style: AppTextStyle, textStyle: TextStyle, defaults: Int): AppTextStyle = AppTextStyle(textStyle)
    }
}
