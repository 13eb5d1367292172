/*
 * Builds SQL that picks one key per version_key among a source's adult series, filtered by country
 * and by hidden rows for the source fingerprint. It then runs the query through Room's
 * performSuspending, with HiddenFilteredKeysQuery binding the arguments.
 */
package unnamed

import androidx.room.util.performSuspending
import app.norverio.core.data.db.NorverioDatabase

suspend fun seriesChosenKeyQuery2(
    holder: VodRepository2,
    sourceId: Long,
    countries: List<String>,
    sourceFp: ByteArray,
    limit: Int,
    offset: Int
): List<String?> {
    val dao = (holder.database as NorverioDatabase).seriesDao
    val builder = StringBuilder()
    // Orders are zero-padded to 20 digits, with negatives clamped to 0, so MIN picks the lowest
    // order and then the lowest key. substr from position 22 strips the 20 digits and the colon;
    // for example, '00000000000000000003:abc' gives 'abc'.
    builder.append("SELECT substr(MIN(printf('%020d', CASE WHEN s.provider_order < 0 THEN 0 ELSE s.provider_order END) || ':' || s.`key`), 22) AS chosen_key FROM series s WHERE s.source_id = ? AND s.is_adult = 1 AND (? = 1 OR s.country_code IN (")
    val countryCount = appendPlaceholdersWith(
        countries,
        builder,
        ")) AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ",
        "?",
        " AND h.kind = 'series' AND h.`key` = s.version_key) AND NOT EXISTS (SELECT 1 FROM vod_hidden ht WHERE ht.source_fp = "
    )
    appendAll(
        builder,
        "?",
        " AND ht.kind = 'series_tab' AND ht.`key` = (s.country_code || ':adult')) AND NOT EXISTS (SELECT 1 FROM hidden hc WHERE hc.source_fp = ",
        "?",
        " AND hc.kind = 'country' AND hc.`key` = s.country_code) GROUP BY s.version_key ORDER BY MIN(s.provider_order) ASC, chosen_key ASC LIMIT "
    )
    val sql = appendAndBuild(builder, "?", " OFFSET ", "?")
    return performSuspending(
        dao.db,
        true,
        false,
        HiddenFilteredKeysQuery(sql, sourceId, countries, countryCount, sourceFp, limit, offset, 0)
    )
}
