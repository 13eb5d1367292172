package unnamed

import kotlinx.coroutines.Job
import android.util.Log
import java.util.concurrent.CancellationException

class ImportRetryCoroutine(
    private val job: Job?,
    private val manager: BatchSource,
    private val rowId: Long,
    private val variant: Byte
) {
    suspend fun invoke() {
        when (variant) {
            0 -> {
                try {
                    try {
                        this.job?.join()
                    } catch (cancellationException: CancellationException) {
                        // If waiting for the earlier job is cancelled, the row is marked cancelled
                        // before the cancellation is rethrown.
                        this.manager.importer.setStatus(
                            this.rowId,
                            CancelReason.CANCELLED
                        )
                        throw cancellationException
                    }
                    val result = try {
                        this.manager.importer.runImport(this.rowId, false, true, true)
                    } catch (cancellationException: CancellationException) {
                        // Cancellation is rethrown so the general catch below never swallows it.
                        throw cancellationException
                    } catch (e: Exception) {
                        Log.w(
                            "FirstImport",
                            "recovery import failed: ${e.javaClass.simpleName}"
                        )
                        // Other failures are logged by exception type only and become null, which
                        // leaves the busy flags untouched.
                        null
                    }
                    if (result is ImportFinished) {
                        val manager = this.manager
                        synchronized(manager.lock) {
                            val current = manager.current
                            // Busy and pending are cleared only while this row is still current.
                            // Otherwise busy is cleared only when no active import remains.
                            if (current != null && current.id == this.rowId) {
                                manager.busy = false
                                manager.pending = null
                            } else {
                                val latest = manager.current
                                if (latest == null || !latest.active) {
                                    manager.busy = false
                                }
                            }
                        }
                    }
                } finally {
                    // Runs on every path, including cancellation and failure.
                    this.manager.importer.release()
                }
            }

            else -> {
                val importer = this.manager.importer
                // Any variant other than 0 runs the failed-state handler in a session once the job
                // ends. Release still always happens.
                try {
                    this.job?.join()
                    importer.withSession(
                        FailedState(
                            this.manager,
                            this.rowId,
                            null,
                            2
                        )
                    )
                } finally {
                    importer.release()
                }
            }
        }
    }
}
