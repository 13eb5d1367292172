package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.Clock

/**
 * Film browse screen: its browse model (VodBrowseModel, film kind) loads the tabs, rows and cards. The
 * focused film's versioned detail state and jobs wait in MoviesViewModelCases (pending).
 */
class MoviesViewModel(
    @JvmField val repository: VodRepository,
    @JvmField val playbackResolver: PlaybackResolver,
    analytics: Repository,
    filterStore: VodHides,
    @JvmField val clock: CacheCleaner,
    @JvmField val requestController: PosterManager?,
    @JvmField val coroutineClock: Clock,
    contextHolder: CoroutineContextHolder,
    telemetry: Telemetry,
    featureFlags: FeatureFlags,
    genreFiller: GenreFiller,
    channelStore: ChannelStore2?,
    mediaTarget: VodMoveHandler?,
    pinGate: PinGate?,
) : ViewModel() {

    @JvmField val viewModelCore = VodBrowseModel(
        kind = MediaKind.FILM,
        screen = this,
        logTag = "MoviesViewModel",
        claimsPrefetch = true,
        scope = ScopeProvider2.scopeOf(this),
        ioContext = contextHolder,
        clock = coroutineClock,
        repository = analytics,
        matcher = filterStore,
        cacheCleaner = clock,
        telemetry = telemetry,
        featureFlags = featureFlags,
        sessionManager = genreFiller,
        channelStore = channelStore,
        moveHandler = mediaTarget,
        pinGate = pinGate,
        binding = CacheBinding(this, 0.toByte()),
    )

    @JvmField val loadingFlow: FlowScope<Any?> = viewModelCore.stateView

    @JvmField val pagingData: SharedFlow<Unit> = viewModelCore.refreshEvents

    /**
     * What the page hands the tab screen last, after the PIN pad's three handlers (TabPageContent kind 0 reads it under
     * this file-local name; the tab screen's restart, DelegatingAction kind 0, pending, types it TabState, a name no other
     * file has): none. Of the first commit's MoviesViewModel members it stands for its uiState, a SyncPlaybackState
     * (kind 0, a name no other file has either) over the browse's PIN controller, whose line waits in
     * MoviesViewModelCases: that class has no file and its one reader, the tab screen's body, was lost, so nothing says
     * what it does.
     */
    @JvmField val presence: Any? = null

    @JvmField var versionsJob: Job? = null
    @JvmField var detailsJob: Job? = null
    @JvmField var refreshJob: Job? = null

    /**
     * Ends the browse model's load and paged items and cancels all three jobs, like resetJobs.
     */
    override fun onCleared() {
        viewModelCore.pager.reset()
        viewModelCore.close()
        versionsJob?.cancel(null)
        detailsJob?.cancel(null)
        refreshJob?.cancel(null)
    }

    /**
     * Cancels the focused film's jobs (the film screen's release, VodBrowseModel.onPause).
     */
    fun resetJobs() {
        versionsJob?.cancel(null)
        versionsJob = null
        detailsJob?.cancel(null)
        detailsJob = null
        refreshJob?.cancel(null)
        refreshJob = null
    }

    /**
     * The focused card of the selected tab (the tab screen's focus): the anchor follows it, so a reload of the rows
     * keeps the focus on the same film.
     */
    fun focusFilm(index: Int, key: String) {
        val core = viewModelCore
        val current = core.state.value
        val row = core.binding.rows(current).getOrNull(core.binding.selectedRow(current)) ?: return
        core.anchor = AnchorState(index, core.binding.rowKey(row), key)
        if (core.binding.focusIndex(current) != index) {
            core.state.update { core.copyState(it, focusIndex = index) }
        }
    }

    /**
     * Drops a film from continue watching: its stored position (ChannelQueryExecutor 20), for the active source only.
     * The rows are read again at once, as after a hide (the position table's observer does not reload them).
     */
    fun removeFilmFromContinue(sourceId: Long, versionKey: String) {
        viewModelCore.scope.launch(viewModelCore.ioContext) {
            val entry = repository.refreshStore() as ActiveSourceEntry?
            if (entry == null || entry.id != sourceId) return@launch
            val fingerprint = entry.key ?: VodRepository.EMPTY_FINGERPRINT
            Coroutines.performSuspending(repository.database, false, true, ChannelQueryExecutor(fingerprint, versionKey, 20.toByte()))
            reloadRows()
        }
    }

    /**
     * Hides a film of the active source (the film menu's hide, ViewModelAction 17): its version key goes to the hides
     * the phone's /vod/hide makes (VodHides), and the rows are read again at once (the table observer's invalidation
     * comes later), as a tab's hide does.
     */
    fun hideFilm(versionKey: String) {
        viewModelCore.scope.launch(viewModelCore.ioContext) {
            viewModelCore.matcher.hideFilm(versionKey)
            reloadRows()
        }
    }

    /**
     * Moves film [filmKey] into the tab [intoTab] from the tab [fromTab] (the film menu's move, FunctionReference4
     * kind 5), through the browse model's move; the rows are then read again at once, as after a hide.
     */
    suspend fun moveFilm(filmKey: String, intoTab: String, fromTab: String): Any? {
        val result = viewModelCore.requestMove(filmKey, intoTab, fromTab, null)
        reloadRows()
        return result
    }

    private fun reloadRows() {
        repository.invalidateCache()
        viewModelCore.refreshEvents.tryEmit(Unit)
    }

    /** Closes the PIN prompt: the typed digits and the lockout wait go, the locked rows stay locked. */
    fun pinCancel() {
        val core = viewModelCore
        core.pager.reset()
        core.state.update { core.copyState(it, pinPrompt = null, noticeCode = 0) }
    }

    fun getLoadingFlow(): SharedFlow<Unit> = pagingData
    fun getPagingData(): FlowScope<Any?> = loadingFlow
}
