package unnamed

/** Live playback is playing. */
data object WatchPlaying : WatchStatus
