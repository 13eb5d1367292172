package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norverio.core.data.db.NorverioDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.Clock

/**
 * Episode playback screen state. Episode identity lives in fields and is mirrored into the ui
 * state and playbackStateHolder.
 */
@Suppress("UNCHECKED_CAST")
class EpisodePlayerViewModel(
    val playbackStateHolder: SavedStateHandle,
    val catalogRepository: LoaderRequest,
    val episodeRepository: FilmPlaybackResolver,
    val watchHistory: NorverioDatabase,
    playerHost: Repository,
    val trackPreferences: VodHides,
    settings: CacheCleaner,
    val recentsStore: VodProgressTracker,
    networkMonitor: ZapController,
    eventLogger: CaptioningSource,
    val clock: Clock,
    dispatcher: CoroutineDispatcher,
) : ViewModel(), PickStoreOwner {

    /** The series' audio and subtitle picks (vod_track_pick), under the source of what plays. */
    override val pickStore = PickStore(watchHistory, recentsStore)

    var streamId = 0L
    var series: SeriesPage? = null
    var pendingKey: String? = null
    var started = false
    val uiStateFlow: MutableStateFlow<EpisodePlayerUiState>
    val uiState: StateFlow<EpisodePlayerUiState>
    var seriesKey = ""
    var resolvedSeriesKey = ""
    var episodeKey = ""
    var season = 1
    var episodeNumber = 1

    /** Whether the next episode follows without a countdown (the screen's accessibility choice, FunctionDispatcher 25). */
    @JvmField var autoPlay = false

    /** The next episode's countdown. */
    @JvmField val progressTracker = ControlsState()
    val overlay: OverlayController
    val session: VodPlayerController

    /** Where positions are written: a write begun as the view model is cleared still ends. */
    val viewModelScopeForSaves = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // The player's clock (the film player's, VodContentType).
        val kind = VodContentType
        val scope = viewModelScope
        val noTracks = emptyList<Any>()
        // The initial state is CONNECTING with season 1 and episode 1, matching the season and
        // episodeNumber field defaults.
        uiStateFlow = MutableStateFlow(
            EpisodePlayerUiState(
                0L, "", "", "", null, null, "", 1, 1, null, PlayerStatus.CONNECTING, 0L, 0L, null, false, false,
                false, true, false, true, false, false, null, false, false, null, noTracks, noTracks, null, null, false
            )
        )
        uiState = uiStateFlow.asStateFlow()
        overlay = OverlayController(scope, EpisodeCallback(this, 0).asListener(), EpisodeAction(this, 2))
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
            EpisodeCallback(this, 1) as Function2<Any?, Any?, Any?>,
            // The series' pick store (EpisodeSuspendAction: MetadataFetch's series kind).
            MetadataFetch(this, null, 0) as Function4<Any?, Any?, Any?, Any?, Any?>,
            // applyPlaybackState.
            Invokable { applyPlaybackState(it as SearchUiState) },
            EpisodeAction(this, 3),
            Supplier2 { onViewerKeyPress() },
            Supplier2 { overlay.dismiss() },
            // StatelessCallback(3): an open request kept from before is made again.
            ActionSwitchFunction(10),
            262144
        )
        // This runs in viewModelScope, so it is cancelled when the model is cleared.
        scope.launch(dispatcher, block = ScopedTask(this, null, 18))
    }

    override fun onCleared() {
        val session = this.session
        val controller = session.vodStore
        // The session job is cancelled before the controller state is reset and closed, so the job
        // stops before that state is torn down; leaving the episode stores where it stood.
        session.openJob?.cancel(null)
        session.clearOpenState()
        controller.cancelPendingJobs()
        controller.playbackController.leaveItem()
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
        val request = PlaybackKey(id, "$title/$subtitle")
        val onStarted = EpisodeStartedHandler(season, number, id, this, title, subtitle, resume)
        val onRetry = EpisodeRetryHandler(this, id, title, subtitle, season, number)
        val loadTask = EpisodeLoadTask(this, id, title, subtitle, season, number, resume, null)
        session.open(request, autoStart, onStarted, onRetry, loadTask as Function2<Any?, Any?, Any?>)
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
        val task = EpisodeReloadTask(onLoaded, currentSeriesKey, currentEpisodeKey, currentSeason, currentNumber, null, this)
        VodPlayerController.launch(session, task as Function1<Any?, Any?>)
    }

    suspend fun fetchEpisodeData(series: SeriesPage, episode: SeriesEpisodeItem): Any? {
        // The alternates' keys are tried. With no alternates, the item's own key is the single
        // candidate, e.g. listOf(series.key).
        val seriesKeys = series.sources.map { it.key }.ifEmpty { listOf(series.series.key) }
        val episodeKeys = episode.candidates.mapNotNull { (it as? SeriesEpisodeItem)?.key }.ifEmpty { listOf(episode.key) }
        val season = episode.season
        val number = episode.number
        return withContext(Dispatchers.IO) {
            PlaybackPositionLoader(watchHistory, recentsStore.sourceFp, seriesKeys, episodeKeys, season, number).load()
        }
    }

    fun selectEpisode(episode: SeriesEpisodeItem) {
        episodeKey = episode.key
        season = episode.season
        episodeNumber = episode.number
        // An explicit selection discards any pending key.
        pendingKey = null
        val store = playbackStateHolder
        // put takes the value first and the key second.
        store["ep_episode_key"] = episodeKey
        store["ep_season"] = season
        store["ep_number"] = episodeNumber
        // Choosing an episode dismisses the up-next prompt.
        uiStateFlow.update {
            it.copy(
                episodeKey = episode.key,
                season = episode.season,
                episodeNumber = episode.number,
                episodeTitle = episode.title,
                showUpNext = false,
                nextEpisode = null
            )
        }
    }

    /** The presenter's state shown on the episode player's screen; the series and episode fields stay. */
    fun applyPlaybackState(playback: SearchUiState) {
        uiStateFlow.update {
            it.copy(mode = playback.status, positionMs = playback.positionMs, displayPositionMs = playback.displayPositionMs,
                durationMs = playback.durationMs, seeking = playback.seeking,
                holdHint = playback.holdHint, subtitleOffSelected = playback.subtitleOffSelected,
                showConnectingLabel = playback.status == PlayerStatus.CONNECTING, showBufferingIndicator = playback.buffering,
                playerError = episodeErrorKind(playback.error as StreamError?), audioTracks = playback.audioTracks, subtitleTracks = playback.subtitleTracks,
                audioPick = playback.audioPick, subtitlePick = playback.subtitlePick, closed = playback.closed)
        }
    }

    /** The kind of the player's failure that the screen tells: the episode's own (a channel or same-feed failure) or the provider's. */
    private fun episodeErrorKind(error: StreamError?): LoadErrorType? = when (error) {
        null -> null
        StreamError.CHANNEL, StreamError.SAME_FEED -> LoadErrorType.EPISODE
        StreamError.PROVIDER_UNREACHABLE -> LoadErrorType.PROVIDER_UNREACHABLE
        StreamError.IN_USE -> LoadErrorType.IN_USE
        StreamError.LOGIN -> LoadErrorType.LOGIN
        StreamError.BLOCKED -> LoadErrorType.BLOCKED
        StreamError.NO_INTERNET -> LoadErrorType.OFFLINE
    }

    /** Plays the episode with the audio of [language] (FunctionDispatcher kind 26), remembered for the series. */
    fun selectAudio(language: String) {
        session.vodStore.playContent(ActionRequest(language, 9), ActionCallback(6))
    }

    /** Plays the episode with the subtitle choice [pick] (FunctionDispatcher kind 27), remembered for the series. */
    fun selectSubtitle(pick: SubtitlePick) {
        session.vodStore.playContent(ActionRequest(pick, 29), ActionCallback(5))
    }

    /** A key the viewer pressed shows the overlay. */
    fun onViewerKeyPress() {
        overlay.show()
    }

    /** The episode after the one chosen in the loaded series: the next of its season, else the first of a later season. */
    fun nextEpisode(): SeriesEpisodeItem? {
        val episodes = series?.episodes ?: return null
        return episodes.filter { it.season > season || (it.season == season && it.number > episodeNumber) }
            .minWithOrNull(compareBy<SeriesEpisodeItem>({ it.season }, { it.number }))
    }

    /**
     * The episode before the one chosen in the loaded series (the overlay's step back, FunctionDispatcher 24): the one
     * before it in its season, else the last of an earlier season; the specials (season 0) only among themselves.
     */
    fun previousEpisode(): SeriesEpisodeItem? {
        val episodes = series?.episodes ?: return null
        return episodes.filter { (it.season == 0) == (season == 0) && (it.season < season || (it.season == season && it.number < episodeNumber)) }
            .maxWithOrNull(compareBy<SeriesEpisodeItem>({ it.season }, { it.number }))
    }

    /** The next episode is no longer offered: the viewer stays on this one (stayHere, DispatchSuspendLambda 5). */
    fun dismissNextEpisode() {
        uiStateFlow.update { it.copy(showUpNext = false, nextEpisode = null) }
    }

    /** The series key positions are stored under: the resolved one, else [seriesKey]. */
    fun keyFor(seriesKey: String): String = resolvedSeriesKey.ifEmpty { seriesKey }

    /** Marks the episode playing as watched (the overlay's watched action), at its end when its length is known. */
    fun markWatched() {
        viewModelScopeForSaves.launch {
            EpisodeSync(this@EpisodePlayerViewModel, seriesKey, episodeKey, uiStateFlow.value.durationMs, season, episodeNumber,
                clock.millis())()
        }
    }
}
