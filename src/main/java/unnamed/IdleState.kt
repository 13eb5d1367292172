package unnamed

/** Nothing loaded or going on: the idle phase of on-demand playback, of a self-update and of the display link. */
data object IdleState : PlaybackState5, InstallState, PowerState
