/*
 * A single ChannelList object whose key is always the text "f".
 */
package unnamed

/** The favourites list. */
object EmptyRequest : ChannelList {
    override fun key(): String = "f"

    override fun toString(): String = "EmptyRequest"
}
