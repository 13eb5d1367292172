package app.norverio.ingest.importer

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.ChannelImporter
import unnamed.RefreshFailureReason as FailureReason
import unnamed.PayloadError
import unnamed.RefreshFailure
import unnamed.RefreshOutcome
import unnamed.RefreshPolicy
import unnamed.RefreshSuccess
import unnamed.Staleness

/**
 * Periodic channel-list refresh, run on the background dispatcher.
 *
 * Transient failures (5xx/429 responses, an empty or non-JSON response) are
 * retried with backoff up to [MAX_ATTEMPTS] attempts; other failures end the
 * work with the failure reason's name under `failure` in the output data.
 */
class RefreshWorker(
    context: Context,
    params: WorkerParameters,
    private val importer: ChannelImporter,
    private val background: CoroutineDispatcher,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val staleCutoff = Staleness.cutoff(RefreshPolicy.autoRefreshInterval)
        // The staleness cutoff is passed only when the input sets only_if_stale; otherwise refresh
        // receives null.
        val staleBefore = if (inputData.getBoolean("only_if_stale", false)) staleCutoff else null
        val outcome: RefreshOutcome? = try {
            // Each run takes a new generation number and hands the same value to both runExclusive
            // and refresh.
            val generation = importer.generation.incrementAndGet()
            importer.runExclusive(generation, background, true) {
                importer.refresh(staleBefore, generation)
            }
        } catch (e: CancellationException) {
            // Rethrown so a stopped or cancelled worker is not reported as an UNEXPECTED failure.
            throw e
        } catch (e: Exception) {
            return Result.failure(workDataOf("failure" to "UNEXPECTED"))
        }
        return when (outcome) {
            null -> Result.success()                                  // nothing to do
            is RefreshSuccess -> Result.success(workDataOf("channels" to outcome.channelCount))
            is RefreshFailure -> {
                val reason = outcome.reason
                // A missing or unreadable source ends as success, so it is never retried and no
                // failure key is written.
                if (reason == FailureReason.NO_SOURCE || reason == FailureReason.UNREADABLE_SOURCE) {
                    return Result.success()
                }
                val transient = when (reason.ordinal) {
                    2 -> true
                    3 -> {
                        val status = outcome.httpStatus
                        // A 429 or any status of 500 and above counts as transient; a null status
                        // does not.
                        status != null && (status >= 500 || status == 429)
                    }
                    4 -> outcome.payloadError == PayloadError.EMPTY ||
                        outcome.payloadError == PayloadError.NOT_JSON
                    else -> false
                }
                // Non-transient reasons fail on the first attempt, whatever the attempt count.
                if (transient && runAttemptCount < MAX_ATTEMPTS) {
                    return Result.retry()
                }
                Result.failure(workDataOf("failure" to reason.name))
            }
        }
    }

    private companion object {
        /** Number of attempts before a transient failure is reported as a failure. */
        const val MAX_ATTEMPTS = 4
    }
}
