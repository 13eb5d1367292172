package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.norverio.epg.load.GuideWorker

class GuideLoadScheduler(
    val appContext: Context,
    val scheduleRepository: GuideScheduleRepository,
) : GuideLoadRequester
{
    suspend fun awaitAndReschedule() {
        val date = scheduleRepository.loadValue()
        // A reload is scheduled only when the active source's guide was matched under a version other than 29007.
        if (date != null && date != 29007L) {
            enqueueGuideLoad(ExistingWorkPolicy.REPLACE, onlyIfDue = false, markRequested = false)
        }
    }


    /**
     * Enqueues guide load work.
     *
     * @param onlyIfDue Passed to the worker as input data.
     * @param markRequested Adds the "guide-load-requested" tag to the request.
     */
    fun enqueueGuideLoad(
        policy: ExistingWorkPolicy,
        onlyIfDue: Boolean,
        markRequested: Boolean,
    ) {
        // Every request needs a connected network, so the work waits until connectivity is
        // available.
        val builder = OneTimeWorkRequestBuilder<GuideWorker>()
            .setConstraints(defaultConstraints())
            .setInputData(workDataOf("only_if_due" to onlyIfDue))
        if (markRequested) {
            builder.addTag("guide-load-requested")
        }
        // All loads share the unique name "guide-load", so REPLACE cancels any pending or running
        // load and enqueues this one.
        WorkManager.getInstance(appContext).enqueueUniqueWork(
            "guide-load",
            policy,
            builder.build(),
        )
    }

    // requestLoad and requestReload enqueue identical requests.
    override fun requestLoad() {
        enqueueGuideLoad(ExistingWorkPolicy.REPLACE, onlyIfDue = false, markRequested = true)
    }

    override fun requestReload() {
        enqueueGuideLoad(ExistingWorkPolicy.REPLACE, onlyIfDue = false, markRequested = true)
    }

    companion object {
        fun defaultConstraints(): Constraints {
            return Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        }
    }
}
