/*
 * Moves one source's catalogue rows from an automatic tab key to a chosen version key and records
 * the move as a tab override. run rejects invalid or disallowed input with -1. Otherwise it
 * re-tabs rows still carrying an earlier override's key, then hands the remaining rows to the
 * catalogue DAO, and finally swaps conflicting overrides for a new one. The result is the sum of
 * both row counts.
 */
package unnamed

import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending

class TabKeyUpdater2(
    private val sourceFp: ByteArray,
    private val kind: String,
    private val countryCode: String,
    private val autoTabKey: String,
    private val versionKey: String,
    private val store: TabOverrideStore,
    private val sourceId: Long,
    private val timestamp: Long
) {
    /**
     * Returns -1 for rejected input, otherwise the number of rows changed by both updates.
     */
    suspend fun run(): Int {
        // A move onto the same key is refused, as is any kind outside VodKinds.movableKinds.
        if (sourceFp.isEmpty() || kind !in VodKinds.movableKinds || countryCode.isBlank() || autoTabKey.isBlank() ||
            versionKey.isBlank() || autoTabKey == versionKey
        ) return -1
        if (autoTabKey == "adult" || versionKey == "adult") return -1
        if (EntityBuilders.isReserved(autoTabKey)) return -1
        if (!store.isMoveAllowed(sourceFp, kind, countryCode, autoTabKey, versionKey)) return -1

        val existing = store.database.tabOverrideDao().find(sourceFp, kind, countryCode, autoTabKey)
        val countryCodes = TabKeyLists.countryCodesFor(countryCode)
        val autoTabKeys = TabKeyLists.autoTabKeysFor(autoTabKey)
        val isMovie = kind == "film"

        // Rows still carrying the previous override's tab key are moved to the new one.
        val strippedDownCount = if (existing == null || existing.city == versionKey) {
            // No earlier override, or one that already targets versionKey, leaves nothing to
            // strip.
            0
        } else {
            val previousTabKey = existing.city
            val builder = StringBuilder()
            if (isMovie) {
                builder.append("UPDATE film SET tab_key = ? WHERE source_id = ? AND country_code IN (")
            } else {
                builder.append("UPDATE series SET tab_key = ? WHERE source_id = ? AND country_code IN (")
            }
            // Binding below must follow placeholder order: versionKey, sourceId, each country
            // code, the previous key, each auto key, then sourceFp. With two country codes and one
            // auto key, sourceFp lands at index 7.
            StringHelpers.appendPlaceholders(countryCodes, builder, ") AND tab_key = ", "?", " AND auto_tab_key IN (")
            if (isMovie) {
                // Adult rows are skipped, as are rows whose version key has its own vod_override
                // for this source and version keys with any adult sibling in the same source.
                StringHelpers.appendPlaceholders(
                    autoTabKeys,
                    builder,
                    ") AND NOT is_adult AND tab_key != 'adult' AND NOT EXISTS (SELECT 1 FROM vod_override o WHERE o.source_fp = ",
                    "?",
                    " AND o.kind = 'film' AND o.`key` = film.version_key) AND NOT EXISTS (SELECT 1 FROM film af WHERE af.source_id = film.source_id AND af.version_key = film.version_key AND (af.is_adult != 0 OR af.tab_key = 'adult'))"
                )
            } else {
                StringHelpers.appendPlaceholders(
                    autoTabKeys,
                    builder,
                    ") AND NOT is_adult AND tab_key != 'adult' AND NOT EXISTS (SELECT 1 FROM vod_override o WHERE o.source_fp = ",
                    "?",
                    " AND o.kind = 'series' AND o.`key` = series.version_key) AND NOT EXISTS (SELECT 1 FROM series af WHERE af.source_id = series.source_id AND af.version_key = series.version_key AND (af.is_adult != 0 OR af.tab_key = 'adult'))"
                )
            }
            val sql = builder.toString()
            performSuspending(store.database, false, true) { connection ->
                connection.prepare(sql).use { statement ->
                    var index = 1
                    statement.bindText(index++, versionKey)
                    statement.bindLong(index++, sourceId)
                    for (code in countryCodes) {
                        statement.bindText(index++, code)
                    }
                    statement.bindText(index++, previousTabKey)
                    for (key in autoTabKeys) {
                        statement.bindText(index++, key)
                    }
                    // index already points past the last auto key, so no increment is needed here.
                    statement.bindBlob(index, sourceFp)
                    statement.step()
                    // Reads the connection's changed-row count after the single step of this
                    // UPDATE.
                    getTotalChangedRows(connection)
                }
            }
        }

        val catalogDao = store.database.catalogDao()
        val tail = if (isMovie) {
            catalogDao.updateFilmTabs(sourceId, sourceFp, countryCodes, autoTabKeys, versionKey)
        } else {
            catalogDao.updateSeriesTabs(sourceId, sourceFp, countryCodes, autoTabKeys, versionKey)
        }
        val total = strippedDownCount + tail

        val overrideDao = store.database.tabOverrideDao()
        // Overrides that clash with the new one are deleted before it is inserted.
        overrideDao.deleteConflicting(versionKey, sourceFp, kind, countryCode, autoTabKey)
        overrideDao.insert(
            TabOverrideEntity(sourceFp, kind, countryCode, autoTabKey, versionKey, null, timestamp)
        )
        return total
    }
}
