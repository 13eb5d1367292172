package unnamed

/** Live playback is buffering. */
data object WatchBuffering : WatchStatus
