package unnamed

import androidx.compose.ui.layout.Measurable as ComposeMeasurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/** Compose layout calls whose compiled names Java cannot write. */
object MeasureBridge {
    /** Measures [measurable] with constraints packed as the compiled callers pass them. */
    @JvmStatic
    fun measure(measurable: ComposeMeasurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))
}
