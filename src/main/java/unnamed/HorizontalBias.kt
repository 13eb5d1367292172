package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment

/**
 * A horizontal alignment by bias (-1 start, 0 center, 1 end): Compose's [BiasAlignment.Horizontal], to which it
 * hands on, so that library layouts can align by it.
 */
class HorizontalBias(@JvmField val bias: Float) : Alignment.Horizontal by BiasAlignment.Horizontal(bias) {
    override fun equals(other: Any?): Boolean = other is HorizontalBias && bias.compareTo(other.bias) == 0

    override fun hashCode(): Int = bias.hashCode()

    override fun toString(): String = BiasAlignment.Horizontal(bias).toString()
}
