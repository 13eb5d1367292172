/*
 * Counts, per tab_key, the distinct rated series cards of one source in the given countries. Adult
 * rows, the adult tab, and series or tabs hidden in vod_hidden are left out. The SQL text is
 * assembled in pieces and then run as a TabCountQuery.
 */
package unnamed

import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope

/**
 * VodImportTask's task 3: the series cards with a rating, counted per tab (SeriesSectionLoader's
 * rated counts). Tasks 0-2, 4 and 5 wait in VodImportTaskCases (pending/) on the classes they name.
 */
class VodImportTask(
    val task: Byte,
    val sid: Long,
    val token: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? = run3(scope)

    private suspend fun run3(scope: CoroutineScope): Any? {
        val dao = (token as VodRepository2).database.seriesDao
        val sourceKey = first as String
        val countries = second as List<String>
        val bytes = third as ByteArray
        val builder = StringBuilder()
        builder.append("SELECT s.tab_key, COUNT(DISTINCT s.card_key) AS count FROM series s WHERE s.source_id = ? AND s.country_code IN (")
        val size = PlaceholderUtils.appendInList(
            countries, builder,
            ") AND NOT s.is_adult AND s.tab_key <> 'adult' AND s.rating_x10 > 0 AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
            "?",
            " AND h.kind = 'series' AND h.`key` = s.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = "
        )
        // The hidden-tab check joins the bound value and tab_key with a colon, so a bound X and
        // tab drama match a vod_hidden key of X:drama.
        val sql = appendAndBuild(
            builder, "?", " AND h.kind = 'series_tab' AND h.`key` = (", "?",
            " || ':' || s.tab_key)) GROUP BY s.tab_key"
        )
        // Room's performSuspending runs the query read-only and outside a transaction;
        // TabCountQuery receives appendInList's size together with the values it binds.
        return performSuspending(dao.db, true, false, TabCountQuery(sql, sid, countries, size, bytes, sourceKey, 0.toByte()))
    }
}
