package app.norverio.epg.load

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import unnamed.CancelToken
import unnamed.GuideLoadScheduler
import unnamed.PublicGuideSync2 as PublicGuideSync

/**
 * Scheduled due check for the guide loader. The check, and a reload when one is due,
 * run on the [background] dispatcher.
 */
internal class GuideCheckWorker(
    context: Context,
    parameters: WorkerParameters,
    private val runner: PublicGuideSync,
    private val scheduler: GuideLoadScheduler,
    private val background: CoroutineDispatcher,
) : CoroutineWorker(context, parameters) {
    override suspend fun doWork(): Result {
        return withContext(background) {
            // The due check and any sync run on background, because doWork does all of its work
            // inside withContext(background).
            val due = runner.shouldRefreshGuide()
            if (due) {
                // The stop lambda reads isStopped each time it is called, so a stop is visible
                // during the sync. runAttemptCount is 0 on the first run, so the flag is true from
                // the fifth run on.
                runner.syncWithRetry(
                    CancelToken(),
                    { isStopped },
                    runAttemptCount >= 4,
                    false,
                    true,
                )
                // This is reached only when the sync returns rather than throws. The sync outcome
                // is discarded, and the worker reports success either way.
                scheduler.awaitAndReschedule()
            }
            // Not due: return without starting a reload.
            Result.success()
        }
    }
}
