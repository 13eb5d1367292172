package unnamed

/** One version of a film: its key, country, tab and automatic tab. */
data class VersionRow(
    val key: String,
    val countryCode: String,
    val tabKey: String,
    val autoTabKey: String?,
    val isAdult: Boolean,
)
