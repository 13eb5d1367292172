package unnamed

/** A row of a film or series count query: a name with its count. */
data class NameCountRecord(
    val name: String,
    val count: Int,
)
