package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Builds and saves the genre record of one series. Years outside 1888 to the
 * current year are dropped. Failures other than cancellation are only logged.
 */
private suspend fun CoroutineScope.fillSeriesGenres(
    filler: GenreFiller,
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
        val record = SeriesFillRecord(status, entry, code, genres, year, false)
        // floorDiv keeps pre-epoch times on the earlier day, e.g. -1 ms gives day -1, not 0.
        val day = Math.floorDiv(filler.clock.millis(), 86400000L).toInt()
        saveSeriesRecord(filler, sourceId, seriesId, record, day, null)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        filler.log.e("genre-fill series-page-record failed " + e.javaClass.simpleName)
    }
}

/**
 * The series info enricher's step (a series page's `get_series_info` answer, [SeriesLoader]): records what the
 * answer says of the series [titleKey] of [sourceId] as the genre fill would, so the fill does not ask about it again.
 */
suspend fun recordSeriesPage(filler: GenreFiller, sourceId: Long, titleKey: Long, info: SeriesInfo) = coroutineScope {
    fillSeriesGenres(filler, sourceId, titleKey, info)
}

/** The genre code a series info's genre text names: the text, trimmed, or null when blank. */
fun normalizeCode(raw: String?): String? = raw?.trim()?.takeIf { it.isNotEmpty() }

/** The genre a series' genre code names ([GenreMapper.primaryGenre]), or null when no genre is known for it. */
fun resolveCode(code: String): Genre? = GenreMapper.primaryGenre(code)

/** The genre text kept in `vod_genre_text`: the answer's text, trimmed. */
fun formatGenres(raw: String?): String? = raw?.trim()?.takeIf { it.isNotEmpty() }

/** What a series page's answer gives the fill: its state (as `vod_enrich` keeps it), genre, code, genre text, year. */
class SeriesFillRecord(
    val status: Int,
    val genre: Genre?,
    val code: String?,
    val genres: String?,
    val year: Int?,
    val hasTmdb: Boolean,
)

/** Writes [record] for the series [titleKey] ([GenreFiller.save]: the `vod_enrich` row and the genre filing). */
suspend fun saveSeriesRecord(filler: GenreFiller, sourceId: Long, titleKey: Long, record: SeriesFillRecord, day: Int, originCc: String?) {
    filler.save(sourceId, "series", titleKey, record.status, record.genre, record.genres, originCc, record.year, record.hasTmdb, day)
}
