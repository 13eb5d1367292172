package unnamed

import androidx.compose.ui.unit.Density as ComposeDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Compose's Density conversions, for Java callers that cannot name their compiled (mangled) members. */
object DensityUnits {
    @JvmStatic
    fun toPx(density: ComposeDensity, dp: Float): Float = with(density) { Dp(dp).toPx() }

    @JvmStatic
    fun roundToPx(density: ComposeDensity, dp: Float): Int = with(density) { Dp(dp).roundToPx() }

    @JvmStatic
    fun toPx(density: ComposeDensity, sp: Long): Float = with(density) { textUnit(sp).toPx() }

    @JvmStatic
    fun roundToPx(density: ComposeDensity, sp: Long): Int = with(density) { textUnit(sp).roundToPx() }

    /** The line height of [style], in px. */
    @JvmStatic
    fun lineHeightPx(density: ComposeDensity, style: AppTextStyle): Float = with(density) { style.textStyle.lineHeight.toPx() }

    @JvmStatic
    fun toDp(density: ComposeDensity, px: Int): Float = with(density) { px.toDp().value }

    @JvmStatic
    fun toDp(density: ComposeDensity, px: Float): Float = with(density) { px.toDp().value }

    @JvmStatic
    fun toDp(density: ComposeDensity, sp: Long): Float = with(density) { textUnit(sp).toDp().value }

    /** The TextUnit a compiled caller passes as its packed long: the unit type in the high bits, the value's float bits low. */
    private fun textUnit(packed: Long): TextUnit {
        val value = java.lang.Float.intBitsToFloat(packed.toInt())
        return when (packed and 0xFF00000000L) {
            0x100000000L -> value.sp
            0x200000000L -> value.em
            else -> TextUnit.Unspecified
        }
    }
}
