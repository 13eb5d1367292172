package unnamed

/** A film to continue watching: its key and when it was last played. */
data class ContinueEntry(
    val updatedAt: Long,
    val key: String,
)
