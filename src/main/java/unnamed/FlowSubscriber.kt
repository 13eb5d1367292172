/*
 * Exposes emitter as a Flow whose collect wraps the downstream collector in a FlowItem, tagged 1
 * for mode 0 and 14 for any other mode.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowSubscriber(
    val emitter: FlowSourceAdapter,
    val mode: Byte
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode.toInt()) {
            0 -> emitter.collect(FlowItem(collector, 1))
            else -> emitter.collect(FlowItem(collector, 14))
        }
    }
}
