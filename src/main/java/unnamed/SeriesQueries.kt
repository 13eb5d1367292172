package unnamed

/* The series DAO's reads and writes (NorverioDatabase's seriesDao) that a series page uses, over CatalogQuery's statements. */

suspend fun PageCache.findSeries(sourceId: Long, key: String): Series? =
    Coroutines.performSuspending(database, true, false, CatalogQuery(sourceId, key, 18)) as Series?

/** Every series row of one version key (one card), in the provider's order. */
@Suppress("UNCHECKED_CAST")
suspend fun PageCache.findSeriesGroup(sourceId: Long, versionKey: String): List<Series> =
    Coroutines.performSuspending(database, true, false, CatalogQuery(sourceId, versionKey, 17)) as List<Series>

suspend fun PageCache.getSeriesInfoCache(sourceId: Long, key: String): SeriesTabSpec? =
    Coroutines.performSuspending(database, true, false, CatalogQuery(sourceId, key, 20)) as SeriesTabSpec?

/** Whether the series' episodes are stored. */
suspend fun PageCache.isSeriesInfoComplete(sourceId: Long, key: String): Boolean? =
    Coroutines.performSuspending(database, true, false, CatalogQuery(sourceId, key, 19)) as Boolean?

/** Stamps when the series' cached info was last checked. */
suspend fun PageCache.touchSeriesInfoCache(now: Long, sourceId: Long, key: String) {
    Coroutines.performSuspending(database, false, true) { connection: Any? ->
        (connection as Database2).prepare("UPDATE series_detail SET used_at = ? WHERE source_id = ? AND `key` = ?").use {
            it.bindLong(1, now)
            it.bindLong(2, sourceId)
            it.bindText(3, key)
            it.step()
        }
    }
}

/** The series' stored episodes in season and number order. */
@Suppress("UNCHECKED_CAST")
suspend fun PageCache.episodes(sourceId: Long, seriesKey: String): List<EpisodeWithRowId> =
    Coroutines.performSuspending(database, true, false, CatalogQuery(sourceId, seriesKey, 15)) as List<EpisodeWithRowId>
