package unnamed

/** A film with its own genre, origin and year and those found by enrichment. */
data class FilmEnrichRow(
    val key: String,
    val countryCode: String,
    val tabKey: String,
    val year: Int?,
    val genre: Int?,
    val genreFrom: Int,
    val originCc: String?,
    val enrichGenre: Int?,
    val enrichOrigin: String?,
    val enrichYear: Int?,
    val ownTabKey: String,
    val ownWeak: Int,
    val cardKey: String,
)
