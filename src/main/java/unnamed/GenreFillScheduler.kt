/*
 * Schedules the genre-fill worker as unique work named genre-fill that runs only on an unmetered
 * network. checkAndSchedule reads that work's current infos and replaces it with an immediate run,
 * unless a run is executing or an enqueued run is due within a minute.
 */
package unnamed

import android.content.Context
import androidx.concurrent.futures.await
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.norverio.vod.fill.GenreFillWorker
import java.time.Clock
import java.util.concurrent.TimeUnit

class GenreFillScheduler(private val context: Context, private val clock: Clock) {

    fun scheduleGenreFill(delayMillis: Long, existingWorkPolicy: ExistingWorkPolicy) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.UNMETERED)
            .build()
        val request = OneTimeWorkRequest.Builder(GenreFillWorker::class.java)
            .setConstraints(constraints)
            .setInitialDelay(delayMillis.coerceAtLeast(0L), TimeUnit.MILLISECONDS)
            .build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork("genre-fill", existingWorkPolicy, request)
    }

    suspend fun checkAndSchedule() {
        val existingWork = WorkManager.getInstance(context)
            .getWorkInfosForUniqueWork("genre-fill").await()
        if (existingWork.any { it.state == WorkInfo.State.RUNNING }) return
        val now = clock.millis()
        // A run that is already queued to start within the next minute is left alone
        if (existingWork.any { it.state == WorkInfo.State.ENQUEUED && it.nextScheduleTimeMillis <= now + 60_000L }) return
        // REPLACE swaps a later queued run for an immediate one; for example, a run due in ten
        // minutes is replaced. Work that is finished or failed, or that has no infos, also reaches
        // this call.
        scheduleGenreFill(0L, ExistingWorkPolicy.REPLACE)
    }
}
