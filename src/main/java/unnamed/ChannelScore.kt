package unnamed

/** A row of channel_stat: how much a channel is watched. */
data class ChannelScore(
    val channelKey: String,
    val score: Double,
    val lastWatched: Long?,
    val sourceFp: ByteArray,
)
