/*
 * Calls the client with the stored request and a Position made from the callback item's position;
 * both mode branches make the same call.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DelayedCallContinuation(
    private val client: suspend (CallRequest, Position) -> Any?,
    private val request: CallRequest,
    private val callback: EventItem,
    private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        when (mode.toInt()) {
            0 -> client.invoke(request, Position(callback.position))
            else -> client.invoke(request, Position(callback.position))
        }
    }
}
