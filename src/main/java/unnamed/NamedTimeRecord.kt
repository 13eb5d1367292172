package unnamed

/** A row of a film or series query: two texts, an optional value and a time. */
data class NamedTimeRecord(
    val first: String,
    val second: String,
    val optional: Long?,
    val time: Long,
)
