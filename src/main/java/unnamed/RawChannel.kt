package unnamed

/**
 * A channel read with its category and catch-up columns (DatabaseQuery2 mode 0), before
 * ChannelRepository turns it into a ChannelInfo2.
 */
data class RawChannel(
    val key: String,
    val countryCode: String,
    val categoryId: Long,
    val categoryCanonical: String?,
    val categoryName: String,
    val name: String,
    val providerOrder: Int,
    val isAdult: Boolean,
    val catchupMode: String?,
    val catchupDays: Int,
    val hasCatchupSource: Boolean,
    val eventTitle: String?,
    val eventStartUtc: Long?,
    val eventStatus: Int,
)
