package unnamed

/** One version of the recently-added row while it is merged: newest added time and chosen key. */
class AddedFilm(
    var addedAt: Long,
    var providerOrder: Int,
    var key: String,
)
