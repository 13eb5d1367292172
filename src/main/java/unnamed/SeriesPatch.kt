package unnamed

/** New values for one series row, written by SeriesDao.applySeriesPatches onto the row with this key. */
data class SeriesPatch(
    val key: String,
    val ratingX10: Int?,
    val providerOrder: Int,
    val countryCode: String,
    val tabKey: String,
    val cardKey: String,
    val modifiedAt: Int,
)
