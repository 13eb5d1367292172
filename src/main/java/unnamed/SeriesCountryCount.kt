package unnamed

/**
 * A row of the series genre-coverage count of one country: cards with a genre tab, and cards with
 * a genre, collections, other or provider tab.
 */
data class SeriesCountryCount(
    val withGenre: Int,
    val base: Int,
    val countryCode: String,
)
