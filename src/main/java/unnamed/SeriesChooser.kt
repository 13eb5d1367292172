/*
 * Fetches one page of series keys for a source, one key per card. Rows must match the source, a
 * listed country and a listed category, must not be adult, and must not be hidden by version key
 * or by tab for the source fingerprint. The query runs read-only through Room without a
 * transaction.
 */
package unnamed

import androidx.room.util.performSuspending
import app.norverio.core.data.db.NorverioDatabase

class SeriesChooser(
    val dbHolder: VodRepository2,
    val sourceId: Long,
    val sourceFingerprint: String,
    val countryCodes: List<String>,
    val sourceKey: ByteArray,
    val categoryIds: List<String>,
    val isAdult: Boolean,
) {
    suspend operator fun invoke(limit: Int, offset: Int) =
        (dbHolder.database as NorverioDatabase).seriesDao.run {
            val countryCount = countryCodes.size
            val categoryCount = categoryIds.size
            // Each row becomes a 20-digit zero-padded provider order (negatives clamped to 0), a
            // colon and the key, so MIN picks the lowest order and then the lowest key. Substr
            // from position 22 drops that prefix: order 7 with key abc gives
            // 00000000000000000007:abc, which becomes abc.
            val sql = "SELECT substr(MIN(printf('%020d', CASE WHEN s.provider_order < 0 THEN 0 ELSE s.provider_order END) || ':' || s.`key`), 22) AS chosen_key" +
                " FROM series s WHERE s.source_id = ? AND s.country_code IN (${countryCodes.joinToString(",") { "?" }})" +
                " AND s.is_adult = 0 AND s.tab_key <> 'adult' AND s.category_id IN (${categoryIds.joinToString(",") { "?" }})" +
                " AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ? AND h.kind = 'series' AND h.`key` = s.version_key)" +
                " AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ? AND h.kind = 'series_tab' AND h.`key` = (? || ':' || s.tab_key))" +
                " GROUP BY s.card_key ORDER BY CASE WHEN ? THEN MAX(COALESCE(s.rating_x10, 0)) = 0 ELSE 0 END ASC," +
                " CASE WHEN ? THEN -MAX(COALESCE(s.rating_x10, 0)) ELSE 0 END ASC," +
                " CASE WHEN ? THEN -MAX(COALESCE(s.modified_at, 0)) ELSE 0 END ASC, MIN(s.provider_order) ASC, chosen_key ASC" +
                " LIMIT ? OFFSET ?"
            performSuspending(
                database,
                true,
                false,
                ChosenKeysQuery(
                    sql,
                    sourceId,
                    countryCodes,
                    countryCount,
                    categoryIds,
                    categoryCount,
                    sourceKey,
                    sourceFingerprint,
                    isAdult,
                    limit,
                    offset,
                    0
                )
            )
        }
}
