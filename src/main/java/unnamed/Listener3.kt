package unnamed

/** The channel list around one channel entry, given by its url. */
data class Listener3(@JvmField val url: String) : ChannelList {
    fun entryUrl(): String = url

    override fun key(): String = "s\u001f" + url
}
