package unnamed

/**
 * A film of the continue-watching list with its saved position: the film's columns, the
 * unfinished position and duration (null when none qualifies) and the detail's duration in
 * seconds (null without a detail).
 */
data class ContinueFilmRow(
    val sourceId: Long,
    val key: String,
    val versionKey: String,
    val countryCode: String,
    val tabKey: String,
    val title: String,
    val year: Int?,
    val isAdult: Boolean,
    val positionMs: Long?,
    val durationMs: Long?,
    val detailDurationS: Long?,
)
