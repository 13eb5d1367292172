package unnamed

/** A row of the channel table. */
data class ChannelEntity(
    val sourceId: Long,
    val key: String,
    val countryCode: String,
    val categoryId: Long,
    val name: String,
    val providerOrder: Int,
    val epgId: String?,
    val isAdult: Boolean,
    val xtreamStreamId: Long?,
    val nameWords: String,
    val nameCompact: String,
    val tvgShift: Double?,
    val isUhdDemoted: Boolean,
    val eventTitle: String?,
    val eventStartUtc: Long?,
    val eventStatus: Int,
    val autoCategory: String?,
)
