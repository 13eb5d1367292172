package unnamed

/**
 * The live player's state as the app publishes it (MainActivity's playback state, mirrored to the
 * media session; the watch recorder follows it): the stable key of the channel on screen, whether
 * it is playing now, and whether it is the live stream (not catch-up).
 */
data class ActivePlaybackState(
    val channelKey: String?,
    val playing: Boolean,
    val live: Boolean,
)
