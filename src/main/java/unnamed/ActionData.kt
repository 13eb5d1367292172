package unnamed

/**
 * A film's remembered track pick as the player reads it: the audio language, the subtitle choice (a language, or
 * off) and the subtitle font size. AppUtils.toSearchEntry makes it from a stored VodTrackPickEntity.
 */
data class ActionData(
    val audio: String?,
    val subtitle: SubtitleTag?,
    val fontSize: Long,
)
