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
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Series screen (the graph's view-model factory, case 13, builds it as the first commit does): its series browse
 * model (VodBrowseModel, series kind, over CacheBinding's series variant) loads the tabs, rows and cards; the open
 * series page is read from the series table of [repository]'s database, with the episode waiting to be opened.
 */
class SeriesViewModel(
    @JvmField val repository: VodRepository2,
    appScope: Repository,
    signatureMatcher: VodHides,
    parentalGuard: CacheCleaner,
    @JvmField val posterManager: PosterManager,
    @JvmField val clock: Clock,
    private val ioDispatcher: CoroutineDispatcher,
    telemetry: Telemetry,
    featureFlags: FeatureFlags,
    genreFiller: GenreFiller,
    channelStore: ChannelStore2,
    moveHandler: VodMoveHandler,
    pinGate: PinGate,
) : ViewModel() {

    @JvmField val viewModel = VodBrowseModel(
        kind = MediaKind.SERIES,
        screen = this,
        logTag = "SeriesViewModel",
        claimsPrefetch = true,
        scope = ScopeProvider2.scopeOf(this),
        ioContext = ioDispatcher,
        clock = clock,
        repository = appScope,
        matcher = signatureMatcher,
        cacheCleaner = parentalGuard,
        telemetry = telemetry,
        featureFlags = featureFlags,
        sessionManager = genreFiller,
        channelStore = channelStore,
        moveHandler = moveHandler,
        pinGate = pinGate,
        binding = CacheBinding(this, 1.toByte()),
    )

    /** The browse state (a SeriesTabState) the series page draws. */
    @JvmField val loadingFlow: FlowScope<Any?> = viewModel.stateView

    /**
     * What the page hands the tab screen last (TabPageContent's series page reads it; the member was lost, as the
     * film browse's): none.
     */
    @JvmField val presence: Any? = null

    private val page = MutableStateFlow(SeriesPageLoad.NONE)

    /** The open series page. */
    @JvmField
    val pageState: StateFlow<SeriesPageLoad> = page.asStateFlow()

    private val episodeOpens = MutableSharedFlow<Triple<Long, String, Boolean>>(extraBufferCapacity = 1)

    /** Episodes to play: source id, episode key and whether to start from the beginning. */
    @JvmField
    val episodeOpenEvents: SharedFlow<Triple<Long, String, Boolean>> = episodeOpens.asSharedFlow()

    /** The episode chosen while a choice (resume or from the start) is still open. */
    @JvmField
    var pendingEpisode: Pair3<Long, String>? = null

    private var loadJob: Job? = null

    fun selectTab(index: Int) {
        viewModel.selectRow(index)
    }

    /** The focused card of the selected tab: the anchor follows it (as the film browse's focusFilm). */
    fun focusSeries(index: Int, key: String) {
        val core = viewModel
        val current = core.state.value
        val row = core.binding.rows(current).getOrNull(core.binding.selectedRow(current)) ?: return
        core.anchor = AnchorState(index, core.binding.rowKey(row), key)
        if (core.binding.focusIndex(current) != index) {
            core.state.update { core.copyState(it, focusIndex = index) }
        }
    }

    fun onVisibleRangeChanged(range: IntRange) {
        viewModel.onVisibleRange(range)
    }

    fun pinDigit(digit: Int) {
        viewModel.enterPinDigit(digit)
    }

    fun pinDelete() {
        viewModel.deletePinDigit()
    }

    /**
     * Drops series [key] of source [sourceId] from continue watching (FunctionReference2 21; its body was lost), for
     * the active source only: the first commit's CoroutineBody kind 3 deletes its episodes' stored positions under the
     * series' key and its version key (the continue row's match). The position table does not reach the sections'
     * cache, so it is cleared, as the pending VodActionJob.kt's position clear does, and the rows are read again at
     * once.
     */
    fun removeSeriesFromContinue(sourceId: Long, key: String) {
        viewModel.scope.launch(ioDispatcher) {
            val series = repository.database.seriesDao.findSeries(sourceId, key)
            val source = PositionStore.Source { continuation ->
                (suspend {
                    repository.preferences.refresh()?.takeIf { it.id == sourceId }?.let { it.key ?: VodRepository.EMPTY_FINGERPRINT }
                }).startCoroutineUninterceptedOrReturn(continuation)
            }
            val keys = listOfNotNull(key, series?.versionKey)
            CoroutineUtils.launch(this, null, null, CoroutineBody(3.toByte(), null, PositionStore(source, repository.database), keys), 3).join()
            repository.invalidateCache()
            viewModel.refreshEvents.tryEmit(Unit)
        }
    }

    /**
     * Hides a series of the active source (the series menu's hide, CallbackWrapper 12): its version key goes to the
     * hides the phone's /vod/hide makes (VodHides), and the rows are read again at once, as the film browse's hide.
     */
    fun hideSeries(versionKey: String) {
        viewModel.scope.launch(ioDispatcher) {
            viewModel.matcher.hideSeries(versionKey)
            repository.invalidateCache()
            viewModel.refreshEvents.tryEmit(Unit)
        }
    }

    /**
     * Asks the poster loader for the posters of [series] (the cards after the shown range; the first commit's series
     * poster queue was lost): each series' row id and its cover (the cover_url_enc column, CatalogQuery kind 14)
     * opened under the active source's catalogue key, as the film cards carry theirs. A series with no cover, or one
     * that does not open, asks for none.
     */
    fun loadPosters(series: List<Series>) {
        viewModel.scope.launch(ioDispatcher) {
            val codec = try {
                repository.sourceRepo.catalogueCipher()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            } ?: return@launch
            @Suppress("UNCHECKED_CAST")
            val covers = Coroutines.performSuspending(repository.database, true, false, { connection: Database2 ->
                series.mapNotNull { item ->
                    val rowId = connection.prepare("SELECT rowid FROM series WHERE source_id = ? AND `key` = ?").use {
                        it.bindLong(1, item.sourceId)
                        it.bindText(2, item.key)
                        if (it.step()) it.getLong(0) else null
                    } ?: return@mapNotNull null
                    val cover = CatalogQuery(item.sourceId, item.key, 14).invoke(connection) as AddressRequest? ?: return@mapNotNull null
                    Triple(rowId, item, cover)
                }
            }) as List<Triple<Long, Series, AddressRequest>>
            val requests = ArrayList<PosterRef>(covers.size)
            for ((rowId, item, cover) in covers) {
                val url = codec.unsealOrNull(cover, AddressKey.POSTER_URL) ?: continue
                requests.add(PosterRef(rowId, PosterType.SERIES, item.title, url, item.year))
            }
            posterManager.loadPosters(this@SeriesViewModel, requests)
        }
    }

    /** Closes the PIN prompt: the typed digits and the lockout wait go, the locked rows stay locked. */
    fun pinCancel() {
        val core = viewModel
        core.pager.reset()
        core.state.update { core.copyState(it, pinPrompt = null, noticeCode = 0) }
    }

    /** The series screen's release when its browse pauses: the page load stops. */
    fun release() {
        loadJob?.cancel()
        loadJob = null
    }

    override fun onCleared() {
        viewModel.pager.reset()
        viewModel.close()
        loadJob?.cancel()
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

    companion object {
        /** A series section of the repository (SeriesSectionLoader) as the browse's row data. */
        @JvmStatic
        fun toSnapshot(section: ItemDescriptor2): CategoryPage =
            CategoryPage(section.type, section.name, section.count, section.source, section.items, section.label)
    }
}
