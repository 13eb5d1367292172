/*
 * These suspend extensions run the series DAO's read queries directly on its Room database, each
 * through performSuspending as a read-only call outside a transaction. Each builds its SQL text,
 * expanding every list argument into one ? per value with appendPlaceholders. It then binds values
 * by index in exactly the order the ? marks appear, steps the statement and closes it in finally.
 * Most queries end with HIDDEN_SERIES_FILTERS, so their last binds are fingerprint, fingerprint,
 * tab prefix; countWithLists runs the single-number counts built that way. Any edit to the SQL
 * text must move the binds with it, or values land on the wrong ? marks.
 */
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
    // Each row becomes a 20-digit zero-padded provider order, a colon, then the key; MIN picks the
    // lowest order and breaks ties by key text. Negative orders count as 0, so every prefix has
    // the same 20-digit form and compares as a number would.
    builder.append("SELECT substr(MIN(printf('%020d', CASE WHEN s.provider_order < 0 THEN 0 ELSE s.provider_order END) ")
    // SQLite's substr is 1-based, so starting at 22 drops the 20 digits and the colon: order 7 and
    // key k give "00000000000000000007:k", which comes back as "k".
    builder.append("|| ':' || s.`key`), 22) AS chosen_key FROM series s WHERE s.source_id = ? ")
    builder.append("AND s.country_code IN (")
    // An empty allowlist leaves "IN ()", which SQLite accepts and which matches no row, so the
    // result is empty.
    appendPlaceholders(builder, countryAllowlist.size)
    builder.append(") AND NOT s.is_adult AND s.tab_key IN (")
    appendPlaceholders(builder, visibleAllowlist.size)
    builder.append(") AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ? ")
    builder.append("AND h.kind = 'series' AND h.`key` = s.version_key) ")
    builder.append("AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ? ")
    // A tab is hidden when a series_tab row's key is the prefix, a colon and the tab key, built in
    // SQL from the bound prefix.
    builder.append("AND h.kind = 'series_tab' AND h.`key` = (? || ':' || s.tab_key)) ")
    // One result row per card: the versions that share a card_key collapse into it and give one
    // chosen key.
    builder.append("GROUP BY s.card_key ORDER BY ")
    // All three CASE marks take the same flag. With rating order on, unrated cards (highest rating
    // 0) sort after rated ones, then rating falls, then the newest change comes first: ratings 82,
    // 0, 75 give 82, 75, 0.
    builder.append("CASE WHEN ? THEN MAX(COALESCE(s.rating_x10, 0)) = 0 ELSE 0 END ASC, ")
    builder.append("CASE WHEN ? THEN -MAX(COALESCE(s.rating_x10, 0)) ELSE 0 END ASC, ")
    builder.append("CASE WHEN ? THEN -MAX(COALESCE(s.modified_at, 0)) ELSE 0 END ASC, ")
    // With the flag off every CASE gives 0, so provider order and then the chosen key decide
    // alone; OFFSET counts cards, not series rows.
    builder.append("MIN(s.provider_order) ASC, chosen_key ASC LIMIT ? OFFSET ?")
    val sql = builder.toString()
    return performSuspending(database, true, false) { connection ->
        val statement = connection.prepare(sql)
        try {
            // Bind order follows the ? marks: with 2 countries and 3 tabs, the id is 1, countries
            // 2–3, tabs 4–6, fingerprints 7 and 8, prefix 9, flags 10–12, limit 13, offset 14.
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
            // Column 0 is chosen_key, the only column selected.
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
            // The four subqueries each take the fingerprint first, at indexes 1 to 4; the
            // threshold is index 5.
            for (index in 1..4) statement.bindBlob(index, sourceFp)
            // The film stamp's 60000 ms continue threshold.
            statement.bindLong(5, 60000L)
            statement.step()
            // The stamp takes the hide count, the continue count (column 2) and the latest
            // position time (column 1), in that order, not in column order.
            CacheStamp(statement.getLong(0).toInt(), statement.getLong(2).toInt(), statement.getLong(1))
        } finally {
            statement.close()
        }
    }

/** SeriesDao.countCardsPerTab on the series DAO: its @Query with the IN list expanded, values bound. */
suspend fun PageCache.countCardsPerTab(
    sourceId: Long,
    hiddenTabPrefix: String,
    countryAllowlist: List<String>,
    sourceFp: ByteArray,
): List<SeriesTabCount> {
    val builder = StringBuilder()
    builder.append("SELECT s.tab_key, COUNT(DISTINCT s.card_key) AS count FROM series s WHERE s.source_id = ? ")
    builder.append("AND s.country_code IN (")
    appendPlaceholders(builder, countryAllowlist.size)
    // Both the adult flag and a tab named 'adult' keep a series out.
    builder.append(") AND NOT s.is_adult AND s.tab_key <> 'adult' ")
    builder.append(HIDDEN_SERIES_FILTERS)
    // DISTINCT card_key counts a card once per tab even when several of its versions sit there; a
    // card found in two tabs counts in each.
    builder.append("GROUP BY s.tab_key")
    val sql = builder.toString()
    return performSuspending(database, true, false) { connection ->
        val statement = connection.prepare(sql)
        try {
            var index = 1
            statement.bindLong(index++, sourceId)
            for (code in countryAllowlist) statement.bindText(index++, code)
            statement.bindBlob(index++, sourceFp)
            statement.bindBlob(index++, sourceFp)
            // Only one list here, so the prefix lands right after the country codes and both
            // fingerprints.
            statement.bindText(index, hiddenTabPrefix)
            val rows = ArrayList<SeriesTabCount>()
            while (statement.step()) rows.add(SeriesTabCount(statement.getText(0), statement.getLong(1).toInt()))
            rows
        } finally {
            statement.close()
        }
    }
}

/** SeriesDao.countDistinctCards on the series DAO: its @Query with the IN lists expanded, values bound. */
suspend fun PageCache.countDistinctCards(
    sourceId: Long,
    hiddenTabPrefix: String,
    countryAllowlist: List<String>,
    visibleAllowlist: List<String>,
    sourceFp: ByteArray,
): Int {
    val builder = StringBuilder()
    builder.append("SELECT COUNT(DISTINCT s.card_key) FROM series s WHERE s.source_id = ? ")
    builder.append("AND s.country_code IN (")
    appendPlaceholders(builder, countryAllowlist.size)
    builder.append(") AND NOT s.is_adult AND s.tab_key IN (")
    appendPlaceholders(builder, visibleAllowlist.size)
    builder.append(") ")
    builder.append(HIDDEN_SERIES_FILTERS)
    // The lists are bound in the order their IN clauses appear: countries first, then visible
    // tabs.
    return countWithLists(builder.toString(), sourceId, listOf(countryAllowlist, visibleAllowlist), sourceFp, hiddenTabPrefix)
}

/**
 * SeriesDao.findWatchedSeries on the series DAO, its series' keys: nothing when the source has no
 * episode position, else queryWatchedSeries' @Query (IN list expanded, values bound).
 */
suspend fun PageCache.findWatchedSeriesKeys(
    sourceId: Long,
    hiddenTabPrefix: String,
    countryAllowlist: List<String>,
    sourceFp: ByteArray,
    adultEnabled: Boolean,
): List<String> = performSuspending(database, true, false) { connection ->
    val exists = connection.prepare("SELECT EXISTS(SELECT 1 FROM play_position WHERE source_fp = ? AND kind = 'episode')")
    // A cheap EXISTS check first: with no episode position for the source, the main query cannot
    // match, so it is skipped.
    val hasPositions = try {
        exists.bindBlob(1, sourceFp)
        exists.step() && exists.getLong(0) != 0L
    } finally {
        exists.close()
    }
    if (!hasPositions) return@performSuspending emptyList<String>()
    val builder = StringBuilder()
    builder.append("SELECT s.* FROM series s WHERE s.source_id = ? AND s.country_code IN (")
    appendPlaceholders(builder, countryAllowlist.size)
    // Binding true makes "? = 1" pass every row, adult ones included; false keeps only non-adult
    // series outside the 'adult' tab.
    builder.append(") AND (? = 1 OR (s.is_adult = 0 AND s.tab_key <> 'adult')) ")
    builder.append(HIDDEN_SERIES_FILTERS)
    builder.append("AND EXISTS (SELECT 1 FROM play_position p WHERE p.source_fp = ? ")
    // A position counts for a series when it was stored under either the series key or its version
    // key.
    builder.append("AND p.kind = 'episode' AND (p.series_key = s.`key` OR p.series_key = s.version_key)) ")
    builder.append("ORDER BY s.provider_order ASC, s.`key` ASC")
    val statement = connection.prepare(builder.toString())
    try {
        var index = 1
        statement.bindLong(index++, sourceId)
        for (code in countryAllowlist) statement.bindText(index++, code)
        statement.bindBoolean(index++, adultEnabled)
        statement.bindBlob(index++, sourceFp)
        statement.bindBlob(index++, sourceFp)
        statement.bindText(index++, hiddenTabPrefix)
        // The play_position EXISTS comes after the hidden filters in the SQL, so its fingerprint
        // is the last bind.
        statement.bindBlob(index, sourceFp)
        // SELECT s.* gives no fixed column order, so the key column is looked up by name before
        // stepping.
        val keyColumn = statement.getColumnNames().indexOf("key")
        val keys = ArrayList<String>()
        while (statement.step()) keys.add(statement.getText(keyColumn))
        keys
    } finally {
        statement.close()
    }
}

/**
 * The visible series cards outside the tabs [excludedTabKeys]: the filters of the pages
 * SeriesChosenKeyQuery reads for them, counted.
 */
suspend fun PageCache.countCardsOutsideTabs(
    sourceId: Long,
    hiddenTabPrefix: String,
    countryAllowlist: List<String>,
    excludedTabKeys: List<String>,
    sourceFp: ByteArray,
): Int {
    val builder = StringBuilder()
    builder.append("SELECT COUNT(DISTINCT s.card_key) FROM series s WHERE s.source_id = ? ")
    builder.append("AND s.country_code IN (")
    appendPlaceholders(builder, countryAllowlist.size)
    // With an empty excluded list "NOT IN ()" is true for every row, so all visible non-adult
    // cards are counted.
    builder.append(") AND NOT s.is_adult AND s.tab_key <> 'adult' AND s.tab_key NOT IN (")
    appendPlaceholders(builder, excludedTabKeys.size)
    builder.append(") ")
    builder.append(HIDDEN_SERIES_FILTERS)
    return countWithLists(builder.toString(), sourceId, listOf(countryAllowlist, excludedTabKeys), sourceFp, hiddenTabPrefix)
}

/** The visible series cards of the provider categories [categoryIds], as SeriesChooser pages them. */
suspend fun PageCache.countCardsInCategories(
    sourceId: Long,
    hiddenTabPrefix: String,
    countryAllowlist: List<String>,
    categoryIds: List<String>,
    sourceFp: ByteArray,
): Int {
    val builder = StringBuilder()
    builder.append("SELECT COUNT(DISTINCT s.card_key) FROM series s WHERE s.source_id = ? ")
    builder.append("AND s.country_code IN (")
    appendPlaceholders(builder, countryAllowlist.size)
    // A series with a NULL category_id never matches the IN list and is not counted.
    builder.append(") AND s.is_adult = 0 AND s.tab_key <> 'adult' AND s.category_id IN (")
    appendPlaceholders(builder, categoryIds.size)
    builder.append(") ")
    builder.append(HIDDEN_SERIES_FILTERS)
    return countWithLists(builder.toString(), sourceId, listOf(countryAllowlist, categoryIds), sourceFp, hiddenTabPrefix)
}

/**
 * The adult series (one per version key) that the adult page (seriesChosenKeyQuery2) reads: not
 * hidden, their country's adult tab and their country not hidden.
 */
suspend fun PageCache.countAdultSeries(sourceId: Long, sourceFp: ByteArray): Int =
    performSuspending(database, true, false) { connection ->
        val statement = connection.prepare(
            "SELECT COUNT(DISTINCT s.version_key) FROM series s WHERE s.source_id = ? AND s.is_adult = 1 " +
                "AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ? AND h.kind = 'series' AND h.`key` = s.version_key) " +
                "AND NOT EXISTS (SELECT 1 FROM vod_hidden ht WHERE ht.source_fp = ? AND ht.kind = 'series_tab' " +
                "AND ht.`key` = (s.country_code || ':adult')) " +
                "AND NOT EXISTS (SELECT 1 FROM hidden hc WHERE hc.source_fp = ? AND hc.kind = 'country' AND hc.`key` = s.country_code)",
        )
        try {
            statement.bindLong(1, sourceId)
            // Index 1 is the source id; the three NOT EXISTS subqueries each take the fingerprint,
            // at 2 to 4.
            for (index in 2..4) statement.bindBlob(index, sourceFp)
            statement.step()
            statement.getLong(0).toInt()
        } finally {
            statement.close()
        }
    }

/** Whether the series tab [key] ("<country>:<tab>") is hidden for the source. */
suspend fun PageCache.isSeriesTabHidden(key: String, sourceFp: ByteArray): Boolean =
    performSuspending(database, true, false) { connection ->
        val statement = connection.prepare("SELECT EXISTS(SELECT 1 FROM vod_hidden WHERE source_fp = ? AND kind = 'series_tab' AND `key` = ?)")
        try {
            statement.bindBlob(1, sourceFp)
            statement.bindText(2, key)
            // EXISTS always yields one row holding 0 or 1, so a single step answers.
            statement.step() && statement.getLong(0) != 0L
        } finally {
            statement.close()
        }
    }

/**
 * The visible series cards per provider category, and how many of them have a rating (the film
 * count of countRatedByCategory, for series).
 */
suspend fun PageCache.countRatedByCategory(
    sourceId: Long,
    hiddenTabPrefix: String,
    countryAllowlist: List<String>,
    sourceFp: ByteArray,
): List<KeyRangeRecord> {
    val builder = StringBuilder()
    builder.append("SELECT g.category_id, COUNT(*) AS count, SUM(g.r) AS rated FROM (")
    // Inner rows are one per category and card: the comparison gives 0 or 1, and MAX marks a card
    // rated if any version has a rating above 0.
    builder.append("SELECT s.category_id AS category_id, MAX(COALESCE(s.rating_x10, 0) > 0) AS r FROM series s ")
    builder.append("WHERE s.source_id = ? AND s.country_code IN (")
    appendPlaceholders(builder, countryAllowlist.size)
    builder.append(") AND NOT s.is_adult AND s.tab_key <> 'adult' AND s.category_id IS NOT NULL ")
    builder.append(HIDDEN_SERIES_FILTERS)
    // The outer query counts cards per category and sums the marks: card A rated 0 and 70 plus
    // card B rated 0 give count 2, rated 1.
    builder.append("GROUP BY s.category_id, s.card_key) g GROUP BY g.category_id")
    val sql = builder.toString()
    return performSuspending(database, true, false) { connection ->
        val statement = connection.prepare(sql)
        try {
            var index = 1
            statement.bindLong(index++, sourceId)
            for (code in countryAllowlist) statement.bindText(index++, code)
            statement.bindBlob(index++, sourceFp)
            statement.bindBlob(index++, sourceFp)
            statement.bindText(index, hiddenTabPrefix)
            val rows = ArrayList<KeyRangeRecord>()
            while (statement.step()) {
                // The record takes the count, the rated sum and the category id, in that order.
                rows.add(KeyRangeRecord(statement.getLong(1).toInt(), statement.getLong(2).toInt(), statement.getText(0)))
            }
            rows
        } finally {
            statement.close()
        }
    }
}

/** The hidden-series and hidden-tab filters every visible-series query ends its WHERE with. */
private const val HIDDEN_SERIES_FILTERS =
    "AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ? AND h.kind = 'series' AND h.`key` = s.version_key) " +
        "AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = ? AND h.kind = 'series_tab' " +
        "AND h.`key` = (? || ':' || s.tab_key)) "

/** Runs a count whose binds are the source id, the [lists]' values, the fingerprint twice and the tab-key prefix. */
private suspend fun PageCache.countWithLists(
    sql: String,
    sourceId: Long,
    lists: List<List<String>>,
    sourceFp: ByteArray,
    hiddenTabPrefix: String,
): Int = performSuspending(database, true, false) { connection ->
    val statement = connection.prepare(sql)
    try {
        var index = 1
        statement.bindLong(index++, sourceId)
        // Values go on in list order, so callers must pass their lists in the order their IN
        // clauses appear in the SQL.
        for (list in lists) for (value in list) statement.bindText(index++, value)
        statement.bindBlob(index++, sourceFp)
        statement.bindBlob(index++, sourceFp)
        statement.bindText(index, hiddenTabPrefix)
        // A COUNT without GROUP BY always yields exactly one row, so one step is enough.
        statement.step()
        statement.getLong(0).toInt()
    } finally {
        statement.close()
    }
}
