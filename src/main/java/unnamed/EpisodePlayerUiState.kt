package unnamed

/**
 * What the episode player's screen shows (EpisodePlayerViewModel's state): the series (source, key, version, title,
 * label, year), the episode (key, season, number, title), the player's status, position and duration, the overlay
 * flags (inContinue: an unfinished episode near its end, this build's reading of the flag), the error's kind, whether a reload runs, the next episode offered when one ends, the audio and subtitle choices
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
    val mode: PlayerStatus,
    val positionMs: Long,
    val displayPositionMs: Long,
    val durationMs: Long?,
    val seeking: Boolean,
    val streamHeld: Boolean,
    val keepAwake: Boolean,
    val holdHint: Boolean,
    val inContinue: Boolean,
    val subtitleOffSelected: Boolean,
    val showConnectingLabel: Boolean,
    val showBufferingIndicator: Boolean,
    val playerError: LoadErrorType?,
    val isLoading: Boolean,
    val showUpNext: Boolean,
    val nextEpisode: NextEpisode?,
    val audioTracks: List<Any?>,
    val subtitleTracks: List<Any?>,
    val audioPick: Any?,
    val subtitlePick: Any?,
    val closed: Boolean,
    /** What the overlay still reads and nothing in the build sets yet: the browse tab, VPN, picture shape, notice. */
    val tab: KeyProvider? = null,
    val vpnActive: Boolean = false,
    val videoAspect: Float? = null,
    val config: PlaybackErrorInfo? = null,
)
