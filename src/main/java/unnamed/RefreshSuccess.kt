package unnamed

/** A refresh that stored the active source's catalogue: [channelCount] channels. */
data class RefreshSuccess(val channelCount: Int) : RefreshOutcome
