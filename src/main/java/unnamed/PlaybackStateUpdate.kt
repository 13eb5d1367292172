package unnamed

/** The TV's answer to a phone's play command: how it ended and, once started, the name of the screen it opened. */
class PlaybackStateUpdate(val state: PlaybackState4, val name: String? = null)
