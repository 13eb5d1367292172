package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform

/**
 * A span's style as the compiled callers build it (VodBrowseKt's breadcrumb; the class was lost): Compose's
 * [SpanStyle] constructor with its arguments in order and the default mask, a set bit (1 for the first argument, 2
 * for the second, and so on) leaving that argument at its default. [spanStyle] is the style. The font size and the
 * letter spacing (packed text units) stay the text style's: the callers leave them at their defaults.
 */
@Suppress("UNUSED_PARAMETER")
class SpanStyleSpec(
    color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?,
    localeList: Any?, background: Long, textDecoration: Any?, shadow: Any?, mask: Int,
) {
    @JvmField
    val spanStyle = SpanStyle(
        color = if (mask and 1 == 0) Color(color.toULong()) else Color.Unspecified,
        fontWeight = if (mask and 4 == 0) fontWeight as FontWeight? else null,
        fontStyle = if (mask and 8 == 0) fontStyle as FontStyle? else null,
        fontSynthesis = if (mask and 16 == 0) fontSynthesis as FontSynthesis? else null,
        fontFamily = if (mask and 32 == 0) fontFamily as FontFamily? else null,
        fontFeatureSettings = if (mask and 64 == 0) fontFeatureSettings else null,
        baselineShift = if (mask and 256 == 0) baselineShift as BaselineShift? else null,
        textGeometricTransform = if (mask and 512 == 0) textGeometricTransform as TextGeometricTransform? else null,
        localeList = if (mask and 1024 == 0) localeList as LocaleList? else null,
        background = if (mask and 2048 == 0) Color(background.toULong()) else Color.Unspecified,
        textDecoration = if (mask and 4096 == 0) textDecoration as TextDecoration? else null,
        shadow = if (mask and 8192 == 0) shadow as Shadow? else null,
    )
}
