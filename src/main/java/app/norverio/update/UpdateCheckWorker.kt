package app.norverio.update

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext
import unnamed.ManifestUpdateCheck
import unnamed.UpdateAvailable
import unnamed.UpdateCheckResult
import unnamed.RevocationSync
import unnamed.UpdateChecker
import unnamed.UpdateResult
import unnamed.UpdateScheduler
import unnamed.WorkScheduler

/**
 * Scheduled update check: runs one manifest check on the checker's dispatcher, then polls the
 * revocation feed, and when the check was throttled schedules the due run. The body is
 * UpdateCheckSuspend's kind 2.
 */
class UpdateCheckWorker(
    context: Context,
    params: WorkerParameters,
    private val checker: UpdateChecker,
    private val revocationFeed: RevocationSync,
    private val dueScheduler: UpdateScheduler,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // The "only_if_stale" input defaults to true, so the check is forced only when the input
        // is explicitly false.
        val forceCheck = !inputData.getBoolean("only_if_stale", true)
        val outcome: UpdateCheckResult? = try {
            withContext(checker.dispatcher) { ManifestUpdateCheck(checker, forceCheck).invoke(this) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // The follow-up step (the revocation feed) runs unless the check was throttled or not
        // eligible; its failures are ignored.
        if (outcome != UpdateResult.UpToDate && outcome != UpdateResult.Disabled) {
            try {
                withContext(revocationFeed.dispatcher) { revocationFeed.refresh(this) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
        // A throttled check asks for the time of the next due check so a run can be scheduled
        // for it; a failed query schedules nothing.
        if (outcome == UpdateResult.UpToDate) {
            val nextDue = try {
                withContext(checker.dispatcher) { checker.nextDueDelay() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (nextDue != null) scheduleDue(nextDue)
        }
        val label = when (outcome) {
            null -> "error"
            UpdateResult.Disabled -> "not_eligible"
            UpdateResult.UpToDate -> "throttled"
            UpdateResult.NoUpdate -> "up_to_date"
            is UpdateAvailable -> "update_available"
            is UpdateResult.FailedResult -> "failed_" + outcome.reason
            else -> throw NoWhenBranchMatchedException()
        }
        Log.i("NorveRio/Update", "check outcome=" + label)
        return when (outcome) {
            null -> Result.failure()
            is UpdateResult.FailedResult ->
                // Retryable failures are retried only for the first two attempts.
                if (outcome.retryable && runAttemptCount < 2) Result.retry() else Result.failure()
            else -> Result.success()
        }
    }

    private fun scheduleDue(delay: Long) {
        // A run that is itself the due run replaces the pending unique work. Any other run uses
        // KEEP, which leaves already-pending work in place.
        val replace = tags.contains("sideload-update-due-run")
        val policy = if (replace) ExistingWorkPolicy.APPEND_OR_REPLACE else ExistingWorkPolicy.KEEP
        // The scheduled run asks only for a stale check, so it never forces one. A due time
        // already in the past runs at once.
        val request = OneTimeWorkRequestBuilder<UpdateCheckWorker>()
            .setInputData(workDataOf("only_if_stale" to true))
            .setInitialDelay(if (delay < 0L) 0L else delay, TimeUnit.MILLISECONDS)
            .setConstraints(UpdateScheduler.constraints())
            .addTag("sideload-update-due-run")
            .build()
        WorkScheduler.getInstance(dueScheduler.context).enqueueUniqueWork("sideload-update-due", policy, request)
    }
}
