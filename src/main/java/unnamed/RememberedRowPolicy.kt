package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** A row's measure policy as the compiled layouts remember it: the served row policy ([RowColumnPolicies.row]) it hands on to. */
class RememberedRowPolicy(
    @JvmField val horizontalArrangement: Arrangement.Horizontal,
    @JvmField val verticalAlignment: Alignment.Vertical,
) : MeasurePolicy by RowColumnPolicies.row(horizontalArrangement, verticalAlignment) {
    override fun equals(other: Any?): Boolean =
        other is RememberedRowPolicy && horizontalArrangement == other.horizontalArrangement && verticalAlignment == other.verticalAlignment

    override fun hashCode(): Int = 31 * horizontalArrangement.hashCode() + verticalAlignment.hashCode()
}
