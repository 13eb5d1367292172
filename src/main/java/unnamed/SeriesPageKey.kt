package unnamed

/** Which series page is open: the source id and the series key within that source. */
data class SeriesPageKey(
    @JvmField val id: Long,
    @JvmField val name: String,
)
