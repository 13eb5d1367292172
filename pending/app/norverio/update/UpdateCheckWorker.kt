package app.norverio.update

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import unnamed.DueScheduler
import unnamed.RevocationFeed
import unnamed.UpdateChecker

/**
 * Scheduled update check: polls the revocation feed and the update checker on
 * the background dispatcher and hands the result to the scheduler.
 */
class UpdateCheckWorker(
    context: Context,
    params: WorkerParameters,
    private val checker: UpdateChecker,
    private val revocationFeed: RevocationFeed,
    private val background: CoroutineDispatcher,
    private val dueScheduler: DueScheduler,
) : CoroutineWorker(context, params) {

    /**
     * checkNotNull throws if revocationSeq is null; nothing here catches it, so the run fails.
     */
    override suspend fun doWork(): Result = withContext(background) {
        // Revocation poll first, then the update check itself.
        revocationFeed.refresh(checkNotNull(checker.revocationSeq))
        val result = checker.run(checker.revocationSeq)
        // noteRelease is called before seekAndSolve, and only when nothing is due.
        if (result is UpdateCheckResult.NothingDue) dueScheduler.noteRelease()
        dueScheduler.seekAndSolve(result)
        // Every completed check returns success; no retry is ever requested here.
        Result.success()
    }
}
