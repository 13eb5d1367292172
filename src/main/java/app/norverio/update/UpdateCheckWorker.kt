package app.norverio.update

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import unnamed.RevocationSync
import unnamed.SuspendLambda2
import unnamed.UpdateCheckSuspend
import unnamed.UpdateChecker
import unnamed.UpdateScheduler

/**
 * Scheduled update check: runs one manifest check on the checker's dispatcher, then polls the
 * revocation feed, and when the check was throttled schedules the due run. The body is
 * UpdateCheckSuspend's kind 2, which reads the worker's parameters as [background], the revocation
 * feed as [followUp] and the due run's scheduler as [scheduler].
 */
class UpdateCheckWorker(
    context: Context,
    params: WorkerParameters,
    val checker: UpdateChecker,
    val followUp: RevocationSync,
    val scheduler: UpdateScheduler,
) : CoroutineWorker(context, params) {
    val background: WorkerParameters = params

    @Suppress("UNCHECKED_CAST")
    override suspend fun doWork(): Result =
        coroutineScope(SuspendLambda2.withSinkCompletion(UpdateCheckSuspend(this, null)) as suspend CoroutineScope.() -> Result)
}
