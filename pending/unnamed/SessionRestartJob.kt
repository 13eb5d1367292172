/*
 * Restarts the session only if the controller's generation still matches the snapshot, checked
 * under the state lock while the mutex is held, so a newer generation skips it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class SessionRestartJob(
    private val controller: SessionController,
    private val snapshot: SessionSnapshot,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        controller.mutex.withLock {
            val unchanged = synchronized(controller.stateLock) {
                controller.generation == snapshot.generation
            }
            if (unchanged) {
                controller.restart(null)
            }
        }
    }
}
