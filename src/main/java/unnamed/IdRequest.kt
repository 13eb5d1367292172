package unnamed

/** The channel list of every visible channel of the country with this code (ContentRepository opens it with FetchByIdTask). */
data class IdRequest(@JvmField val id: String) : ChannelList {
    override fun key(): String = "a\u001f" + id
}
