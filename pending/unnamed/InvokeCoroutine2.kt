/*
 * Two suspend entry points on SourceFlow apply its transform to one value, or collect upstream
 * through a LatestValueCollector.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun SourceFlow.runInvoke(collector: FlowCollector<Any?>, value: Any?) {
    transform(collector, value)
}

internal suspend fun SourceFlow.runInvokeWithScope(scope: CoroutineScope, collector: FlowCollector<Any?>) {
    // A fresh holder per call keeps state from being shared between collections.
    val previous = Holder2()
    upstream.collect(LatestValueCollector(previous, scope, this, collector, 0))
}
