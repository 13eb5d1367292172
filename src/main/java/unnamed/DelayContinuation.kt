/*
 * Suspends the caller for delayMillis milliseconds, and can be cancelled.
 */
package unnamed

import kotlinx.coroutines.delay

internal class DelayContinuation(
    private val delayMillis: Long,
) {
    suspend fun run() {
        delay(delayMillis)
    }
}
