package unnamed

/** A film row of the recently-added lookup: key, version key, added time and provider order. */
data class AddedFilmRow(
    val key: String,
    val versionKey: String,
    val addedAt: Long?,
    val providerOrder: Int,
)
