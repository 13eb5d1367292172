@file:JvmName("MiscUtilsKt")
@file:JvmMultifileClass

package unnamed

import androidx.compose.ui.unit.Density

/** The line height of a text style in px (split out of the pending MiscUtilsKt.kt, which the country card needs). */
fun lineHeightPx(density: Density, style: MinSize): Float {
    val lineHeight = PackedConfig.packed(style.textStyle.lineHeight)
    // the unit type is packed into bits 32..39 of the value
    val unitBits = 0xff00000000L and lineHeight
    // Unit type 1 converts the value straight to pixels.
    if (unitBits == 4294967296L) {
        return DensityUnits.toPx(density, lineHeight)
    }
    val span = style.typography
    // Unit type 2 scales the font size. A 16 px font with value 1.5 gives 24 px.
    if (unitBits == 8589934592L) {
        val fontSize = DensityUnits.toPx(density, span.fontSize)
        return PackedConfig.getValue(lineHeight) * fontSize
    }
    // Any other unit type falls back to 1.19 times the font size, so a 16 px font gives 19.04 px.
    return DensityUnits.toPx(density, span.fontSize) * 1.19f
}
