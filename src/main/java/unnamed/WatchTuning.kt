package unnamed

/** A channel is opening since [startedAt] (player clock); [slow] once it stalled or took 3 s or more. */
data class WatchTuning(@JvmField val startedAt: Long, @JvmField val stalled: Boolean, @JvmField val slow: Boolean) : WatchStatus
