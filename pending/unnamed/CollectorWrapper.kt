/*
 * Routes collection of the delegate flow through one of several strategies chosen by mode; the
 * two-argument constructor fixes mode 0. Each strategy ends by collecting delegate, either
 * directly or through a wrapping collector.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectorWrapper(
    private val delegate: Flow<Any?>,
    private val transform: suspend (Any?) -> Any?,
    private val mode: Byte,
) : Flow<Any?> {

    constructor(delegate: Flow<Any?>, transform: suspend (Any?) -> Any?) : this(delegate, transform, 0)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode.toInt()) {
            0 -> {
                // Run the action on a context-checking collector before collecting upstream
                val checked = CheckedCollector(collector, currentCoroutineContext())
                try {
                    transform(checked)
                } finally {
                    // release sits in finally, so the checked collector is released even when
                    // transform throws; in that case upstream is never collected.
                    checked.release()
                }
                // Upstream values go to the original collector, not the checked one, so only what
                // transform emits passes through the check.
                delegate.collect(collector)
            }

            1 -> delegate.collect(FlaggedCollector(Flag(), collector, transform, 2))

            2 -> {
                val whileCollector = WhileCollector(transform, collector)
                try {
                    delegate.collect(whileCollector)
                } catch (e: AbortException) {
                    // Only the abort raised by this collector ends collection quietly
                    if (e.owner !== whileCollector) {
                        // An abort owned by another wrapper propagates, so that wrapper can end
                        // its own collection.
                        throw e
                    }
                    // ensureActive rethrows if the coroutine was cancelled meanwhile, so a quiet
                    // abort cannot hide cancellation.
                    currentCoroutineContext().ensureActive()
                }
            }

            else -> delegate.collect(WhileCollector(collector, transform))
        }
    }
}
