package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment

/**
 * A two-dimensional alignment by bias (-1 start/top, 0 center, 1 end/bottom): Compose's [BiasAlignment], to which
 * it hands on, so that library layouts can align by it.
 */
class Theme(
    @JvmField val horizontalBias: Float,
    @JvmField val verticalBias: Float,
) : Alignment by BiasAlignment(horizontalBias, verticalBias) {
    override fun equals(other: Any?): Boolean =
        other is Theme && horizontalBias.compareTo(other.horizontalBias) == 0 &&
            verticalBias.compareTo(other.verticalBias) == 0

    override fun hashCode(): Int = BiasAlignment(horizontalBias, verticalBias).hashCode()

    override fun toString(): String = BiasAlignment(horizontalBias, verticalBias).toString()
}
