package unnamed

/**
 * A film's remembered track pick as the player reads it: the audio language, the subtitle choice (a language, or
 * off) and the subtitle font size. AppUtils.toSearchEntry makes it from a stored VodTrackPickEntity.
 */
data class ActionData(
    @JvmField val audio: String?,
    @JvmField val subtitle: SubtitleTag?,
    @JvmField val fontSize: Long,
)
