package unnamed

/** One version of the recently-watched row while it is merged: newest watch time and chosen key. */
class WatchedFilm(
    var lastWatched: Long,
    var providerOrder: Int,
    var key: String,
)
