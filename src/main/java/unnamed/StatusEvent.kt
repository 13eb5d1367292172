package unnamed

/**
 * The "done" chip Home shows after a change to the channel list: what happened, to which channel or
 * category, a sequence number that makes each event new, and the target category's name for a move.
 */
data class StatusEvent(
    val type: ChannelState,
    val target: String,
    val sequence: Int,
    val issueNumber: String,
)
