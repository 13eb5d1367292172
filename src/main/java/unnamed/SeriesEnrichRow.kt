package unnamed

/** A series with its own genre and origin and those found by enrichment. */
data class SeriesEnrichRow(
    val key: String,
    val countryCode: String,
    val tabKey: String,
    val cardKey: String,
    val isAdult: Boolean,
    val genre: Int?,
    val genreFrom: Int,
    val originCc: String?,
    val enrichGenre: Int?,
    val enrichOrigin: String?,
    val ownTabKey: String,
    val ownWeak: Int,
)
