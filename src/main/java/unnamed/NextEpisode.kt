package unnamed

/**
 * The episode a series suggests next (the one to resume, the one after the last watched, or the first),
 * shown by the series page and the episode player.
 */
data class NextEpisode(
    @JvmField val seasonNumber: Int,
    @JvmField val episodeNumber: Int,
    @JvmField val action: PlayAction,
    @JvmField val episode: SeriesEpisodeItem,
)
