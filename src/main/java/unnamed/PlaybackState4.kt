package unnamed

/** How a phone's play command ended on the TV (PlaybackStateUpdate's state). */
enum class PlaybackState4 {
    STARTED,
    STOPPED,
    GONE,
    TV_NOT_READY,
}
