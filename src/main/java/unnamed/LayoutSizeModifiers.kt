package unnamed

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Compose foundation's fill and height-range modifiers for the compiled layouts (the fixed sizes are
 * [SizeModifiers]'); sizes in dp as float. A set bit of a mask leaves that bound unspecified (bit 1 the first, bit 2 the second).
 */
object LayoutSizeModifiers {
    /** Fill the maximum size. */
    @JvmField
    val FILL_MAX_SIZE: FillMaxSizeModifier = FillMaxSizeModifier(1.0f)

    /** Fill the maximum height. */
    @JvmField
    val FILL_MAX_HEIGHT: Combinable = IdentityModifier.INSTANCE.then(Modifier.fillMaxHeight())

    /** Fill [fraction] of the maximum size. */
    @JvmStatic
    fun fillMaxSize(modifier: Combinable, fraction: Float): Combinable = modifier.then(FillMaxSizeModifier(fraction))

    /** A height between [min] and [max]. */
    @JvmStatic
    fun heightIn(modifier: Combinable, min: Float, max: Float, mask: Int): Combinable =
        modifier.then(Modifier.heightIn(bound(min, mask, 1), bound(max, mask, 2)))

    private fun bound(value: Float, mask: Int, bit: Int): Dp = if (mask and bit != 0) Dp.Unspecified else value.dp
}
