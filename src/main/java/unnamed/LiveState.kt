package unnamed

/** The line-up's stream plays: the player was ready with the channel's stream (PlaybackViewModel shows it as live). */
data object LiveState : ConnectionState
