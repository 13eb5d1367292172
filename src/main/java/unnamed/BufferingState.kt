package unnamed

/** On-demand playback loading since [startTime] (clock milliseconds), before it plays. */
data class BufferingState(@JvmField val startTime: Long, @JvmField val stalled: Boolean) : PlaybackState5
