package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the coroutine is cancelled. On the way out [handle] is cancelled
 * unless [abort] is set, and the failure is rethrown.
 */
internal fun cancelUnlessAborted(
    abort: AtomicBoolean,
    handle: CancelToken,
): suspend CoroutineScope.() -> Unit = {
    try {
        awaitForeverImpl()
    } catch (t: Throwable) {
        // When abort is set the handle stays live; rethrowing keeps cancellation propagating.
        if (!abort.get()) { handle.cancel() }
        throw t
    }
}
