package unnamed

/** The favourites list. */
object EmptyRequest : ChannelList {
    override fun toString(): String = "EmptyRequest"
}
