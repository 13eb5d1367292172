/*
 * Waits until a threshold check on the fetch and target counters passes, then starts a sync run
 * for the item using the given sizes, offsets, bounds and limits.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal suspend fun runIntervalSync(
    config: ValueFlag,
    countFlow: MutableState<Int?>,
    itemId: Int,
    fetchSource: Counter,
    targetSource: Counter,
    sizes: IntArray,
    offsets: IntArray,
    policy: ListSizeBounds,
    batchSize: Int,
    retryLimit: Int,
    timeoutMillis: Int,
    nextSource: Counter,
    nextFlow: MutableState<Int?>,
) {
    // A null count ends the call before any observing or launching happens.
    val details = countFlow.value ?: return
    val condition = ThresholdCheck(itemId, fetchSource, targetSource, 1.toByte())
    val predicate = BooleanFunction(1.toByte())
    val flow = FlowSources.observe(condition)
    // Suspends until the observed flow emits a value the predicate accepts, so runSync is only
    // reached after that.
    flow.awaitFirst(predicate)
    // The flag is read after the wait, and runSync receives its negation.
    val isChanged = config.changed

    CoroutineLauncher.runSync(
        itemId,
        sizes,
        offsets,
        policy,
        batchSize,
        retryLimit,
        timeoutMillis,
        targetSource,
        nextSource,
        nextFlow,
        details.toInt(),
        !isChanged
    )
}
