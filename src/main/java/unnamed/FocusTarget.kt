package unnamed

/**
 * Where focus goes in the guide grid: the drawn row, its channel, the index of the focused programme's segment in
 * that row (-1 when the row has no guide) and the programme's anchor time in epoch milliseconds (null without one).
 * Compared by value: the grid re-requests focus only when the target changes.
 */
data class FocusTarget(
    val rowIndex: Int,
    val channelId: String,
    val programIndex: Int,
    val anchorMillis: Long?,
)
