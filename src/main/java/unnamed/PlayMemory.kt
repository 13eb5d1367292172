package unnamed

/** A row of play_memory: the stream and engine that last played a channel. */
data class PlayMemory(
    val sourceId: Long,
    val channelKey: String,
    val streamId: Long,
    val engine: String,
    val format: String?,
    val workedAt: Long,
)
