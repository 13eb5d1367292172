package unnamed

/**
 * A channel row of the watching screen's channel list: the channel and the programmes shown beside
 * it (LocalizedLabels.toChannelInfo turns it into the list's WatchingChannel).
 */
data class Config(@JvmField val channel: ChannelInfo2, @JvmField val programmes: List<*>)
