package unnamed

/** Live playback is paused. */
data object WatchPaused : WatchStatus
