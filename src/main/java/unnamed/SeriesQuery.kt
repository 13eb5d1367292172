/*
 * Builds the SQL for one page of series cards from a source and runs it through FetchSeriesBlock
 * inside a database transaction. Each card_key group yields one chosen key. Adult rows are
 * excluded, as are rows hidden per series or per tab under the source fingerprint. kind 0 orders
 * by provider order. Any other kind also requires modified_at and puts the newest cards first.
 */
package unnamed

import app.norverio.core.data.db.NorverioDatabase

internal class SeriesQuery(
    private val database: NorverioDatabase,
    private val sourceId: Long,
    private val sourceFingerprint: String,
    private val countryCodes: List<String>,
    private val hiddenKeys: ByteArray,
    private val kind: Byte,
) {
    suspend operator fun invoke(limit: Int, offset: Int): List<RollupRow> {
        val dao = database.searchDao4()
        val countryCodes1 = countryCodes
        val hiddenKeys1 = hiddenKeys
        var sql: StringBuilder
        var inputSize: Int
        if (kind == 0.toByte()) {
            sql = StringBuilder()
            // Negative provider_order values are raised to 0 and padded to 20 digits before the
            // key, so MIN picks the lowest order and breaks ties by key. substr from 22 then drops
            // the digits and the colon: order 7 with key ab gives 00000000000000000007:ab, which
            // becomes ab.
            sql.append("SELECT substr(MIN(printf('%020d', CASE WHEN s.provider_order < 0 THEN 0 ELSE s.provider_order END) || ':' || s.`key`), 22) AS chosen_key FROM series s WHERE s.source_id = ? AND s.country_code IN (")
            inputSize = PlaceholderUtils.appendInList(
                countryCodes1, sql,
                ") AND NOT s.is_adult AND s.tab_key <> 'adult' AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
                "?",
                " AND h.kind = 'series' AND h.`key` = s.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
            )
            sql.append("?")
            // The hidden tab key is matched against the bound value, a colon and the row's
            // tab_key.
            sql.append(" AND h.kind = 'series_tab' AND h.`key` = (")
            sql.append("?")
            // This MIN(provider_order) is unclamped, so negative orders sort before 0 even though
            // chosen_key treats them as 0.
            sql.append(" || ':' || s.tab_key)) GROUP BY s.card_key ORDER BY MIN(s.provider_order) ASC, chosen_key ASC LIMIT ")
            sql.append("?")
            sql.append(" OFFSET ")
            sql.append("?")
        } else {
            StringBuilder().apply {
                append("SELECT substr(MIN(printf('%020d', CASE WHEN s.provider_order < 0 THEN 0 ELSE s.provider_order END) || ':' || s.`key`), 22) AS chosen_key FROM series s WHERE s.source_id = ? AND s.country_code IN (")
                inputSize = PlaceholderUtils.appendInList(
                    countryCodes1, this,
                    ") AND s.modified_at IS NOT NULL AND NOT s.is_adult AND s.tab_key <> 'adult' AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
                    "?",
                    " AND h.kind = 'series' AND h.`key` = s.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
                )
                append("?")
                append(" AND h.kind = 'series_tab' AND h.`key` = (")
                append("?")
                // Provider order and chosen key only break ties between cards with the same latest
                // modified_at.
                append(" || ':' || s.tab_key)) GROUP BY s.card_key ORDER BY MAX(s.modified_at) DESC, MIN(s.provider_order) ASC, chosen_key ASC LIMIT ")
                append("?")
                append(" OFFSET ")
                append("?")
            }.also { sql = it }
        }
        return Coroutines.runInTransaction(
            dao.db, true, false,
            FetchSeriesBlock(
                sql = sql.toString(),
                sourceId = sourceId,
                countryCodes = countryCodes1,
                inputSize = inputSize,
                hiddenKeys = hiddenKeys1,
                sourceFingerprint = sourceFingerprint,
                limit = limit,
                offset = offset,
                kind = kind,
            ),
        ) as List<RollupRow>
    }
}
