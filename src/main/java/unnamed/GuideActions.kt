package unnamed

/*
 * What OK does on the guide's focused cell (SpokenGuideFormatter.describeAction names them): nothing, open the
 * preview, go full screen, or a PlayCatchup. Written from that method's branches; not first-commit files.
 */

/** OK does nothing here (no channel, or a programme that can't be played). */
object NoAction : PlayEvent

/** OK opens the preview of the selected channel. */
object PreviewAction : PlayEvent

/** OK shows the channel whose preview is playing full screen. */
class FullscreenAction(@JvmField val channelKey: String) : PlayEvent {
    override fun equals(other: Any?): Boolean = other is FullscreenAction && channelKey == other.channelKey
    override fun hashCode(): Int = channelKey.hashCode()
}

/** OK goes back to full screen on the channel (the guide was opened over the player). */
class FullscreenAltAction(@JvmField val channelKey: String) : PlayEvent {
    override fun equals(other: Any?): Boolean = other is FullscreenAltAction && channelKey == other.channelKey
    override fun hashCode(): Int = channelKey.hashCode()
}
