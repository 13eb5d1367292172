package unnamed

/** What a watching screen's line-up rebuild was started for: the channel list, its rank and the rank offset. */
typealias RankKey = Triple<ChannelList?, Int, Int>
