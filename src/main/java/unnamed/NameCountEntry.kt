package unnamed

/** A row of the channels-by-category read: a channel's category id and key. */
data class NameCountEntry(
    val categoryId: Long,
    val channelKey: String,
)
