package unnamed

/**
 * A series version as a browse card needs it, read by position from twelve columns (QueryTask
 * kinds 13 and 21).
 */
data class SeriesSummary(
    val key: String,
    val countryCode: String,
    val tabKey: String,
    val title: String,
    val versionKey: String,
    val providerOrder: Int,
    val year: Int?,
    val genreFrom: Int,
    val quality: String?,
    val isAdult: Boolean,
    val ratingX10: Int?,
    val modifiedAt: Long?,
)
