package unnamed

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.Clock

/**
 * Episode playback screen state. Episode identity lives in fields and is mirrored into the ui
 * state and playbackStateHolder.
 */
class EpisodePlayerViewModel(
    val playbackStateHolder: StateStore,
    val catalogRepository: CatalogRepository,
    val episodeRepository: EpisodeRepository,
    val watchHistory: WatchHistory,
    playerHost: PlayerHost,
    val trackPreferences: TrackPreferences,
    settings: AppSettings,
    val recentsStore: RecentsStore,
    networkMonitor: NetworkMonitor,
    eventLogger: ChannelSlot,
    val clock: Clock,
    dispatcher: CoroutineDispatcher,
) : ViewModel() {

    var streamId = 0L
    var series: SeriesItem? = null
    var pendingKey: String? = null
    var started = false
    val uiStateFlow: MutableStateFlow<EpisodePlayerUiState>
    val uiState: StateFlow<EpisodePlayerUiState>
    var seriesKey = ""
    var resolvedSeriesKey = ""
    var episodeKey = ""
    var season = 1
    var episodeNumber = 1
    val overlay: OverlayController
    val session: VodPlayerController

    init {
        val kind = PlaybackKind.EPISODE
        val scope = viewModelScope
        val noTracks = TrackSet.EMPTY
        // The initial state is CONNECTING with season 1 and episode 1, matching the season and
        // episodeNumber field defaults.
        uiStateFlow = MutableStateFlow(
            EpisodePlayerUiState(
                0L, "", "", "", null, null, "", 1, 1, null, ConnectionKind.CONNECTING, 0L, 0L, null, false, false,
                false, true, false, true, false, false, null, false, false, null, noTracks, noTracks, null, null, false
            )
        )
        uiState = uiStateFlow.asStateFlow()
        overlay = OverlayController(scope, EpisodeCallback(this, 0), EpisodeAction(this, 2))
        // The session keeps its stop time under "ep_stopped_at_epoch_ms". The episode keys are
        // stored under "ep_*" keys in selectEpisode.
        session = VodPlayerController(
            playbackStateHolder,
            "ep_stopped_at_epoch_ms",
            playerHost,
            settings,
            networkMonitor,
            eventLogger,
            clock,
            scope,
            dispatcher,
            kind,
            "EpisodePlayerViewModel",
            ViewModelCallback(this, 29),
            EpisodeCallback(this, 1),
            EpisodeSuspendAction(this, null, 0),
            MethodRefOneArg(
                1, this, EpisodePlayerViewModel::class.java, "applyPlaybackState",
                "applyPlaybackState(Lapp/norverio/ui/vod/VodPlaybackState;)V", 0, 28
            ),
            EpisodeAction(this, 3),
            MethodRefNoArg(0, this, EpisodePlayerViewModel::class.java, "onViewerKeyPress", "onViewerKeyPress()V", 0, 12),
            MethodRefNoArg(0, overlay, OverlayController::class.java, "dismiss", "dismiss()V", 0, 13),
            StatelessCallback(3),
            262144
        )
        // This runs in viewModelScope, so it is cancelled when the model is cleared.
        scope.launch(dispatcher, block = ScopedTask(this, null, 18))
    }

    override fun onCleared() {
        val session = this.session
        val controller = session.playbackController
        // The session job is cancelled before the controller state is reset and closed, so the job
        // stops before that state is torn down.
        session.job?.cancel(null)
        controller.resetOpenState()
        controller.stateView.clear()
        controller.playbackState.close()
    }

    fun playEpisode(
        id: Long,
        title: String,
        subtitle: String,
        season: Int,
        number: Int,
        resume: Boolean,
        autoStart: Boolean
    ) {
        val request = PlaybackRequest(id, title, subtitle)
        val onStarted = EpisodeStartedHandler(season, number, id, this, title, subtitle, resume)
        val onRetry = EpisodeRetryHandler(this, id, title, subtitle, season, number)
        val loadTask = EpisodeLoadTask(this, id, title, subtitle, season, number, resume, null)
        session.start(request, autoStart, onStarted, onRetry, loadTask)
    }

    fun reloadEpisode(fallbackEpisodeKey: String, showLoading: Boolean, onLoaded: EpisodeLoadHandler) {
        // The resolved key is preferred. With neither key set, nothing is reloaded and the loading
        // flag is left untouched.
        val currentSeriesKey = resolvedSeriesKey.ifEmpty { seriesKey }
        if (currentSeriesKey.isEmpty()) {
            return
        }
        val currentEpisodeKey = episodeKey.ifEmpty { fallbackEpisodeKey }
        // Season and number are captured now, so a later selectEpisode cannot change an in-flight
        // reload.
        val currentSeason = season
        val currentNumber = episodeNumber
        if (showLoading) {
            uiStateFlow.update { it.copy(isLoading = true) }
        }
        val task = EpisodeReloadTask(onLoaded, currentSeriesKey, currentEpisodeKey, currentSeason, currentNumber, null)
        VodPlayerController.launch(session, task)
    }

    suspend fun fetchEpisodeData(series: SeriesItem, episode: EpisodeItem): Any? {
        // The alternates' keys are tried. With no alternates, the item's own key is the single
        // candidate, e.g. listOf(series.key).
        val seriesKeys = series.alternates.map { it.key }.ifEmpty { listOf(series.key) }
        val episodeKeys = episode.alternates.map { it.key }.ifEmpty { listOf(episode.key) }
        val season = episode.season
        val number = episode.number
        val repository = episodeRepository
        return withContext(
            repository.ioContext,
            EpisodeDataQuery(repository, seriesKeys, episodeKeys, season, number, null)
        )
    }

    fun selectEpisode(episode: EpisodeItem) {
        episodeKey = episode.key
        season = episode.season
        episodeNumber = episode.number
        // An explicit selection discards any pending key.
        pendingKey = null
        val store = playbackStateHolder
        // put takes the value first and the key second.
        store.put(episodeKey, "ep_episode_key")
        store.put(season, "ep_season")
        store.put(episodeNumber, "ep_number")
        // Choosing an episode dismisses the up-next prompt.
        uiStateFlow.update {
            it.copy(
                episodeKey = episode.key,
                season = episode.season,
                episodeNumber = episode.number,
                episodeTitle = episode.title,
                showUpNext = false,
                upNext = null
            )
        }
    }
}
