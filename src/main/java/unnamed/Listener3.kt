package unnamed

/** The channels a search for this text finds ([url] is the search text; ContentRepository opens it with ScoreDecayRanker). */
data class Listener3(@JvmField val url: String) : ChannelList {
    fun entryUrl(): String = url

    override fun key(): String = "s\u001f" + url
}
