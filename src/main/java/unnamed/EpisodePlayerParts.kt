package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The episode player's overlay: shown on a key press, hidden after five seconds or when dismissed; [onChange] hears each change. */
class OverlayController(private val scope: CoroutineScope, private val onChange: Invokable, private val onHidden: Supplier2<*>) {
    val visible = MutableStateFlow(false)
    private var hideJob: Job? = null

    fun show() {
        if (!visible.value) {
            visible.value = true
            onChange.invoke(true)
        }
        hideJob?.cancel()
        hideJob = scope.launch {
            delay(5_000L)
            dismiss()
        }
    }

    fun dismiss() {
        hideJob?.cancel()
        hideJob = null
        if (visible.value) {
            visible.value = false
            onChange.invoke(false)
            onHidden.invoke()
        }
    }
}

/** The episode player's callbacks: kind 0 the overlay shown or hidden (it hides the hold hint once shown). */
class EpisodeCallback(private val viewModel: EpisodePlayerViewModel, private val kind: Int) : suspend (Any?) -> Any? {
    /** Kind 0 as the overlay's listener. */
    fun asListener(): Invokable = Invokable { shown ->
        if (shown == true) viewModel.uiStateFlow.update { it.copy(holdHint = false) }
        Unit
    }

    /** Kind 1: the pick remembered for the series of the given key, or null. */
    override suspend fun invoke(key: Any?): Any? = viewModel.pickStore.load("series", key as String)
}

/**
 * The episode player's actions: kind 1 the start of the overlay's removeSeriesFromContinue (DispatchSuspendLambda 7,
 * whose call names this class RestoreAction): the player closes, storing no position for the episode
 * (VodPlayerController.closeWithoutResume); kind 2 the overlay hidden, kind 3 a load shown as running.
 */
class EpisodeAction(private val viewModel: EpisodePlayerViewModel, private val kind: Int) : Supplier2<Unit> {
    override fun invoke() {
        if (kind == 1) viewModel.session.closeWithoutResume()
        if (kind == 3) viewModel.uiStateFlow.update { it.copy(isLoading = true) }
    }
}

/**
 * The episode overlay's removal of the series from Continue watching (DispatchSuspendLambda 7, kind 3; its call names
 * it SuspendTaskContinuation, another class's name): the series' episodes' stored positions go, under the source the
 * player plays from, through the first commit's delete (CoroutineBody kind 3), as the series browse's
 * removeSeriesFromContinue runs it. [positionMs], where the episode stood, is kept as the call hands it.
 */
class SeriesContinueRemoval(
    private val viewModel: EpisodePlayerViewModel,
    @Suppress("UNUSED_PARAMETER") positionMs: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (String) -> Unit {
    override suspend fun invoke(episodeKey: String) {
        val fingerprint = viewModel.recentsStore.sourceFp ?: return
        val source = PositionStore.Source { fingerprint }
        val keys = listOf(viewModel.keyFor(viewModel.seriesKey))
        coroutineScope {
            CoroutineUtils.launch(this, null, null, CoroutineBody(3.toByte(), null, PositionStore(source, viewModel.watchHistory), keys), 3).join()
        }
    }
}

/**
 * The episode player's progress report (kind 29): the position is stored under the episode's key with its series,
 * season and number (play_position, kind "episode"); an unfinished episode near its end flags it, and an ended one
 * offers the next episode of the series.
 */
class ViewModelCallback(private val viewModel: EpisodePlayerViewModel, @Suppress("UNUSED_PARAMETER") kind: Int) : Invokable {
    override fun invoke(p1: Any?): Any {
        val progress = p1 as ProgressEvent
        val duration = progress.durationMs
        val nearEnd = !progress.finished && duration != null && duration - progress.positionMs <= 120_000L
        val next = if (progress.finished) viewModel.nextEpisode() else null
        // The offer is the countdown's (the viewer's stayHere drops it).
        if (next != null) viewModel.progressTracker.countdown.value = CountdownState(next)
        viewModel.uiStateFlow.update { it.copy(inContinue = nearEnd, showUpNext = next != null || it.showUpNext, nextEpisode = next?.let { e -> NextEpisode(e.season, e.number, PlayAction.PLAY, e) } ?: it.nextEpisode) }
        val fp = viewModel.recentsStore.sourceFp ?: return Unit
        val row = PlayPositionEntity(fp, "episode", progress.itemKey, viewModel.resolvedSeriesKey.ifEmpty { viewModel.seriesKey },
            viewModel.season, viewModel.episodeNumber, progress.positionMs, duration, progress.finished, viewModel.clock.millis())
        viewModel.viewModelScopeForSaves.launch { viewModel.watchHistory.playPositionDao.upsert(row) }
        return Unit
    }
}

/** The episode player's start (kind 18): the episode chosen before (saved state "ep_*") is the one shown. */
class ScopedTask(
    private val viewModel: EpisodePlayerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = viewModel.playbackStateHolder
        val key = store.get<String>("ep_episode_key") ?: return
        viewModel.episodeKey = key
        viewModel.season = store.get<Int>("ep_season") ?: viewModel.season
        viewModel.episodeNumber = store.get<Int>("ep_number") ?: viewModel.episodeNumber
        viewModel.uiStateFlow.update { it.copy(episodeKey = key, season = viewModel.season, episodeNumber = viewModel.episodeNumber) }
    }
}

/** The episode player's open request, kept to be made again when the viewer comes back before it ran. */
class EpisodeStartedHandler(
    private val season: Int,
    private val number: Int,
    private val sourceId: Long,
    private val viewModel: EpisodePlayerViewModel,
    private val seriesKey: String,
    private val episodeKey: String,
    private val fromStart: Boolean,
) : Invokable {
    override fun invoke(p1: Any?): Any =
        Supplier2 { viewModel.playEpisode(sourceId, seriesKey, episodeKey, season, number, fromStart, true) }
}

/** The episode player's start of an open: the episode of the series is the one shown, connecting. */
class EpisodeRetryHandler(
    private val viewModel: EpisodePlayerViewModel,
    private val sourceId: Long,
    private val seriesKey: String,
    private val episodeKey: String,
    private val season: Int,
    private val number: Int,
) : Supplier2<Unit> {
    override fun invoke() {
        viewModel.streamId = sourceId
        viewModel.seriesKey = seriesKey
        viewModel.episodeKey = episodeKey
        viewModel.season = season
        viewModel.episodeNumber = number
        viewModel.uiStateFlow.update {
            it.copy(sourceId = sourceId, seriesKey = seriesKey, episodeKey = episodeKey, season = season, episodeNumber = number,
                mode = PlayerStatus.CONNECTING, showUpNext = false, nextEpisode = null, closed = false)
        }
    }
}

/**
 * The episode player's open: the series page gives the episode, its stored position (PlaybackPositionLoader) where it
 * plays from (from its start when [fromStart] is set or it was watched to its end) and the pick remembered for the
 * series (its title shown); an episode the source no longer has is left unopened.
 */
class EpisodeLoadTask(
    private val viewModel: EpisodePlayerViewModel,
    private val sourceId: Long,
    private val seriesKey: String,
    private val episodeKey: String,
    @Suppress("UNUSED_PARAMETER") season: Int,
    @Suppress("UNUSED_PARAMETER") number: Int,
    private val fromStart: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(resume: Boolean) {
        val page = withContext(Dispatchers.IO) { viewModel.catalogRepository.loadSeries(sourceId, seriesKey, false) }?.detail
        val episode = page?.episodes?.firstOrNull { it.key == episodeKey }
        if (page == null || episode == null) {
            Log.i("NorveRio/Vod", "open: no episode item=${StatusLabels.sha256Prefix(episodeKey)}")
            return
        }
        viewModel.series = page
        viewModel.resolvedSeriesKey = page.series.key
        viewModel.uiStateFlow.update { it.copy(seriesTitle = page.series.title) }
        viewModel.recentsStore.sourceFp = withContext(Dispatchers.IO) { viewModel.watchHistory.sourceDao.loadById(sourceId) } as ByteArray?
        viewModel.selectEpisode(episode)
        val stored = viewModel.fetchEpisodeData(page, episode) as PlayPositionEntity?
        val presenter = viewModel.session.vodStore
        val pick = (presenter.onNavigateTo as suspend (String) -> Any?).invoke(seriesKey) as TrackPick?
        withContext(Dispatchers.Main.immediate) {
            presenter.currentKey = seriesKey
            presenter.currentContent = pick
            presenter.playbackController.setCallback(VodSessionUtils.toVodPlaybackSession(presenter.sessionProvider.current(), pick,
                presenter._languageOverride.value as String?))
            // The state shows the remembered pick as the panel's own pick does (ActionCallback: the audio, then the subtitles).
            if (pick != null) presenter.onCallback.invoke((presenter._state as MutableStateFlow<Any?>).updateAndGet {
                ActionCallback(5).invoke(ActionCallback(6).invoke(it, pick, null, null), pick, null, null) })
            val position = if (fromStart || stored == null || stored.finished) 0L else stored.positionMs
            presenter.open(episodeKey, position, stored?.durationMs, episode.title ?: page.series.title, MediaType.SERIES, false,
                viewModel.episodeRepository.episodeSource(sourceId, page.series.key, episodeKey) as Function1<Any?, Any?>)
        }
    }
}

/** Hears a reloaded series page. */
fun interface EpisodeLoadHandler {
    fun onLoaded(page: SeriesLoadResult?)
}

/** The episode player's reload: the series page is asked again and handed to [onLoaded]; the reload is then no longer shown. */
class EpisodeReloadTask(
    private val onLoaded: EpisodeLoadHandler,
    private val seriesKey: String,
    @Suppress("UNUSED_PARAMETER") episodeKey: String,
    @Suppress("UNUSED_PARAMETER") season: Int,
    @Suppress("UNUSED_PARAMETER") number: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val viewModel: EpisodePlayerViewModel? = null,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val vm = viewModel
        val page = vm?.let { withContext(Dispatchers.IO) { it.catalogRepository.loadSeries(it.streamId, seriesKey, true) } }
        onLoaded.onLoaded(page)
        vm?.uiStateFlow?.update { it.copy(isLoading = false) }
    }
}
