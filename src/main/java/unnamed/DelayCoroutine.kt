/*
 * Suspends the caller for 250 milliseconds without blocking a thread.
 */
package unnamed

import kotlinx.coroutines.delay

class DelayCoroutine {
    suspend operator fun invoke() {
        delay(250L)
    }
}
