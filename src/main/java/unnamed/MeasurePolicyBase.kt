package unnamed

import androidx.compose.ui.layout.Measurable as ComposeMeasurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * The served [MeasurePolicy] for the app's compiled measure policies: they measure in a [MeasurePolicyContext], with
 * the children as [Measurable]s and the constraints packed, which Java can write; the served runtime's intrinsics
 * go through the same [measure].
 */
abstract class MeasurePolicyBase : MeasurePolicy {
    abstract fun measure(scope: MeasurePolicyContext, measurables: List<*>, constraints: Long): MeasureResult

    final override fun MeasureScope.measure(measurables: List<ComposeMeasurable>, constraints: Constraints): MeasureResult =
        measure(
            MeasurePolicyContext.of(this),
            measurables.map { Measurable(it) },
            ConstraintFactory.create(constraints.minWidth, constraints.maxWidth, constraints.minHeight, constraints.maxHeight),
        )
}
