package unnamed

/** The line-up's stream played and stalled: the player is refilling its buffer (a live state follows once it is ready again). */
data object StreamBuffering : ConnectionState
