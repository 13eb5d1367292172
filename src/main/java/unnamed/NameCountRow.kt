package unnamed

/** A row of a name count read: the count, then the name. */
data class NameCountRow(
    val count: Long,
    val name: String,
)
