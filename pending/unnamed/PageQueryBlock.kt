package unnamed

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending

/**
 * The card keys of a film list over [tabKeys] for (limit, offset): one key per card (the film
 * with the lowest provider order, then the lowest key), cards in provider order. Adult films and
 * the adult tab pass only when [adult] is set; with [hideHidden], films and tabs hidden for the
 * source fingerprint are left out.
 */
class PageQueryBlock(
    val hideHidden: Boolean,
    val repository: VodRepository,
    val sourceId: Long,
    val sourceKey: String,
    val countries: List<String>,
    val fingerprint: ByteArray,
    val tabKeys: List<String>,
    val adult: Boolean,
) : suspend (Int, Int) -> List<String> {

    override suspend fun invoke(limit: Int, offset: Int): List<String> {
        val builder = StringBuilder(
            "SELECT substr(MIN(printf('%020d', CASE WHEN f.provider_order < 0 THEN 0 ELSE f.provider_order END) || ':' || f.`key`), 22) AS chosen_key FROM film f WHERE f.source_id = ? AND f.country_code IN (",
        )
        appendPlaceholders(builder, countries.size)
        builder.append(") AND f.tab_key IN (")
        appendPlaceholders(builder, tabKeys.size)
        builder.append(") AND (? = 1 OR (f.is_adult = 0 AND f.tab_key <> 'adult'))")
        if (hideHidden) {
            builder.append(
                " AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ? AND h.kind = 'film' AND h.`key` = f.version_key)" +
                    " AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ? AND h.kind = 'film_tab' AND h.`key` = (? || ':' || f.tab_key))",
            )
        }
        builder.append(" GROUP BY f.card_key ORDER BY MIN(f.provider_order) ASC, chosen_key ASC LIMIT ? OFFSET ?")
        val sql = builder.toString()
        return performSuspending(repository.database, true, false) { connection ->
            val statement = connection.prepare(sql)
            try {
                var index = 1
                statement.bindLong(index++, sourceId)
                for (country in countries) statement.bindText(index++, country)
                for (tabKey in tabKeys) statement.bindText(index++, tabKey)
                statement.bindBoolean(index++, adult)
                if (hideHidden) {
                    statement.bindBlob(index++, fingerprint)
                    statement.bindBlob(index++, fingerprint)
                    statement.bindText(index++, sourceKey)
                }
                statement.bindLong(index++, limit.toLong())
                statement.bindLong(index, offset.toLong())
                val keys = ArrayList<String>()
                while (statement.step()) keys.add(statement.getText(0))
                keys
            } finally {
                statement.close()
            }
        }
    }
}
