package unnamed

/** A row of series_sync_log, which SeriesDao.replaceSeries inserts and trims by id. */
data class SeriesSyncLogEntity(
    val id: Long,
)
