package unnamed

/**
 * What the phone may start on the TV: live channels, films, series; whether the TV is locked; and how
 * many live streams it shows at once (multi-view), if known.
 */
class PlayStatus(
    val live: Boolean,
    val films: Boolean,
    val series: Boolean,
    val locked: Boolean,
    val streams: Int?,
)
