package unnamed

/** No channel is opening or playing: the zap line-up's resting phase. */
data object IdlePhase : ConnectionState
