package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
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

    fun getLoadingFlow(): SharedFlow<Unit> = pagingData
    fun getPagingData(): FlowScope<Any?> = loadingFlow
}
