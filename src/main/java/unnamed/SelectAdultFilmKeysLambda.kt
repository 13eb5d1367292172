/*
 * Fetches one page of film keys by building the SQL at call time, since the IN list needs one
 * placeholder per country code. The query runs through performSuspending. Both branches group
 * films by version_key and keep one key per group. Pages are ordered by the lowest provider_order,
 * then by key. The filtered branch adds three NOT EXISTS checks and so three extra placeholders.
 */
package unnamed

import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending

/**
 * Loads one page of adult film keys of a source. Hidden films, hidden adult
 * tabs and hidden countries are left out only when [withTabFilter] is set.
 */
internal class SelectAdultFilmKeysLambda(
    private val withTabFilter: Boolean,
    private val source: VodRepository,
    private val sourceId: Long,
    private val countryCodes: List<String>,
    private val fingerprint: ByteArray,
) : suspend (Int, Int) -> List<String> {
    override suspend fun invoke(
        offset: Int,
        pageSize: Int,
    ): List<String> {
        val database = source.database
        if (withTabFilter) {
            val dao = database.vodEnrichDao
            val builder = StringBuilder()
            // Each candidate becomes 20 zero-padded digits, a colon and the key. For example,
            // order 7 with key abc gives 00000000000000000007:abc. MIN then picks the lowest
            // order, ties broken by key, and substr from character 22 strips the prefix back to
            // abc. Negative orders are clamped to 0, so they still sort as zero-padded digits.
            builder.append(
                "SELECT substr(MIN(printf('%020d', CASE WHEN f.provider_order < 0 THEN 0 ELSE f.provider_order END) || ':' || f.`key`), 22) AS chosen_key FROM film f WHERE f.source_id = ? AND f.is_adult = 1 AND (? = 1 OR f.country_code IN (",
            )
            val count = countryCodes.size
            // One placeholder is appended per country code; with no codes the IN list is empty and
            // matches nothing.
            appendPlaceholders(builder, count)
            builder.append(")) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
            builder.append("?")
            builder.append(
                " AND h.kind = 'film' AND h.`key` = f.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden ht WHERE ht.source_fp = ",
            )
            builder.append("?")
            // A hidden tab matches the film's country code followed by :adult.
            builder.append(
                " AND ht.kind = 'film_tab' AND ht.`key` = (f.country_code || ':adult')) AND NOT EXISTS (SELECT 1 FROM hidden hc WHERE hc.source_fp = ",
            )
            builder.append("?")
            builder.append(
                " AND hc.kind = 'country' AND hc.`key` = f.country_code) GROUP BY f.version_key ORDER BY MIN(f.provider_order) ASC, chosen_key ASC LIMIT ",
            )
            // LIMIT and OFFSET come last, so the query object must bind pageSize and offset after
            // every filter value, in this order.
            builder.append("?")
            builder.append(" OFFSET ")
            builder.append("?")
            val sql = builder.toString()
            return performSuspending(
                dao.database,
                true,
                false,
                HiddenFilteredKeysQuery(sql, sourceId, countryCodes, count, fingerprint, offset, pageSize, 1),
            )
        }
        // The unfiltered branch uses the same selection and paging without the hidden checks.
        val dao = database.vodEnrichDao
        val builder = StringBuilder()
        builder.append(
            "SELECT substr(MIN(printf('%020d', CASE WHEN f.provider_order < 0 THEN 0 ELSE f.provider_order END) || ':' || f.`key`), 22) AS chosen_key FROM film f WHERE f.source_id = ? AND f.is_adult = 1 AND (? = 1 OR f.country_code IN (",
        )
        val count = countryCodes.size
        appendPlaceholders(builder, count)
        builder.append(")) GROUP BY f.version_key ORDER BY MIN(f.provider_order) ASC, chosen_key ASC LIMIT ")
        builder.append("?")
        builder.append(" OFFSET ")
        val sql = builder.append("?").toString()
        return performSuspending(
            dao.database,
            true,
            false,
            FilmKeysQuery(sql, sourceId, countryCodes, count, offset, pageSize, 1),
        )
    }
}
