package unnamed

/**
 * Catch-up opening: the archive stream was asked for at [startedAtUptimeMs] (uptime clock) and has not
 * played yet; [isResume] marks the reopen of a paused live stream.
 */
data class CatchupLoading(@JvmField val startedAtUptimeMs: Long, @JvmField val isResume: Boolean) : CatchupPhase
