package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * Stores the next counter value in [counterHolder] and runs [data] in [scope].
 * Records the operation only if the [logOperation] parameter is set to true.
 */
suspend fun CounterIncrementJob(
    counterHolder: ValueHolder3,
    logger: CounterSource,
    scope: CoroutineScopeHolder,
    data: Any?,
    logOperation: Boolean,
) {
    // Take the incremented counter value
    counterHolder.value = (logger.counters().state.counter as AtomicInteger).incrementAndGet()

    // Check if scope is already closed
    check(!scope.closed.get()) {
        "This scope has already been closed."
    }

    // The counter has already advanced even when the closed check throws. The block only runs in
    // an open scope.
    runInContext(scope.context, ScopedBlock(scope, data, null))

    // Record the operation with the counter value
    if (logOperation) {
        // The entry is keyed by the hash of data, with 0 used for null data.
        logger.entries.add(
            LogUnit2(
                data?.hashCode() ?: 0,
                counterHolder.value,
                data,
            )
        )
    }
}
