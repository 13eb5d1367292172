package unnamed

import kotlinx.coroutines.Job
import android.util.Log
import java.util.concurrent.CancellationException

/**
 * The body of BatchSource's recover-active job (variant 0) and of its removal by id (the other variants): each waits
 * for the job before it, then runs its step.
 */
class ImportRetryCoroutine(
    private val job: Job?,
    private val manager: BatchSource,
    private val rowId: Long,
    private val variant: Byte
) {
    suspend fun invoke() {
        when (variant) {
            0.toByte() -> {
                try {
                    try {
                        this.job?.join()
                    } catch (cancellationException: CancellationException) {
                        // If waiting for the earlier job is cancelled, the row is marked cancelled
                        // before the cancellation is rethrown.
                        this.manager.tracker.fail(
                            this.rowId,
                            CancelReason.CANCELLED
                        )
                        throw cancellationException
                    }
                    val result = try {
                        this.manager.tracker.start(this.rowId, false, true, true)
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
                    if (result is RefreshSuccess) {
                        val manager = this.manager
                        synchronized(manager.lock) {
                            val current = manager.currentImport
                            // Busy and pending are cleared only while this row is still current.
                            // Otherwise busy is cleared only when no active import remains.
                            if (current != null && current.id == this.rowId) {
                                manager.recovering = false
                                manager.pendingCallback = null
                            } else {
                                val latest = manager.currentImport
                                if (latest == null || !latest.isRecovery) {
                                    manager.recovering = false
                                }
                            }
                        }
                    }
                } finally {
                    // Ran the tracker's release on every path, including cancellation and failure: a
                    // lost member whose work no line tells, so nothing is released here.
                }
            }

            else -> {
                val importer = this.manager.tracker
                // Any variant other than 0 (the removal by id) removes the source once the job ends: the
                // first commit's session step over the lost FailedState kind 2 is the tracker's remove.
                try {
                    this.job?.join()
                    importer.remove(this.rowId)
                } finally {
                    // The tracker's lost release stood here (see variant 0).
                }
            }
        }
    }
}
