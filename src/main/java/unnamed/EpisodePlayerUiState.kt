package unnamed

/**
 * What the episode player's screen shows (EpisodePlayerViewModel's state): the series (source, key, version, title,
 * label, year), the episode (key, season, number, title), its connection status, position and duration, the overlay
 * flags, the error, whether a reload runs, the next episode offered when one ends, the audio and subtitle choices
 * offered and picked, and whether the player was closed.
 */
data class EpisodePlayerUiState(
    val sourceId: Long,
    val seriesKey: String,
    val versionKey: String,
    val seriesTitle: String,
    val seriesLabel: String?,
    val seriesYear: Int?,
    val episodeKey: String,
    val season: Int,
    val episodeNumber: Int,
    val episodeTitle: String?,
    val status: ConnectionKind,
    val positionMs: Long,
    val displayPositionMs: Long,
    val durationMs: Long?,
    val seeking: Boolean,
    val streamHeld: Boolean,
    val keepAwake: Boolean,
    val holdHint: Boolean,
    val nearEnd: Boolean,
    val subtitleOffSelected: Boolean,
    val showConnectingLabel: Boolean,
    val showBufferingIndicator: Boolean,
    val error: Any?,
    val isLoading: Boolean,
    val showUpNext: Boolean,
    val upNext: SeriesEpisodeItem?,
    val audioTracks: List<Any?>,
    val subtitleTracks: List<Any?>,
    val audioPick: Any?,
    val subtitlePick: Any?,
    val closed: Boolean,
)
