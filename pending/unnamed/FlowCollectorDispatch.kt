/*
 * A Flow that hands collection to a source flow, wrapping the collector in a CollectorWrapper
 * whose byte tag depends on kind; kinds other than 0 and 1 share one tag.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class FlowCollectorDispatch(
    val flow: SourceFlow,
    val kind: Byte,
) : Flow<Any?> {
    override suspend fun collect(collector: ValueCollector) {
        when (kind) {
            0.toByte() -> flow.collect(CollectorWrapper(collector, 9.toByte()))
            1.toByte() -> flow.collect(CollectorWrapper(collector, 13.toByte()))
            else -> flow.collect(CollectorWrapper(collector, 18.toByte()))
        }
    }
}
