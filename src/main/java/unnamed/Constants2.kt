package unnamed

/** A row of vod_override: a film or series the user moved to another tab. */
data class Constants2(
    val sourceFp: ByteArray,
    val kind: String,
    val key: String,
    val tabKey: String,
    val origTabKey: String,
    val movedAt: Long,
)
