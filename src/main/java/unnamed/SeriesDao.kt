/*
 * Room data access for the series rows of each source. It covers whole-set replacement with
 * sync-log trimming, per-row patch updates and filtered reads. Most reads share one visibility
 * filter: the source id, a country allowlist, no adult rows, and two vod_hidden checks keyed by
 * the source fingerprint. One check matches the row's version_key under kind 'series', the other
 * matches the prefix, ':' and tab_key under kind 'series_tab'. Card queries group rows by
 * card_key, so several rows count and page as one card.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface SeriesDao {
    /** Writes each patch onto the series row with the same key in [sourceId]. */
    suspend fun applySeriesPatches(sourceId: Long, patches: ArrayList<SeriesPatch>) {
        // Each patch runs its own UPDATE, and a key with no row in the source changes nothing and
        // raises no error. The method has no @Transaction, so each update stands on its own.
        for (patch in patches) {
            updateSeries(
                sourceId,
                patch.key,
                patch.ratingX10,
                patch.providerOrder,
                patch.countryCode,
                patch.tabKey,
                patch.cardKey,
                patch.modifiedAt,
            )
        }
    }

    /**
     * The nullable ratingX10 can set rating_x10 to NULL. The key column is backquoted because key
     * is an SQL keyword.
     */
    @Query(
        "UPDATE series SET rating_x10 = :ratingX10, provider_order = :providerOrder, country_code = :countryCode, " +
            "tab_key = :tabKey, card_key = :cardKey, modified_at = :modifiedAt WHERE source_id = :sourceId AND `key` = :key",
    )
    suspend fun updateSeries(
        sourceId: Long,
        key: String,
        ratingX10: Int?,
        providerOrder: Int,
        countryCode: String,
        tabKey: String,
        cardKey: String,
        modifiedAt: Int,
    )

    /** Visible series that have an episode play position; empty when the source has no episode positions at all. */
    suspend fun findWatchedSeries(
        sourceId: Long,
        hiddenTabPrefix: String,
        countryAllowlist: List<String>,
        sourceFp: ByteArray,
        adultEnabled: Boolean,
    ): List<Series> {
        // This cheap EXISTS check skips the full filtered query when the fingerprint has no
        // episode positions at all.
        if (!hasEpisodePositions(sourceFp)) return emptyList()
        return queryWatchedSeries(sourceId, countryAllowlist, adultEnabled, sourceFp, hiddenTabPrefix)
    }

    @Query("SELECT EXISTS(SELECT 1 FROM play_position WHERE source_fp = :sourceFp AND kind = 'episode')")
    suspend fun hasEpisodePositions(sourceFp: ByteArray): Boolean

    /**
     * Adult rows pass here when adultEnabled is true, unlike the card queries. A play position
     * counts if its series_key equals either the row's key or its version_key.
     */
    @Query(
        "SELECT s.* FROM series s WHERE s.source_id = :sourceId AND s.country_code IN (:countryAllowlist) " +
            "AND (:adultEnabled = 1 OR (s.is_adult = 0 AND s.tab_key <> 'adult')) " +
            "AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = :sourceFp " +
            "AND h.kind = 'series' AND h.`key` = s.version_key) " +
            "AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = :sourceFp " +
            "AND h.kind = 'series_tab' AND h.`key` = (:hiddenTabPrefix || ':' || s.tab_key)) " +
            "AND EXISTS (SELECT 1 FROM play_position p WHERE p.source_fp = :sourceFp " +
            "AND p.kind = 'episode' AND (p.series_key = s.`key` OR p.series_key = s.version_key)) " +
            "ORDER BY s.provider_order ASC, s.`key` ASC",
    )
    suspend fun queryWatchedSeries(
        sourceId: Long,
        countryAllowlist: List<String>,
        adultEnabled: Boolean,
        sourceFp: ByteArray,
        hiddenTabPrefix: String,
    ): List<Series>

    /** Stores a new series set and a sync log row, then trims the logs down to [keepLogs]. */
    @Transaction
    suspend fun replaceSeries(
        sourceId: Long,
        rebuildHash: String,
        syncLog: SeriesSyncLogEntity,
        series: ArrayList<Series>,
        keepLogs: Int,
    ) {
        // The hash write, delete, inserts and trims all share the @Transaction, so a failure at
        // any step rolls back every one of them.
        updateRebuildHash(rebuildHash, sourceId)
        deleteSeriesForSource(sourceId)
        // Inserted in batches of 500 rows.
        for (chunk in series.chunked(500)) {
            // For example, 1,201 rows go in as 500, 500 and 201. An empty list inserts nothing and
            // leaves the source with no series.
            insertSeries(chunk)
        }
        insertSyncLog(syncLog)
        // The count has no source filter, so trimming looks at logs of all sources. With keepLogs
        // 5 and 7 logs, the entries of the 2 lowest-id logs are deleted, then those logs. SQLite
        // treats a negative LIMIT as no limit, so a negative keepLogs deletes nothing.
        if (countSyncLogs() <= keepLogs) return
        trimSyncLogEntries(keepLogs)
        trimSyncLogs(keepLogs)
    }

    @Query("UPDATE source SET rebuild_hash = :rebuildHash WHERE id = :sourceId")
    suspend fun updateRebuildHash(rebuildHash: String, sourceId: Long)

    @Query("DELETE FROM series WHERE source_id = :sourceId")
    suspend fun deleteSeriesForSource(sourceId: Long)

    @Insert
    fun insertSeries(series: List<Series>)

    @Insert
    suspend fun insertSyncLog(syncLog: SeriesSyncLogEntity)

    @Query("SELECT COUNT(*) FROM series_sync_log")
    suspend fun countSyncLogs(): Int

    @Query(
        "DELETE FROM series_sync_log_entry WHERE log_id NOT IN " +
            "(SELECT id FROM series_sync_log ORDER BY id DESC LIMIT :keepLogs)",
    )
    suspend fun trimSyncLogEntries(keepLogs: Int)

    @Query("DELETE FROM series_sync_log WHERE id NOT IN (SELECT id FROM series_sync_log ORDER BY id DESC LIMIT :keepLogs)")
    suspend fun trimSyncLogs(keepLogs: Int)

    /**
     * This check ignores vod_hidden and only asks whether any non-adult row exists in an allowed
     * country.
     */
    @Query(
        "SELECT EXISTS(SELECT 1 FROM series s WHERE s.source_id = :sourceId AND s.country_code IN (:countryAllowlist) " +
            "AND NOT s.is_adult AND s.tab_key <> 'adult')",
    )
    suspend fun existsSeries(sourceId: Long, countryAllowlist: List<String>): Boolean

    @Query("SELECT `key` FROM vod_hidden WHERE source_fp = :sourceFp AND kind = :kind")
    suspend fun findHiddenKeys(kind: String, sourceFp: ByteArray): List<String>

    /**
     * The query counts cards, not rows. A tab must be in visibleAllowlist, so an empty allowlist
     * gives 0.
     */
    @Query(
        "SELECT COUNT(DISTINCT s.card_key) FROM series s WHERE s.source_id = :sourceId " +
            "AND s.country_code IN (:countryAllowlist) AND NOT s.is_adult AND s.tab_key IN (:visibleAllowlist) " +
            "AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = :sourceFp " +
            "AND h.kind = 'series' AND h.`key` = s.version_key) " +
            "AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = :sourceFp " +
            "AND h.kind = 'series_tab' AND h.`key` = (:hiddenTabPrefix || ':' || s.tab_key))",
    )
    suspend fun countDistinctCards(
        sourceId: Long,
        hiddenTabPrefix: String,
        countryAllowlist: List<String>,
        visibleAllowlist: List<String>,
        sourceFp: ByteArray,
    ): Int

    /**
     * One key per visible card, paged. The zero-padded order plus ':' is 21 characters,
     * so substr(..., 22) yields the key of the card's lowest-order row.
     */
    @Query(
        "SELECT substr(MIN(printf('%020d', CASE WHEN s.provider_order < 0 THEN 0 ELSE s.provider_order END) " +
            "|| ':' || s.`key`), 22) AS chosen_key FROM series s WHERE s.source_id = :sourceId " +
            "AND s.country_code IN (:countryAllowlist) AND NOT s.is_adult AND s.tab_key IN (:visibleAllowlist) " +
            "AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = :sourceFp " +
            "AND h.kind = 'series' AND h.`key` = s.version_key) " +
            "AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = :sourceFp " +
            "AND h.kind = 'series_tab' AND h.`key` = (:hiddenTabPrefix || ':' || s.tab_key)) " +
            "GROUP BY s.card_key ORDER BY " +
            "CASE WHEN :sortByRating THEN MAX(COALESCE(s.rating_x10, 0)) = 0 ELSE 0 END ASC, " +
            "CASE WHEN :sortByRating THEN -MAX(COALESCE(s.rating_x10, 0)) ELSE 0 END ASC, " +
            "CASE WHEN :sortByRating THEN -MAX(COALESCE(s.modified_at, 0)) ELSE 0 END ASC, " +
            "MIN(s.provider_order) ASC, chosen_key ASC LIMIT :pageSize OFFSET :offset",
    )
    /**
     * With sortByRating, cards whose highest rating is 0 or null sort last, because false (0)
     * orders before true (1). Higher ratings come next by negation, then newer modified_at, then
     * the lowest raw provider_order, then chosen_key. For example, ratings 85, 0 and 70 come out
     * as 85, 70, 0. In chosen_key a negative order is clamped to 0, so rows at -3 and 0 tie and
     * the key decides. Order 7 with key "ab" becomes "00000000000000000007:ab", which yields "ab".
     */
    suspend fun findChosenSeriesKey(
        sourceId: Long,
        hiddenTabPrefix: String,
        countryAllowlist: List<String>,
        sourceFp: ByteArray,
        visibleAllowlist: List<String>,
        sortByRating: Boolean,
        pageSize: Int,
        offset: Int,
    ): List<String>

    /**
     * Returns null when the source has no row with that key.
     */
    @Query("SELECT * FROM series WHERE source_id = :sourceId AND `key` = :key")
    suspend fun findSeries(sourceId: Long, key: String): Series?

    @Query("SELECT * FROM series WHERE source_id = :sourceId AND `key` IN (:keys)")
    suspend fun findSeriesByKeys(sourceId: Long, keys: List<String>): List<Series>

    /**
     * Matches normalized_name exactly. DISTINCT folds repeated keys into one.
     */
    @Query("SELECT DISTINCT `key` FROM series WHERE source_id = :sourceId AND normalized_name = :normalizedName")
    suspend fun findSeriesByName(sourceId: Long, normalizedName: String): List<String>

    @Query(
        "SELECT EXISTS(SELECT 1 FROM series s WHERE s.source_id = :sourceId AND s.`key` = :key " +
            "AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = :sourceFp " +
            "AND h.kind = 'series' AND h.`key` = s.version_key))",
    )
    /**
     * Only the 'series' hidden entry is checked here. Tab hiding, country and adult filters do not
     * apply.
     */
    suspend fun isSeriesVisible(sourceFp: ByteArray, sourceId: Long, key: String): Boolean

    /** Per-tab card counts. */
    @Query(
        "SELECT s.tab_key, COUNT(DISTINCT s.card_key) AS count FROM series s WHERE s.source_id = :sourceId " +
            "AND s.country_code IN (:countryAllowlist) AND NOT s.is_adult AND s.tab_key <> 'adult' " +
            "AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = :sourceFp " +
            "AND h.kind = 'series' AND h.`key` = s.version_key) " +
            "AND NOT EXISTS (SELECT 1 FROM vod_hidden h WHERE h.source_fp = :sourceFp " +
            "AND h.kind = 'series_tab' AND h.`key` = (:hiddenTabPrefix || ':' || s.tab_key)) " +
            "GROUP BY s.tab_key",
    )
    /**
     * Tabs with no visible card are absent from the result. There is no visibleAllowlist here, so
     * these counts can sum to more than countDistinctCards.
     */
    suspend fun countCardsPerTab(
        sourceId: Long,
        hiddenTabPrefix: String,
        countryAllowlist: List<String>,
        sourceFp: ByteArray,
    ): List<SeriesTabCount>
}
