package unnamed

/**
 * A playback the phone started on the TV: its [kind] and [label] (what the phone shows as now playing),
 * the TV's [detail] on starting it (empty for none) and the started payload's [metadata].
 */
class StartedSession(
    val kind: String,
    val label: String,
    val detail: String,
    val metadata: Any?,
)
