package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Builds and saves the genre record of one series. Years outside 1888 to the
 * current year are dropped. Failures other than cancellation are only logged.
 */
private suspend fun CoroutineScope.fillSeriesGenres(
    filler: GenreFillWorker,
    sourceId: Long,
    seriesId: Long,
    info: SeriesInfo,
) {
    try {
        val currentYear = filler.currentYear()
        val code = normalizeCode(info.rawCode)
        val entry = if (code != null) resolveCode(code) else null
        // 2 when no code normalizes, 1 when it resolves, 3 when it does not.
        val status = if (code == null) 2 else if (entry != null) 1 else 3
        val genres = formatGenres(info.rawGenres)
        var year = info.year
        if (year != null) {
            // Both bounds are inclusive.
            if (1888 > year || year > currentYear) {
                year = null
            }
        }
        val record = SeriesRecord(status, entry, code, genres, year, false)
        // floorDiv keeps pre-epoch times on the earlier day, e.g. -1 ms gives day -1, not 0.
        val day = Math.floorDiv(filler.clock.millis(), 86400000L).toInt()
        saveSeriesRecord(filler, sourceId, seriesId, record, day, null)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        filler.log.e("genre-fill series-page-record failed " + e.javaClass.simpleName)
    }
}
