/*
 * Runs one AdLoader through CommonUtils2.runWithDatabaseRetry, then clears the in-progress flag
 * and releases the refresh signal in a finally block, so both happen even when the load throws or
 * the coroutine is cancelled.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class GuardedTaskRunner(private val inProgress: AtomicBoolean,
    private val mutex: RefreshSignal,
    private val source: SeriesViewModel,
    private val limit: Long,
    private val key: String,
    private val offset: Long,
    private val enabled: Boolean,
    private val errorRef: AtomicReference<Any?>) {

    suspend fun run() {
        try {
            CommonUtils2.runWithDatabaseRetry(
                AdLoader(
                    source,
                    limit,
                    key,
                    offset,
                    enabled,
                    errorRef
                )
            )
        } finally {
            // The flag is cleared before the signal is released, so anything resumed by the
            // release sees the flag as false.
            this.inProgress.set(false)
            this.mutex.release(Unit)
        }
    }

}
