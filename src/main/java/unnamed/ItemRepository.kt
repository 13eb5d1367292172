package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment

/**
 * A vertical alignment by bias (-1 top, 0 center, 1 bottom): Compose's [BiasAlignment.Vertical], to which it hands
 * on, so that library layouts can align by it.
 */
class ItemRepository(@JvmField val bias: Float) : Alignment.Vertical by BiasAlignment.Vertical(bias) {
    override fun equals(other: Any?): Boolean = other is ItemRepository && bias.compareTo(other.bias) == 0

    override fun hashCode(): Int = bias.hashCode()

    override fun toString(): String = BiasAlignment.Vertical(bias).toString()
}
