package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * VodPlaybackPresenter's serial work: [before] runs at once, then, once the [previous] job has ended, [block] (a
 * suspend function of no argument) and [after].
 */
class SerialTask @JvmOverloads constructor(
    private val before: Function0<*>?,
    private val previous: Job?,
    private val block: Function1<*, *>?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val after: Function0<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        before?.invoke()
        previous?.join()
        (block as (suspend () -> Any?)?)?.invoke()
        after?.invoke()
    }
}
