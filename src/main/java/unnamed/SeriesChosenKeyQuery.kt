/*
 * Returns one page of chosen series keys, one per card, for a source. Variant 0 builds the SQL
 * text itself and runs it against the DAO's database, and every other variant passes the same
 * inputs to the DAO's own query. Each branch casts policy to a different type, so a policy that
 * does not match the variant throws ClassCastException.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase

/**
 * Pages through one representative `series` key per card, skipping adult and hidden rows.
 */
public class SeriesChosenKeyQuery(
    private val holder: VodRepository2,
    private val sourceId: Long,
    private val sourceFingerprint: String,
    private val countryCodes: List<String>,
    private val tabKeys: ByteArray,
    private val excludedTabKeys: List<String>,
    private val policy: Any,
    private val variant: Byte,
) : suspend (Int, Int) -> Any? {
    override suspend operator fun invoke(limit: Int, offset: Int): Any? {
        val dao = (holder.database as NorverioDatabase).seriesDao
        if (variant.toInt() == 0) {
            val adultPolicy = (policy as FilmQueryParams).sort.sortByRating()
            val countryCount = countryCodes.size
            val excludedCount = excludedTabKeys.size
            val sql = buildString {
                // Each row is ranked by its provider_order padded to 20 digits, with negatives
                // clamped to 0, joined to its key by ':'. MIN keeps the lowest order per card,
                // with ties going to the smaller key, and substr from position 22 drops the
                // 21-character prefix. Example: order 7 and key abc give 00000000000000000007:abc,
                // returned as abc.
                append("SELECT substr(MIN(printf('%020d', CASE WHEN s.provider_order < 0 THEN 0 ELSE s.provider_order END) || ':' || s.`key`), 22) AS chosen_key")
                append(" FROM series s")
                append(" WHERE s.source_id = ?")
                append(" AND s.country_code IN (")
                BuilderUtils.appendFinish(this, countryCount)
                append(") AND NOT s.is_adult AND s.tab_key <> 'adult' AND s.tab_key NOT IN (")
                BuilderUtils.appendFinish(this, excludedCount)
                append(") AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
                append("?")
                append(" AND h.kind = 'series' AND h.`key` = s.version_key)")
                append(" AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ")
                append("?")
                append(" AND h.kind = 'series_tab' AND h.`key` = (")
                append("?")
                append(" || ':' || s.tab_key))")
                append(" GROUP BY s.card_key")
                // Each CASE is switched by a bound flag and yields 0, with no effect, when the
                // flag is off. When the flags are on, unrated cards sort after rated ones, then
                // higher ratings come first, then newer modified_at values.
                append(" ORDER BY CASE WHEN ")
                append("?")
                append(" THEN MAX(COALESCE(s.rating_x10, 0)) = 0 ELSE 0 END ASC,")
                append(" CASE WHEN ")
                append("?")
                append(" THEN -MAX(COALESCE(s.rating_x10, 0)) ELSE 0 END ASC,")
                append(" CASE WHEN ")
                append("?")
                append(" THEN -MAX(COALESCE(s.modified_at, 0)) ELSE 0 END ASC,")
                // Provider order and then the chosen key break any ties the flags leave.
                append(" MIN(s.provider_order) ASC,")
                append(" chosen_key ASC")
                append(" LIMIT ")
                append("?")
                append(" OFFSET ")
                append("?")
            }
            return Coroutines.performSuspending(
                dao.database,
                true,
                false,
                SqlQuery2(
                    sql,
                    sourceId,
                    countryCodes,
                    countryCount,
                    excludedTabKeys,
                    excludedCount,
                    tabKeys,
                    sourceFingerprint,
                    adultPolicy,
                    limit,
                    offset,
                    2,
                ),
            )
        }
        val adultPolicy = (policy as ItemCount).sortByRating()
        return dao.findChosenSeriesKey(sourceId, sourceFingerprint, countryCodes, tabKeys, excludedTabKeys, adultPolicy, limit, offset)
    }
}
