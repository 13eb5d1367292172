/*
 * Serializes suspend blocks on one mutex and gives runWithDelay callers priority over runExclusive
 * callers. runExclusive gives up with SkippedRun whenever a priority caller is counted, and
 * exposes its token while it runs. runWithDelay counts itself, waits up to two seconds for the
 * lock, then cancels the running token and waits without limit.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.withTimeoutOrNull

class SuspendRunner {
    val mutex = Mutex()

    // Number of runWithDelay calls in progress; while above zero, runExclusive is skipped.
    val priorityWaiters = AtomicInteger(0)
    @Volatile var activeToken: CancelToken? = null

    fun cancelJob() {
        activeToken?.cancel()
    }

    suspend fun <T> runExclusive(token: CancelToken, block: suspend () -> T): Any {
        if (priorityWaiters.get() > 0) {
            return SkippedRun
        }
        mutex.lock()
        try {
            // Checked again after locking, since a priority caller may have arrived while this
            // call waited for the mutex.
            if (priorityWaiters.get() > 0) {
                return SkippedRun
            }
            // Set here so cancelJob or a timed-out runWithDelay can cancel this block; it is
            // cleared before the lock is released.
            activeToken = token
            try {
                return CompletedRun(block())
            } finally {
                activeToken = null
            }
        } finally {
            mutex.unlock(null)
        }
    }

    suspend fun <T> runWithDelay(block: suspend () -> T): T {
        // Counted before locking, so any runExclusive call that starts from now on returns
        // SkippedRun.
        priorityWaiters.incrementAndGet()
        try {
            val locked = withTimeoutOrNull(2000L) { mutex.lock() }
            if (locked == null) {
                // The lock was not free in time: cancel the running job and wait for it.
                activeToken?.cancel()
                mutex.lock()
            }
            try {
                return block()
            } finally {
                mutex.unlock(null)
            }
        } finally {
            priorityWaiters.decrementAndGet()
        }
    }
}
