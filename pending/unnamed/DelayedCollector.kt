/*
 * Turns a suspend function of InstantState into one of CoroutineScope, pairing the held state with
 * the scope's coroutine context on each call.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class DelayedCollector(
    private val delegate: suspend (InstantState) -> Unit,
    private val context: MutableState<*>,
    // Variant selector; every variant behaves the same.
    private val mode: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delegate(InstantState(context, scope.coroutineContext))
    }
}
