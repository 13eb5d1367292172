package unnamed

import kotlinx.coroutines.sync.Mutex

/**
 * Skips a fetch while another one is running or when the last recorded fetch was less than a second ago.
 */
class ThrottledLoader {
    private val mutex = Mutex()

    @Volatile
    private var lastFetchMillis = Long.MIN_VALUE

    suspend fun <T> fetchThrottled(
        onSkipped: () -> T,
        block: suspend (markFetched: () -> Unit) -> T,
    ): T {
        // another fetch is already running, so skip this one
        if (!mutex.tryLock()) return onSkipped()

        return try {
            // nanoTime is monotonic, so wall-clock changes cannot shorten or stretch the
            // one-second window.
            val now = System.nanoTime() / 1_000_000
            val last = lastFetchMillis
            // Long.MIN_VALUE means nothing recorded yet; only markFetched records a time, so a
            // block that never calls it is never throttled.
            if (last != Long.MIN_VALUE && now - last < 1_000L) {
                onSkipped()
            } else {
                block { lastFetchMillis = System.nanoTime() / 1_000_000 }
            }
        } finally {
            mutex.unlock()
        }
    }
}
