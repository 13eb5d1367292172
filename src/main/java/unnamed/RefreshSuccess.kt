package unnamed

/**
 * An import that stored the active source's catalogue: [channelCount] channels. [isRefresh]: a
 * refresh of the source (the worker's), not its first import.
 */
data class RefreshSuccess(val channelCount: Int, val isRefresh: Boolean = true) : RefreshOutcome
