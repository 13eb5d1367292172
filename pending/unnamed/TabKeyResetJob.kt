/*
 * Builds a suspend job that resets tab keys for one source and reports whether it ran. It loads a
 * playback record and stops with false before any write when the inputs fail the guard or no
 * record exists. It then queries tab rows and category rows and passes both to reconcileTabs, so
 * reconciling always follows the two reads. Next it runs one UPDATE on the film or series table
 * that moves auto_tab_key back into tab_key, and finishes with two more store calls before
 * returning true.
 */
package unnamed

internal fun tabKeyResetJob(
    sourceBytes: ByteArray,
    kind: String,
    resourceIdentifier: Long,
    db: MediaStore,
    nowMs: Long,
): suspend () -> Boolean = job@{
    // An empty sourceBytes, an unsupported kind or an identifier of zero or below skips the load,
    // and a null result from the load also ends the job with false.
    val rec = if (sourceBytes.isNotEmpty() && kind in Constants2.supportedKinds && resourceIdentifier > 0L) {
        db.database.playbackRecords().loadBatch(sourceBytes, kind, resourceIdentifier)
    } else {
        null
    } ?: return@job false

    val userKey = CategoryKeys.userCategoryKey(resourceIdentifier)
    val tabRows = Coroutines.withConnection(
        db.database.tabQueries().database,
        true,
        false,
        StoreQueryFunction(sourceBytes, kind, userKey, 6),
    )
    val categoryRows = Coroutines.withConnection(
        db.database.tabKeyUpdater().database,
        true,
        false,
        StoreQueryFunction(sourceBytes, kind, userKey, 4),
    )
    db.reconcileTabs(nowMs, kind, tabRows, categoryRows, sourceBytes)

    // The country codes for the IN clause come from the loaded record's categoryWords.
    val riverCats = CategoryLists.relatedCategories(rec.categoryWords)
    // Restore the automatic tab key for non-adult entries of this source, unless overridden
    // or some version of the same entry is adult.
    if (kind != "film") {
        // Every kind other than "film" updates the series table.
        val userPlaybackDao = db.database.tabKeyUpdater()
        val builder = StringBuilder()
        builder.append("UPDATE series SET tab_key = auto_tab_key, auto_tab_key = NULL WHERE source_id = ? AND country_code IN (")
        // appendInClause writes the IN list for riverCats and the following conditions into
        // builder, and returns the placeholder count that SqlQueryTask receives with the same
        // list.
        val placeholderCount = HashUtils.appendInClause(
            riverCats,
            builder,
            ") AND tab_key = ",
            "?",
            " AND auto_tab_key IS NOT NULL AND auto_tab_key != 'adult' AND NOT is_adult AND tab_key != 'adult' AND NOT EXISTS (SELECT 1 FROM vod_override o WHERE o.source_fp = ",
        )
        // The tail closes the override subquery and skips a row when any row of the same source
        // and version_key is adult.
        val sql = SqlStrings.appendToString(
            builder,
            "?",
            " AND o.kind = 'series' AND o.`key` = series.version_key) AND NOT EXISTS (SELECT 1 FROM series af WHERE af.source_id = series.source_id AND af.version_key = series.version_key AND (af.is_adult != 0 OR af.tab_key = 'adult'))",
        )
        Coroutines.withConnection(
            userPlaybackDao.database,
            false,
            true,
            SqlQueryTask(sql, nowMs, riverCats, placeholderCount, userKey, sourceBytes, 7),
        )
    } else {
        // Mirrors the series branch; only the table, the override kind and the last argument to
        // SqlQueryTask differ.
        val userPlaybackDao = db.database.tabKeyUpdater()
        val builder = StringBuilder()
        builder.append("UPDATE film SET tab_key = auto_tab_key, auto_tab_key = NULL WHERE source_id = ? AND country_code IN (")
        val placeholderCount = HashUtils.appendInClause(
            riverCats,
            builder,
            ") AND tab_key = ",
            "?",
            " AND auto_tab_key IS NOT NULL AND auto_tab_key != 'adult' AND NOT is_adult AND tab_key != 'adult' AND NOT EXISTS (SELECT 1 FROM vod_override o WHERE o.source_fp = ",
        )
        val sql = SqlStrings.appendToString(
            builder,
            "?",
            " AND o.kind = 'film' AND o.`key` = film.version_key) AND NOT EXISTS (SELECT 1 FROM film af WHERE af.source_id = film.source_id AND af.version_key = film.version_key AND (af.is_adult != 0 OR af.tab_key = 'adult'))",
        )
        Coroutines.withConnection(
            userPlaybackDao.database,
            false,
            true,
            SqlQueryTask(sql, nowMs, riverCats, placeholderCount, userKey, sourceBytes, 8),
        )
    }

    val userPlaybackDao = db.database.tabKeyUpdater()
    // The key passed to the next call follows kind: "film_tab" for film, "series_tab" otherwise.
    val logoskey = if (kind == "film") "film_tab" else "series_tab"
    Coroutines.withConnection(
        userPlaybackDao.database,
        false,
        true,
        StoreQueryFunction(sourceBytes, logoskey, userKey, 3),
    )
    Coroutines.withConnection(
        db.database.playbackRecords().database,
        false,
        true,
        RecordUpdateTask(sourceBytes, kind, resourceIdentifier, 5),
    )
    true
}
