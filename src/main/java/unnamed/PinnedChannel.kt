package unnamed

/** A row of favourite_pin: a channel pinned to the favourites. */
data class PinnedChannel(
    val pinnedAt: Long,
    val channelKey: String,
    val sourceFp: ByteArray,
)
