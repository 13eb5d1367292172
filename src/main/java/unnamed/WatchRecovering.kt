package unnamed

/** The player is recovering the channel after a failure. */
data object WatchRecovering : WatchStatus
