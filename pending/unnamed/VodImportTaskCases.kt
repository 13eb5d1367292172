/*
 * Runs one of five jobs picked by task. Each job takes its inputs from token, first, second and
 * third by unchecked casts, so callers must pass the types its case expects. Case 0 replaces
 * stored keys for a tab. Cases 1 and 2 run tracked work and release their tracking in finally
 * blocks. Case 4 runs a SeriesSaveBlock in a transaction, and case 5 loads a series and calls one
 * of two callbacks.
 */
package unnamed

import kotlinx.coroutines.Job
import android.util.Log
import app.norverio.core.data.db.NorverioDatabase
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException

/**
 * VodImportTask's tasks 0-2, 4 and 5, split off from it with their lines kept (task 3, the series
 * rated counts per tab, is VodImportTask in the build); they wait on the classes they name.
 */
class VodImportTaskCases(
    val task: Byte,
    val sid: Long,
    val token: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) {
    /**
     * Builds case 1 with holder in first, input in second, options in third and token null,
     * matching run1's casts.
     */
    constructor(holder: ProbeResultSupplierHolder, input: ProbeInput, options: ProbeOptions, sid: Long) : this(1.toByte(), sid, null, holder, input, options)

    /**
     * Every task value other than 0, 1, 2 and 4 runs run5, including 3.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? { return if (task == 0.toByte()) run0(scope) else if (task == 1.toByte()) run1(
        scope
    ) else if (task == 2.toByte()) run2(scope) else if (task == 4.toByte()) run4(
        scope
    ) else run5(scope) }

    private suspend fun run0(scope: CoroutineScope): Any {
        val tab = (first as UByteArrayHolderSource).kind
        return try {
            (token as SourceRepository).store.replaceKeys(sid, tab, second as Set<Long>, third as Map<Long, Int>)
            Unit
        } catch (e: IOException) {
            // On IOException the failure is logged with the tab kind and Log.w's Int is returned
            // instead of Unit; other exceptions propagate.
            Log.w("VodImport", "carry-pending kind=" + tab + " write failed=IOException")
        }
    }

    private suspend fun run1(scope: CoroutineScope): Any {
        val p = first as ProbeResultSupplierHolder
        val tracker = p.runTracker
        val job = jobOf(scope.coroutineContext)
        var err: CancellationException? = null
        try {
            p.isRunning = true
            p.mutex.mutate(MutationPriority.Default, ProbeMutation(second as ProbeInput, p, third as ProbeOptions, sid, job, null))
            tracker.touch()
        } catch (t: CancellationException) {
            // Only a cancellation is recorded, so tracker.finish also receives null when mutate
            // fails with any other exception.
            err = t
            throw t
        } finally {
            p.isRunning = false
            tracker.finish(err)
            p.isPending = false
        }
        return Unit
    }

    private suspend fun run2(scope: CoroutineScope): Any {
        val s = second as CompletionSignal
        val d = token as BatchSource
        val tracker = d.jobTracker
        try {
            d.runBatch(sid, first as Job, s, third as suspend () -> Unit)
        } finally {
            // The signal is completed and the tracker released even when runBatch throws or is
            // cancelled.
            s.complete()
            tracker.release()
        }
        return Unit
    }

    private suspend fun run4(scope: CoroutineScope): Any {
        val dao = (token as SeriesStore).database.getSeriesDao()
        val key = (first as Series).key
        runTransaction(dao.db, SeriesSaveBlock(dao, sid, key, second as SeriesDetail, third as ArrayList<String>, null, 1.toByte()))
        return Unit
    }

    private suspend fun run5(scope: CoroutineScope): Any {
        val vm = token as SeriesViewModel
        val info = try {
            vm.repository.loadSeries(sid, first as String)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // No callback runs for an adult series while showAdult is off. Otherwise second gets the
        // last episode's id, season and number when episodes exist and playback has a last
        // episode, and third runs in all other cases, including a failed load.
        if (info == null || !info.isAdult || vm.settings.preferences.showAdult.value) {
            val last = info?.playback?.lastEpisode
            if (info != null && info.episodes.isNotEmpty() && last != null) {
                (second as (String, Int, Int) -> Unit)(last.id, last.season, last.episode)
            } else {
                (third as () -> Unit)()
            }
        }
        return Unit
    }
}
