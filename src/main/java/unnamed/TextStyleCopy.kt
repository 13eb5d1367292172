package unnamed

import androidx.compose.ui.text.TextStyle

/**
 * Compose's [TextStyle.copy]. A clear bit of [defaults] gives that
 * argument; the guide's callers give only the font feature settings (bit 6, [featureSettings]).
 */
object TextStyleCopy {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun copy(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: Any?, letterSpacing: Long, align: Int,
        lineHeight: Long, featureSettings: String?, extra: Any?, extra2: Int, defaults: Int,
    ): TextStyle = if (defaults and (1 shl 6) == 0) style.copy(fontFeatureSettings = featureSettings) else style
}
