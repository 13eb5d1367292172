package unnamed

/** A row of a channel's catch-up reach: its key and the most catch-up days any of its streams offers. */
data class ChannelCatchup(
    @JvmField val channelKey: String,
    @JvmField val maxDays: Int,
)
