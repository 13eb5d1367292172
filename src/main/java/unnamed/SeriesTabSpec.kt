package unnamed

/** A row of series_detail: when a series' details were fetched and last used. */
data class SeriesTabSpec(
    val sourceId: Long,
    val key: String,
    val fetchedAt: Long,
    val modifiedAtFetch: Long?,
    val age: String?,
    val usedAt: Long,
)
