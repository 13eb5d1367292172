package unnamed

/** The channel failed for [reason]. */
data class WatchFailed(@JvmField val reason: ErrorReason) : WatchStatus
