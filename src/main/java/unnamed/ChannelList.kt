package unnamed

/**
 * Which channel list is shown or played from: the favourites ([EmptyRequest]), a category by id ([IdRequest]),
 * a country's category ([SearchRequest]) or the list around one channel entry ([Listener3]).
 */
sealed interface ChannelList
