package unnamed

/** What the film lists depend on: hidden items, play positions and when one last changed. */
data class CacheStamp(
    val hideCount: Int,
    val continueRawCount: Int,
    val maxPosAt: Long,
)
