package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Counts the films per tab (FilmTabLoader's mode 1). Mode 0 (whether films or series exist) waits
 * in FilmTabLoaderCases (pending/) on its lost ContentPresenceCache.
 */
internal class FilmTabLoader(
    private val codesVal: Boolean,
    private val source: VodRepository,
    private val sourceId: Long,
    private val censorship: String?,
    private val countries: List<*>,
    private val hideAdult: ByteArray?,
) {
    suspend fun invokeImpl(): Any? = loadTabCounts(source, countries)

    private suspend fun loadTabCounts(source: VodRepository, countries: List<*>): List<*> {
        val db = source.database
        val dao = db.vodEnrichDao
        // This variant also skips films and tabs hidden for the source, so it has more
        // placeholders than the plain one.
        if (codesVal) {
            // Both variants drop adult films, the 'adult' tab and rows whose rating_x10 is not
            // above zero, then count distinct cards per tab.
            val builder = StringHelpers.newBuilderFrom(
                dao,
                "SELECT f.tab_key, COUNT(DISTINCT f.card_key) AS count FROM film f WHERE f.source_id = ? AND f.country_code IN ("
            )
            // Also leaves out films and tabs that were hidden for this source
            val count = appendPlaceholdersWith(
                countries,
                builder,
                ") AND NOT f.is_adult AND f.tab_key <> 'adult' AND f.rating_x10 > 0 AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
                "?",
                " AND h.kind = 'film' AND h.`key` = f.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = "
            )
            val sql = StringHelpers.appendClosing(
                builder,
                "?",
                " AND h.kind = 'film_tab' AND h.`key` = (",
                "?",
                " || ':' || f.tab_key)) GROUP BY f.tab_key"
            )
            return Coroutines.performSuspending(
                dao.database,
                true,
                false,
                SqlQueryTask(sql, sourceId, countries, count, hideAdult, censorship, 13)
            ) as List<*>
        }
        // This plain variant applies the same filters without the hidden-entry checks.
        val sql = StringHelpers.joinList(
            countries,
            StringHelpers.newBuilderFrom(
                dao,
                "SELECT f.tab_key, COUNT(DISTINCT f.card_key) AS count FROM film f WHERE f.source_id = ? AND f.country_code IN ("
            ),
            ") AND NOT f.is_adult AND f.tab_key <> 'adult' AND f.rating_x10 > 0 GROUP BY f.tab_key"
        )
        return Coroutines.performSuspending(
            dao.database,
            true,
            false,
            QueryTask(sql, sourceId, countries, 16)
        ) as List<*>
    }
}
