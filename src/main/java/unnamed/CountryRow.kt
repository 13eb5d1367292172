package unnamed

/** A country of a source with its channel count and whether the user hid it. */
data class CountryRow(
    val channelCount: Int,
    val code: String,
    val name: String,
    val isRegion: Boolean,
    val hidden: Boolean,
)
