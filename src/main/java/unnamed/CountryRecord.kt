package unnamed

/** A country of a source that the user did not hide, with its channel count. */
data class CountryRecord(
    val channelCount: Int,
    val code: String,
    val name: String,
    val isRegion: Boolean,
)
