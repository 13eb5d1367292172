/*
 * Runs one genre-fill pass with a time limit, then enqueues the next pass with a delay chosen from
 * the outcome. A thrown error becomes a FailedFill due an hour later. Every run that is not
 * cancelled reports success, so the next pass is paced only by the delay it sets.
 */
package app.norverio.vod.fill

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import java.time.Clock
import java.util.concurrent.CancellationException
import unnamed.FillRunOutcome
import unnamed.GenreFillScheduler
import unnamed.GenreFiller
import unnamed.describe

/**
 * One bounded genre-fill background run. The worker appends its own next run,
 * with a delay derived from the run's outcome.
 */
class GenreFillWorker(
    context: Context,
    params: WorkerParameters,
    private val fill: GenreFiller,
    private val work: GenreFillScheduler,
    private val clock: Clock,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val outcome = try {
            // The run gets an 8-minute budget.
            fill.runUntil(clock.millis() + 480_000L)
        } catch (e: CancellationException) {
            // Rethrown so a stopped run neither logs a failure nor schedules a follow-up.
            throw e
        } catch (e: Exception) {
            Log.w("GenreFill", "genre-fill run failed ${e::class.java.simpleName}")
            FillRunOutcome.FailedFill(nextAttemptAt = clock.millis() + 3_600_000L, kind = "error")
        }
        val now = clock.millis()
        // No continuation should re-run faster than 30s.
        val delay = when (outcome) {
            FillRunOutcome.Progressed -> 30_000L
            FillRunOutcome.RateLimited -> 300_000L
            FillRunOutcome.Busy -> 120_000L
            FillRunOutcome.OutOfTime -> 30_000L
            is FillRunOutcome.FailedFill -> (outcome.nextAttemptAt - now).coerceAtLeast(30_000L)
            is FillRunOutcome.Deferred -> {
                val dueAt = outcome.dueAt
                // A due time closer than 30s waits 30s; for example, dueAt = now + 10_000 gives
                // 30_000. With no due time, the next run waits a day.
                if (dueAt != null) (dueAt - now).coerceAtLeast(30_000L) else 86_400_000L
            }
            FillRunOutcome.Done,
            FillRunOutcome.NothingToDo,
            FillRunOutcome.NoCredentials,
            FillRunOutcome.Disabled -> 86_400_000L
        }
        // APPEND_OR_REPLACE queues the next run behind this one instead of cancelling the run that
        // is still executing.
        work.scheduleGenreFill(delay, ExistingWorkPolicy.APPEND_OR_REPLACE)
        Log.i("GenreFill", "genre-fill run ${describe(outcome)}")
        return Result.success()
    }
}
