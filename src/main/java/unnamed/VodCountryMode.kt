package unnamed

/** A row of vod_country_mode: how genres are read for one kind of title in one country. */
data class VodCountryMode(
    val coveragePermille: Int,
    val sourceId: Long,
    val kind: String,
    val countryCode: String,
    val genreMode: Boolean,
)
