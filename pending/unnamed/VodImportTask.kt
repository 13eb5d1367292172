package unnamed

import kotlinx.coroutines.Job
import android.util.Log
import app.norverio.core.data.db.NorverioDatabase
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException

/** Coroutine bodies that run on a [CoroutineScope]; [task] selects which one runs. */
class VodImportTask(
    val task: Byte,
    val sid: Long,
    val token: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) {
    /**
     * Builds task 1: holder, input and options become first, second and third, and token stays
     * null.
     */
    constructor(holder: ProbeResultSupplierHolder, input: ProbeInput, options: ProbeOptions, sid: Long) : this(1.toByte(), sid, null, holder, input, options)

    /**
     * Any task value other than 0 to 4 runs run5.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? { return if (task == 0.toByte()) run0(scope) else if (task == 1.toByte()) run1(
        scope
    ) else if (task == 2.toByte()) run2(scope) else if (task == 3.toByte()) run3(scope) else if (task == 4.toByte()) run4(
        scope
    ) else run5(scope) }

    private suspend fun run0(scope: CoroutineScope): Any {
        val tab = (first as UByteArrayHolderSource).kind
        return try {
            (token as SourceRepository).store.replaceKeys(sid, tab, second as Set<Long>, third as Map<Long, Int>)
            Unit
        } catch (e: IOException) {
            // A failed write is logged and not rethrown, so this returns the Log.w result instead
            // of Unit.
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
            s.complete()
            tracker.release()
        }
        return Unit
    }

    private suspend fun run3(scope: CoroutineScope): Any? {
        val dao = ((token as GenreImporter).database as NorverioDatabase).getSeriesDao()
        val sourceKey = first as String
        val countries = second as List<String>
        val bytes = third as ByteArray
        val builder = StringBuilder()
        // Counts distinct cards per tab, leaving out adult, unrated and hidden series and hidden
        // tabs.
        builder.append("SELECT s.tab_key, COUNT(DISTINCT s.card_key) AS count FROM series s WHERE s.source_id = ? AND s.country_code IN (")
        // Adds one "?" per country, so the placeholders run: source id, countries, then three more
        // below.
        val size = appendInList(
            countries, builder,
            ") AND NOT s.is_adult AND s.tab_key <> 'adult' AND s.rating_x10 > 0 AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
            "?",
            " AND h.kind = 'series' AND h.`key` = s.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = "
        )
        val sql = appendAll(
            builder, "?", " AND h.kind = 'series_tab' AND h.`key` = (", "?",
            " || ':' || s.tab_key)) GROUP BY s.tab_key"
        )
        return runQuery(dao.db, true, false, TabCountQuery(sql, sid, countries, size, bytes, sourceKey, 0.toByte()))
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
        } catch (e: Exception) {
            null
        }
        // An adult series with showAdult off runs neither callback.
        if (info == null || !info.isAdult || vm.settings.preferences.showAdult.value) {
            val last = info?.playback?.lastEpisode
            // Resumes at the last episode only when episodes exist and one was recorded.
            if (info != null && info.episodes.isNotEmpty() && last != null) {
                (second as (String, Int, Int) -> Unit)(last.id, last.season, last.episode)
            } else {
                (third as () -> Unit)()
            }
        }
        return Unit
    }
}
