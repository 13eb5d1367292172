package unnamed

/** The zap line-up's phase after the player gave up on the channel, for [error] (SwitchTask reads it as ErrorStatus.reason). */
data class StreamFailed(@JvmField val error: StreamError) : ConnectionState
