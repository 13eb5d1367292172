package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** A column's measure policy as the compiled layouts remember it: the served column policy ([RowColumnPolicies.column]) it hands on to. */
class MeasurePair(
    @JvmField val verticalArrangement: Arrangement.Vertical,
    @JvmField val horizontalAlignment: Alignment.Horizontal,
) : MeasurePolicy by RowColumnPolicies.column(verticalArrangement, horizontalAlignment) {
    override fun equals(other: Any?): Boolean =
        other is MeasurePair && verticalArrangement == other.verticalArrangement &&
            horizontalAlignment == other.horizontalAlignment

    override fun hashCode(): Int = 31 * verticalArrangement.hashCode() + horizontalAlignment.hashCode()
}
