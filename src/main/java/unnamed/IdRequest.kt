package unnamed

/** The channel list of the category with this id. */
data class IdRequest(@JvmField val id: String) : ChannelList {
    override fun key(): String = "a\u001f" + id
}
