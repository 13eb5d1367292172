/*
 * Exposes upstream as a Flow: collect wraps the downstream collector in a ForwardingCollector
 * tagged 8 for mode 0, 12 for mode 1, or 17 otherwise.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAdapter(
    val upstream: CatchingFlowCollector,
    val mode: Byte
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode.toInt()) {
            0 -> upstream.collect(ForwardingCollector(collector, 8))
            1 -> upstream.collect(ForwardingCollector(collector, 12))
            else -> upstream.collect(ForwardingCollector(collector, 17))
        }
    }
}
