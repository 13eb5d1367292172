/*
 * Serializes suspend blocks through one Mutex and returns each block's result.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LockedExecutor {
    val mutex = Mutex()

    suspend fun <T> runLocked(block: suspend () -> T): T {
        mutex.withLock {
            return block()
        }
    }
}
