package unnamed

import kotlinx.coroutines.CoroutineScope

class DelayedCollector(
    private val delegate: suspend (InstantState) -> Unit,
    private val context: LazyValue2<*>,
    // Variant selector; every variant behaves the same.
    private val mode: Byte
) : suspend (CoroutineScope) -> Unit {

    /**
     * Pairs context with the caller's coroutine context; mode plays no part.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delegate(InstantState(context, scope.getCoroutineContext()))
    }
}
