package unnamed

/** A moved channel with its name, its new country and category, and when it was moved. */
data class ChannelOverrideRow(
    val channelKey: String,
    val name: String,
    val countryCode: String,
    val countryName: String,
    val categoryName: String,
    val categoryCanonical: String?,
    val movedAt: Long,
    val isAdult: Boolean,
)
