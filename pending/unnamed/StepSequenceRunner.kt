/*
 * Walks the step kinds in order and calls the runner's start or finish with each step's zero-based
 * position; ordinal 0 does nothing but still advances the position.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class StepSequenceRunner(
    private val steps: Array<StepKind>,
    private val runner: StepRunner,
    private val context: CoroutineContext,
) {
    suspend fun run() {
        var y = 0
        for (j in steps) {
            val i2 = y + 1
            when (j.ordinal) {
                0 -> Unit
                1 -> runner.start(context, y)
                2 -> runner.finish(context, y)
                else -> throw NoWhenBranchMatchedException()
            }
            y = i2
        }
    }
}
