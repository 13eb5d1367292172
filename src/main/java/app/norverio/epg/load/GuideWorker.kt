package app.norverio.epg.load

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import unnamed.CancelToken
import unnamed.PublicGuideSync2 as PublicGuideSync
import unnamed.SyncOutcome
import unnamed.SyncStoppedException

/**
 * Scheduled guide refresh.
 *
 * With `only_if_due` set and `public_only` unset, the worker first asks whether a refresh is
 * due and returns NOT_DUE if it isn't. Otherwise it runs the sync and maps the outcome
 * to [Result.success]/[Result.retry]/[Result.failure] with a `result` output value; from the
 * fourth attempt on a retry outcome becomes a failure. On cancellation the token is cancelled
 * and the cancellation is rethrown.
 */
internal class GuideWorker(
    context: Context,
    parameters: WorkerParameters,
    private val runner: PublicGuideSync,
    private val background: CoroutineDispatcher,
    private val io: CoroutineDispatcher,
) : CoroutineWorker(context, parameters) {
    /**
     * Each run gets its own CancelToken.
     */
    override suspend fun doWork(): Result =
        withContext(background) { performSync(CancelToken()) }

    private suspend fun performSync(token: CancelToken): Result {
        val attempts = runAttemptCount
        val onlyIfDue = inputData.getBoolean("only_if_due", false)
        val publicOnly = inputData.getBoolean("public_only", false)
        return try {
            // A public_only run skips the due check even when only_if_due is set.
            if (!publicOnly && onlyIfDue) {
                val due = runner.shouldRefreshGuide()
                if (!due) {
                    // Returning from inside try reports success with NOT_DUE, and no sync is
                    // started.
                    return Result.success(workDataOf("result" to "NOT_DUE"))
                }
            }
            // attempts >= 4 is the same limit the RETRY branch uses below. Since runAttemptCount
            // starts at 0, the fifth run (attempts = 4) is the last one allowed to end in retry.
            val loaded = runner.syncWithRetry(
                token,
                { isStopped },
                attempts >= 4,
                onlyIfDue,
                publicOnly,
            )
            when (loaded) {
                SyncOutcome.SUCCESS -> Result.success(workDataOf("result" to "SUCCESS"))
                // With attempts 3 this gives Result.retry(); with attempts 4 it gives a failure
                // with result RETRY.
                SyncOutcome.RETRY -> if (attempts < 4) Result.retry() else {
                    Result.failure(workDataOf("result" to "RETRY"))
                }
                SyncOutcome.FAILURE -> Result.failure(workDataOf("result" to "FAILURE"))
            }
        } catch (cancelled: CancellationException) {
            // The token is cancelled before the rethrow, and the rethrow leaves the worker
            // cancelled rather than failed. This catch has to stay ahead of the Exception catch,
            // which would otherwise swallow the cancellation.
            token.cancel()
            throw cancelled
        } catch (stopped: SyncStoppedException) {
            Result.failure(workDataOf("result" to "STOPPED"))
        } catch (error: Exception) {
            // Any other exception ends in failure, never in retry.
            Result.failure(workDataOf("result" to "UNEXPECTED"))
        }
    }
}
