package unnamed

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Compose foundation's size modifiers under the names the compiled callers use: each hands on to the served
 * modifier, sizes in dp as float. Where a caller passes a default mask, a set bit leaves that bound unspecified, as
 * the library's `$default` bridges do (bit 1 the first bound, bit 2 the second, and so on).
 */
object SizeModifiers {
    @JvmField
    val FILL: Combinable = IdentityModifier.INSTANCE.then(Modifier.fillMaxSize())

    @JvmField
    val fillMax: Combinable = FILL

    @JvmField
    val EMPTY: Combinable = FILL

    @JvmField
    val fillMaxSize: Combinable = FILL

    @JvmField
    val FILL_MAX_SIZE: Combinable = FILL

    @JvmField
    val fillWidth: Combinable = IdentityModifier.INSTANCE.then(Modifier.fillMaxWidth())

    @JvmField
    val fillMaxHeight: Combinable = IdentityModifier.INSTANCE.then(Modifier.fillMaxHeight())

    @JvmStatic
    fun height(modifier: Combinable, height: Float): Combinable = modifier.then(Modifier.height(height.dp))

    @JvmStatic
    fun width(modifier: Combinable, width: Float): Combinable = modifier.then(Modifier.width(width.dp))

    @JvmStatic
    fun size(modifier: Combinable, size: Float): Combinable = modifier.then(Modifier.size(size.dp))

    @JvmStatic
    fun size(modifier: Combinable, width: Float, height: Float): Combinable =
        modifier.then(Modifier.size(width.dp, height.dp))

    @JvmStatic
    fun sized(modifier: Combinable, width: Float, height: Float): Combinable = size(modifier, width, height)

    @JvmStatic
    fun square(modifier: Combinable, size: Float): Combinable = size(modifier, size)

    @JvmStatic
    fun squareSize(modifier: Combinable, size: Float): Combinable = size(modifier, size)

    @JvmStatic
    fun fillMaxWidth(modifier: Combinable, fraction: Float): Combinable = modifier.then(Modifier.fillMaxWidth(fraction))

    @JvmStatic
    fun fillWidth(modifier: Combinable, fraction: Float): Combinable = fillMaxWidth(modifier, fraction)

    @JvmStatic
    fun fillMaxSize(modifier: Combinable): Combinable = modifier.then(Modifier.fillMaxSize())

    @JvmStatic
    fun fillMaxSize(modifier: Combinable, fraction: Float): Combinable = modifier.then(Modifier.fillMaxSize(fraction))

    @JvmStatic
    fun padding(modifier: Combinable, all: Float): Combinable = modifier.then(Modifier.padding(all.dp))

    /** A width between [min] and [max] (bit 1 of [mask]: no minimum, bit 2: no maximum). */
    @JvmStatic
    fun widthIn(modifier: Combinable, min: Float, max: Float, mask: Int): Combinable =
        modifier.then(Modifier.widthIn(bound(min, mask, 1), bound(max, mask, 2)))

    @JvmStatic
    fun widthRange(modifier: Combinable, min: Float, max: Float, mask: Int): Combinable = widthIn(modifier, min, max, mask)

    @JvmStatic
    fun widthAtMost(modifier: Combinable, max: Float): Combinable = modifier.then(Modifier.widthIn(max = max.dp))

    /** A height of at least [min]; the mask's bit 1 is the maximum's, which these callers leave unspecified. */
    @JvmStatic
    fun heightIn(modifier: Combinable, min: Float, mask: Int): Combinable = modifier.then(Modifier.heightIn(min = min.dp))

    @JvmStatic
    fun minHeight(modifier: Combinable, min: Float): Combinable = modifier.then(Modifier.heightIn(min = min.dp))

    @JvmStatic
    fun minHeight(modifier: Combinable, min: Float, mask: Int): Combinable = minHeight(modifier, min)

    /** Width and height bounds; a set bit of [mask] (1, 2, 4, 8 in argument order) leaves that bound unspecified. */
    @JvmStatic
    fun sizeIn(modifier: Combinable, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float, mask: Int): Combinable =
        modifier.then(
            Modifier.sizeIn(bound(minWidth, mask, 1), bound(minHeight, mask, 2), bound(maxWidth, mask, 4), bound(maxHeight, mask, 8))
        )

    private fun bound(value: Float, mask: Int, bit: Int): Dp = if (mask and bit != 0) Dp.Unspecified else value.dp
}
