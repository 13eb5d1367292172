package unnamed

/** The minutes watched on the channels of one country. */
data class CountryMinutes(
    val code: String,
    val minutes: Double,
)
