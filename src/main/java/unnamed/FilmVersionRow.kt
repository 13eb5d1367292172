package unnamed

/** A film row of the recently-watched lookup: its key, version key and provider order. */
data class FilmVersionRow(
    val key: String,
    val versionKey: String,
    val providerOrder: Int,
)
