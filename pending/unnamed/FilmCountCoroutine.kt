/*
 * Counts distinct film cards for one source, limited to the given country codes and to the
 * category ids passed to invoke, leaving out adult rows. The SQL is built piece by piece with
 * SqlText, SqlLists and SqlParams, and the counts those helpers return go into the query block
 * with the lists they belong to. When hasTabFilter is set, two NOT EXISTS subqueries also drop
 * films and tabs listed in vod_hidden. Room's performSuspending runs the block, and its Number
 * result is turned into an Int.
 */
package unnamed

import androidx.room.util.performSuspending

class FilmCountCoroutine(
    val hasTabFilter: Boolean,
    val source: VodRepository,
    val sourceId: Long,
    val countryCode: String,
    val countryCodes: List<String>,
    val filter: ByteArray,
) : suspend (List<String>) -> Int {
    override suspend fun invoke(list: List<String>): Int {
        val database = source.database
        val db = database.vodEnrichDao
        if (hasTabFilter) {
            // Distinct film cards in the given categories, leaving out hidden films and hidden tabs
            val builder = SqlText.start(
                db,
                "SELECT COUNT(DISTINCT f.card_key) FROM film f WHERE f.source_id = ? AND f.country_code IN ("
            )
            // The count returned here goes into the query block next to countryCodes, so that
            // block can bind the country placeholders before the category ones.
            val countryCount = SqlLists.appendList(
                countryCodes,
                builder,
                ") AND f.is_adult = 0 AND f.tab_key <> 'adult' AND f.category_id IN ("
            )
            // The category ids come from the invoke argument, not from a field, so one instance
            // can count several category sets.
            val categoryCount = SqlParams.appendListThen(
                list,
                builder,
                ") AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
                "?",
                " AND h.kind = 'film' AND h.`key` = f.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = "
            )
            // The hidden-tab key is a bound value joined to the film's tab_key with ':', so a
            // hidden row matches only that one tab.
            val sql = SqlText.finish(
                builder,
                "?",
                " AND h.kind = 'film_tab' AND h.`key` = (",
                "?",
                " || ':' || f.tab_key))"
            )
            // Runs the block read-only and outside a transaction, then reads the single COUNT
            // value as a Number.
            return (performSuspending(
                db.roomDatabase,
                true,
                false,
                SqlQueryBlock(sql, sourceId, countryCodes, countryCount, list, categoryCount, filter, countryCode, 7.toByte())
            ) as Number).toInt()
        } else {
            val builder = SqlText.start(
                db,
                "SELECT COUNT(DISTINCT f.card_key) FROM film f WHERE f.source_id = ? AND f.country_code IN ("
            )
            val countryCount = SqlLists.appendList(
                countryCodes,
                builder,
                ") AND f.is_adult = 0 AND f.tab_key <> 'adult' AND f.category_id IN ("
            )
            // Closes the category list with ")" and adds no hidden-row checks, so hidden films are
            // counted in this branch.
            val sql = SqlText.closeList(list, builder, ")")
            val totalCount = (performSuspending(
                db.roomDatabase,
                true,
                false,
                SqlCountBlock(sql, sourceId, countryCodes, countryCount, list, 1.toByte())
            ) as Number).toInt()
            return totalCount
        }
    }
}
