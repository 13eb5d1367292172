/*
 * Holds a state built by TextNormalizer.stateOf from the dispatcher; launch wraps block in a
 * StartupCoroutine and passes it, with parent, to startSession.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class TaskLauncher(dispatcher: ForwardingDispatcher, val parent: TaskLauncher?) {
    val job: SourceStateHolder = TextNormalizer.stateOf(dispatcher)

    suspend fun launch(handler: Handler3, block: suspend CoroutineScope.() -> Unit) {
        val body = StartupCoroutine(6, null, block, this)
        TextInputKt.startSession(handler, this.parent, body)
    }
}
