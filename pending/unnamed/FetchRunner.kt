/*
 * Runs a list of suspend steps in order over a current value, handing each step this runner as
 * receiver so it can call transform or cancel. handleResult restarts from the first step with a
 * new value, and cancel sets index to -1, which ends the run and makes later frames return current
 * unchanged.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class FetchRunner(
    value: Any,
    private val items: List<suspend FetchRunner.(Any) -> Any>,
    initial: Any,
    override val context: CoroutineContext
) : AbstractFrameHandler(value) {
    private var index = 0
    private var current: Any = initial

    override suspend fun handleResult(value: Any): Any {
        index = 0
        current = value
        return createFrame()
    }

    override fun cancel() {
        index = -1
    }

    override suspend fun createFrame(): Any {
        if (index < 0) return current
        if (index >= items.size) {
            index = -1
            return current
        } else {
            return processItems()
        }
    }

    override suspend fun transform(value: Any): Any {
        current = value
        return createFrame()
    }

    // Runs the remaining items in order until the list ends or cancel() is called.
    private suspend fun processItems(): Any {
        while (index != -1) {
            if (index >= items.size) {
                index = -1
            } else {
                val item = items[index]
                // The index advances before the step runs, so a step that calls transform
                // re-enters createFrame and continues from the next step instead of repeating
                // itself.
                index++
                item(this, current)
            }
        }
        return current
    }
}
