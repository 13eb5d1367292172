package unnamed

/** What the watching screen shows of live playback, as WatchingViewModel derives it from the player's status. */
sealed interface WatchStatus
