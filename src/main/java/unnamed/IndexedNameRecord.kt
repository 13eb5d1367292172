package unnamed

/** A row of a film or series count query: a name with two counts. */
data class IndexedNameRecord(
    val first: Int,
    val second: Int,
    val name: String,
)
