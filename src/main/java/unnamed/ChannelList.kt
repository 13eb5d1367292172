package unnamed

/**
 * Which channel list is shown or played from: the favourites ([EmptyRequest]), a whole country ([IdRequest]),
 * a country's category ([SearchRequest]) or a channel search's results ([Listener3]).
 */
sealed interface ChannelList {
    /**
     * The list as the one string CommonUtils3.parseEntry reads back: a one-letter tag, the unit separator U+001F,
     * then the payload; the favourites are "f" alone.
     */
    fun key(): String
}
