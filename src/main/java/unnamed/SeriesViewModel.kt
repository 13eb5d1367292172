package unnamed

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Series screen (the graph's view-model factory, case 13, builds it as the first commit does): the selected browse
 * tab, the focused card and visible range, the open series page read from the series table of [repository]'s
 * database, and the episode waiting to be opened. The other values the first commit hands it are its series browse
 * model's (VodBrowseModel, series kind), which is not built yet.
 */
@Suppress("UNUSED_PARAMETER")
class SeriesViewModel(
    @JvmField val repository: VodRepository2,
    appScope: Repository,
    signatureMatcher: VodHides,
    parentalGuard: CacheCleaner,
    posterManager: PosterManager,
    @JvmField val clock: Clock,
    private val ioDispatcher: CoroutineDispatcher,
    telemetry: Telemetry,
    featureFlags: FeatureFlags,
    genreFiller: GenreFiller,
    channelStore: ChannelStore2,
    moveHandler: VodMoveHandler,
    pinGate: PinGate,
) : ViewModel() {

    private val page = MutableStateFlow(SeriesPageLoad.NONE)

    /** The open series page. */
    @JvmField
    val pageState: StateFlow<SeriesPageLoad> = page.asStateFlow()

    private val selectedTab = MutableStateFlow(0)

    /** The index of the selected browse tab. */
    @JvmField
    val tabState: StateFlow<Int> = selectedTab.asStateFlow()

    private val focused = MutableStateFlow<Pair3<Int, String>?>(null)

    /** The focused card: its index in the tab and its series key. */
    @JvmField
    val focusState: StateFlow<Pair3<Int, String>?> = focused.asStateFlow()

    private val visibleRange = MutableStateFlow(IntRange.EMPTY)

    /** The card indices on screen. */
    @JvmField
    val visibleRangeState: StateFlow<IntRange> = visibleRange.asStateFlow()

    private val episodeOpens = MutableSharedFlow<Triple<Long, String, Boolean>>(extraBufferCapacity = 1)

    /** Episodes to play: source id, episode key and whether to start from the beginning. */
    @JvmField
    val episodeOpenEvents: SharedFlow<Triple<Long, String, Boolean>> = episodeOpens.asSharedFlow()

    /** The episode chosen while a choice (resume or from the start) is still open. */
    @JvmField
    var pendingEpisode: Pair3<Long, String>? = null

    private var loadJob: Job? = null

    fun selectTab(index: Int) {
        selectedTab.value = index
    }

    fun focusSeries(index: Int, key: String) {
        focused.value = Pair3(index, key)
    }

    fun onVisibleRangeChanged(range: IntRange) {
        visibleRange.value = range
    }

    /**
     * Opens the page of series [key] in source [sourceId]. The page already shown for the same
     * series stays on screen while it is read again; [force] drops it and shows a first load.
     */
    fun startLoading(sourceId: Long, key: String, force: Boolean) {
        val pageKey = SeriesPageKey(sourceId, key)
        loadJob?.cancel()
        page.update { current ->
            val kept = if (!force && current.key == pageKey) current.payload else null
            SeriesPageLoad(pageKey, pageKey, kept, kept == null, kept != null, false)
        }
        loadJob = viewModelScope.launch {
            val series = try {
                withContext(ioDispatcher) { repository.database.seriesDao.findSeries(sourceId, key) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("SeriesViewModel", "Series page load failed (${e.javaClass.simpleName})")
                page.update { current ->
                    if (current.key == pageKey) current.copy(loading = false, refreshing = false, failed = true) else current
                }
                return@launch
            }
            // A series that is gone from the table counts as a failed load.
            page.update { current ->
                if (current.key == pageKey) {
                    SeriesPageLoad(pageKey, current.request, series, false, false, series == null)
                } else {
                    current
                }
            }
        }
    }

    /** Reads the page last asked for again, from scratch. */
    fun retryEpisodes() {
        val current = page.value
        if (current.key != null) {
            startLoading(current.request.id, current.request.name, true)
        }
    }

    /** Leaves the series page: the load stops, the page and any pending episode are dropped. */
    fun reset() {
        loadJob?.cancel()
        loadJob = null
        pendingEpisode = null
        page.value = SeriesPageLoad.NONE
    }

    fun closeSeries() {
        reset()
    }

    /** Plays episode [key] of source [sourceId]; the pending choice, if any, is settled. */
    fun openEpisode(sourceId: Long, key: String, fromStart: Boolean) {
        pendingEpisode = null
        episodeOpens.tryEmit(Triple(sourceId, key, fromStart))
    }
}
