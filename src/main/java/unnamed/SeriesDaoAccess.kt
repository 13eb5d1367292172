package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.norverio.core.data.db.NorverioDatabase

// How the series key queries reach the series DAO and its database.

fun NorverioDatabase.searchDao4(): PageCache = seriesDao

val PageCache.db: RoomDatabase get() = database

/**
 * SeriesDao.findChosenSeriesKey on the series DAO: its @Query with the IN lists expanded as Room
 * does, the named values bound where they occur.
 */
suspend fun PageCache.findChosenSeriesKey(
    sourceId: Long,
    hiddenTabPrefix: String,
    countryAllowlist: List<String>,
    sourceFp: ByteArray,
    visibleAllowlist: List<String>,
    sortByRating: Boolean,
    pageSize: Int,
    offset: Int,
): List<String> {
    val builder = StringBuilder()
    builder.append("SELECT substr(MIN(printf('%020d', CASE WHEN s.provider_order < 0 THEN 0 ELSE s.provider_order END) ")
    builder.append("|| ':' || s.`key`), 22) AS chosen_key FROM series s WHERE s.source_id = ? ")
    builder.append("AND s.country_code IN (")
    appendPlaceholders(builder, countryAllowlist.size)
    builder.append(") AND NOT s.is_adult AND s.tab_key IN (")
    appendPlaceholders(builder, visibleAllowlist.size)
    builder.append(") AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ? ")
    builder.append("AND h.kind = 'series' AND h.`key` = s.version_key) ")
    builder.append("AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ? ")
    builder.append("AND h.kind = 'series_tab' AND h.`key` = (? || ':' || s.tab_key)) ")
    builder.append("GROUP BY s.card_key ORDER BY ")
    builder.append("CASE WHEN ? THEN MAX(COALESCE(s.rating_x10, 0)) = 0 ELSE 0 END ASC, ")
    builder.append("CASE WHEN ? THEN -MAX(COALESCE(s.rating_x10, 0)) ELSE 0 END ASC, ")
    builder.append("CASE WHEN ? THEN -MAX(COALESCE(s.modified_at, 0)) ELSE 0 END ASC, ")
    builder.append("MIN(s.provider_order) ASC, chosen_key ASC LIMIT ? OFFSET ?")
    val sql = builder.toString()
    return performSuspending(database, true, false) { connection ->
        val statement = connection.prepare(sql)
        try {
            var index = 1
            statement.bindLong(index++, sourceId)
            for (code in countryAllowlist) statement.bindText(index++, code)
            for (tab in visibleAllowlist) statement.bindText(index++, tab)
            statement.bindBlob(index++, sourceFp)
            statement.bindBlob(index++, sourceFp)
            statement.bindText(index++, hiddenTabPrefix)
            repeat(3) { statement.bindBoolean(index++, sortByRating) }
            statement.bindLong(index++, pageSize.toLong())
            statement.bindLong(index, offset.toLong())
            val keys = ArrayList<String>()
            while (statement.step()) keys.add(statement.getText(0))
            keys
        } finally {
            statement.close()
        }
    }
}

/**
 * What the series lists depend on, as the film stamp: hidden series, series tabs and countries, the
 * latest episode position time (-1 when there is none) and the episodes still to continue.
 */
suspend fun PageCache.loadStamp(sourceFp: ByteArray): CacheStamp =
    performSuspending(database, true, false) { connection ->
        val statement = connection.prepare(
            "SELECT (COALESCE((SELECT COUNT(*) FROM vod_hidden WHERE source_fp = ? AND kind IN ('series', 'series_tab')), 0) " +
                "+ COALESCE((SELECT COUNT(*) FROM hidden WHERE source_fp = ? AND kind = 'country'), 0)) AS hide_count, " +
                "COALESCE((SELECT MAX(updated_at) FROM play_position WHERE source_fp = ? AND kind = 'episode'), -1) AS max_pos_at, " +
                "COALESCE((SELECT COUNT(*) FROM play_position WHERE source_fp = ? AND kind = 'episode' AND finished = 0 " +
                "AND position_ms >= ?), 0) AS continue_raw_count"
        )
        try {
            for (index in 1..4) statement.bindBlob(index, sourceFp)
            // The film stamp's 60000 ms continue threshold.
            statement.bindLong(5, 60000L)
            statement.step()
            CacheStamp(statement.getLong(0).toInt(), statement.getLong(2).toInt(), statement.getLong(1))
        } finally {
            statement.close()
        }
    }
