package unnamed

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class SearchViewModel(
    private val channelRepository: ChannelRepository,
    private val appScope: Repository,
    val contentRepository: ContentRepository,
    private val repository: Repository,
    @JvmField val vodRepository: VodRepository,
    @JvmField val vodRepository2: VodRepository2,
    private val playbackResolver: PlaybackResolver,
    @JvmField val matcher: VodHides?,
    private val cacheCleaner: CacheCleaner,
    private val savedStateHandle: SavedStateHandle,
    @JvmField val guideController: TileGuideController,
    @JvmField val clock: Clock,
    private val dispatcher: CoroutineDispatcher,
    private val channelStore: ChannelStore2,
    private val vodMoveHandler: VodMoveHandler,
) : ViewModel() {

    // ======== STATE ========

    var pendingRefresh = false
    var pendingMovieId: String? = null
    var pendingSeriesId: String? = null
    var requestCounter = 0
    @JvmField var selectedPosition = 0
    var searchTimestamp = 0L
    var lastRequest: SearchCacheKey? = null
    var lastResult: SearchCountrySnapshot? = null

    /**
     * The restored query is cut to at most 64 characters before it seeds the state.
     */
    @JvmField val query = MutableStateFlow((savedStateHandle.get<String>("query") ?: "").take(64))
    /**
     * A missing saved origin, or a name that matches no entry, falls back to LIVE_TV.
     */
    private val origin = MutableStateFlow(
        savedStateHandle.get<String>("search_origin")
            ?.let { name -> Mode.entries.find { it.name == name } }
            ?: Mode.LIVE_TV,
    )

    /**
     * One refresh can wait in the buffer for a slow collector; further emits suspend the launching
     * coroutine until it drains.
     */
    @JvmField val resultsState = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    @JvmField val results = MutableStateFlow(
        SearchState(query = query.value, grid = null, requestId = 0, isLoading = false),
    )

    val state: StateFlow<SearchState> = results.asStateFlow()

    init {
        // Keeps the saved query in step with the current state.
        results.onEach { current ->
            savedStateHandle["query"] = current.query
        }.launchIn(viewModelScope)
        // The search runs again for each new text and each refresh (the first commit's driver was lost); a newer
        // text cancels the update still running. A failed read goes to the first commit's catch handler
        // (ErrorLoggingCollector kind 2): a network failure is logged and the last state kept; any other propagates.
        viewModelScope.launch {
            combine(query, resultsState.onStart { emit(Unit) }) { text, _ -> text }.collectLatest { text ->
                try {
                    updateResults(text, searchScope(), null, true, cacheCleaner.unlocked.value, emptyList())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    ErrorLoggingCollector(3, null, 2.toByte()).invoke(null, e, null)
                }
            }
        }
    }

    /** What the search's country order is built from, as stored now. */
    private suspend fun searchScope(): SearchScope = SearchScope(
        channelRepository.observeItems().first(),
        appScope.dataTable.first().activeSource,
        repository.entries.first(),
        channelRepository.loadOverrides(),
    )

    val codec: Flow<Any?> = appScope.codec()

    /**
     * Read-and-clear, so each time the flag is set it reports true at most once.
     */
    fun consumePendingRefresh(): Boolean {
        val v = pendingRefresh; pendingRefresh = false; return v
    }

    /**
     * Cancellation is rethrown so the caller still stops; any other failure is logged by class
     * name only and swallowed.
     */
    suspend fun writePreference(action: suspend () -> Unit) {
        try {
            action()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("SearchViewModel", "Preference write failed (${e.javaClass.simpleName})")
        }
    }

    /**
     * The typed text (ReferenceInvoker kind 5): cut to 64 characters; the same text again does nothing. A new text
     * drops the pending refresh and the ids to refocus, and becomes the state's query (the search then runs for it).
     */
    fun setQuery(text: String) {
        val truncated = truncateText(64, text)
        if (truncated == query.value) return
        pendingRefresh = false
        pendingMovieId = null
        pendingSeriesId = null
        query.value = truncated
        results.update { it.copy(query = truncated) }
    }

    /** The focused result's index in the grid, stored as given (ReferenceInvoker kind 10). */
    fun focusResult(index: Int) {
        selectedPosition = index
    }

    fun refresh() {
        viewModelScope.launch { resultsState.emit(Unit) }
    }

    // ======== RESULTS ========

    suspend fun filmMoveChoices(
        id: String,
    ): VodResponse? {
        val store = channelStore ?: return null
        var result: VodResponse? = null
        // Null is returned if the block does not complete its assignment.
        runBounded { result = store.fetchDetails(id) }
        return result
    }

    suspend fun moveTargets(
        id: String,
    ): MoveTargets? {
        var result: MoveTargets? = null
        runBounded { result = contentRepository.fetchSearchResults(id) }
        return result
    }

    suspend fun seriesMoveChoices(
        id: String,
    ): VodResponse? {
        val store = channelStore ?: return null
        var result: VodResponse? = null
        runBounded { result = store.fetchSuggestions(id) }
        return result
    }

    suspend fun moveChannel(
        movieId: String,
        sourceKey: String,
        query: String,
    ): MoveResult {
        var result = MoveResult.NO_OP
        // NO_OP is returned if the block does not complete its assignment. The move goes to the live move store
        // (the channel override, as the phone's move does); without an active source it is refused.
        runBounded {
            val sourceId = channelRepository.activeSourceId() ?: return@runBounded run { result = MoveResult.REFUSED }
            val status = channelRepository.database.liveTrackPickDao.setOverride(
                movieId, sourceKey, query, clock.millis(), channelRepository.loadBytes(), sourceId,
            )
            result = moveResultOf(status)
        }
        return result
    }

    suspend fun moveFilm(
        movieId: String,
        sourceKey: String,
        query: String,
    ): MoveResult {
        val handler = vodMoveHandler ?: return MoveResult.REFUSED
        // REFUSED is returned if the block does not complete its assignment.
        var result = MoveResult.REFUSED
        runBounded { result = handler.applyMove(MediaKind.FILM, movieId, sourceKey, query, null, true) ?: MoveResult.REFUSED }
        return result
    }

    suspend fun moveSeries(
        movieId: String,
        sourceKey: String,
        query: String,
    ): MoveResult {
        val handler = vodMoveHandler ?: return MoveResult.REFUSED
        var result = MoveResult.REFUSED
        runBounded { result = handler.applyMove(MediaKind.SERIES, movieId, sourceKey, query, null, true) ?: MoveResult.REFUSED }
        return result
    }

    // ======== UPDATE RESULTS ========

    suspend fun updateResults(
        query: String,
        request: SearchScope,
        preference: Any?,
        isOnline: Boolean,
        includeRemote: Boolean,
        kinds: List<ChannelKind>,
    ) {
        // One timestamp is shared by the search, the live source and the page, so all three agree
        // on "now".
        val startedAt = clock.millis()
        val matcher = Listener3(query)
        // The locale is part of the key, so a locale change opens a fresh source even when the
        // request is unchanged.
        val cacheKey = SearchCacheKey(
            request.filters,
            request.sort,
            request.range,
            request.flags,
            Locale.getDefault().toLanguageTag(),
        )
        // Reuse the previous source while the request and locale are unchanged.
        var source = if (cacheKey == lastRequest) lastResult else null
        if (source == null) {
            source = contentRepository.buildLookup(request.filters)
            lastRequest = cacheKey
            lastResult = source
        }

        val (liveResults, movieResults, seriesResults) = coroutineScope {
            DataLoader(this@SearchViewModel, matcher, startedAt, source, query, includeRemote)(this)
        }

        val liveSource = liveResults
        val movieCount = movieResults?.size() ?: 0
        val moviePager = movieResults
            ?.takeIf { it.size() > 0 }
            ?.let { PageLoader4(it, viewModelScope, dispatcher) }
        val seriesCount = seriesResults?.size() ?: 0
        val seriesPager = seriesResults
            ?.takeIf { it.size() > 0 }
            ?.let { PageLoader4(it, viewModelScope, dispatcher) }

        val previousGrid = results.value.grid
        // There is no earlier grid, or the text differs: focus resets and pending ids are dropped.
        val isNewQuery = previousGrid == null || previousGrid.query != query
        val livePager = PageLoader4(liveSource, viewModelScope, dispatcher)

        val liveCount = liveSource.count()
        // Slots 0, 1 and 2 hold live, movie and series counts; negative sizes count as 0.
        val counts = IntArray(ChannelKind.entries.size)
        counts[0] = if (liveCount < 0) 0 else liveCount
        counts[1] = if (movieCount < 0) 0 else movieCount
        counts[2] = if (seriesCount < 0) 0 else seriesCount
        // Requested kinds come first; distinct keeps the first occurrence, so defaultOrder only
        // appends kinds not already listed.
        val layout = EnumRanges((kinds + ChannelKind.defaultOrder).distinct(), counts)

        val pendingMovie = pendingMovieId
        val pendingSeries = pendingSeriesId
        val itemCount = layout.total
        // A pending movie takes precedence over a pending series; the pending id is cleared even
        // when it is not found.
        if (!isNewQuery) {
            // Move the focus back onto the item the user returned from.
            if (pendingMovie != null) {
                pendingMovieId = null
                if (movieResults != null && movieCount > 0) {
                    val offset = layout.offsetOf(ChannelKind.MOVIES)
                    val localIndex = selectedPosition - offset
                    // Checking the focused item first avoids loading up to 64 ids when the focus
                    // is already right.
                    val atFocus = localIndex in 0 until movieCount &&
                        movieResults.loadIds(localIndex, 1).firstOrNull() == pendingMovie
                    if (!atFocus) {
                        // Only the first 64 ids are searched; an item further down leaves
                        // selectedPosition unchanged.
                        val index = movieResults.loadIds(0, min(movieCount, 64)).indexOf(pendingMovie)
                        if (index >= 0) {
                            // With movies starting at 10 and the id at index 3, focus becomes 13.
                            selectedPosition = offset + index
                        }
                    }
                }
            } else if (pendingSeries != null) {
                pendingSeriesId = null
                if (seriesResults != null && seriesCount > 0) {
                    val offset = layout.offsetOf(ChannelKind.SERIES)
                    val localIndex = selectedPosition - offset
                    val atFocus = localIndex in 0 until seriesCount &&
                        seriesResults.loadIds(localIndex, 1).firstOrNull() == pendingSeries
                    if (!atFocus) {
                        val index = seriesResults.loadIds(0, min(seriesCount, 64)).indexOf(pendingSeries)
                        if (index >= 0) {
                            selectedPosition = offset + index
                        }
                    }
                }
            }
        } else {
            pendingMovieId = null
            pendingSeriesId = null
        }

        // Clamp into the current layout: 5 items and focus 9 give 4; an empty layout gives 0.
        selectedPosition = if (isNewQuery) {
            0
        } else {
            val last = itemCount - 1
            selectedPosition.coerceIn(0, if (last < 0) 0 else last)
        }
        val selected = selectedPosition

        // Preloading is skipped when every section is empty.
        if (liveSource.count() > 0 || moviePager != null || seriesPager != null) {
            coroutineScope {
                layout.preload(liveSource, selected, moviePager, seriesPager, livePager)
            }
        }

        val liveTotal = liveSource.count()
        // Each update gets a new, increasing id.
        val requestId = ++requestCounter

        // The repositories' new-content checks that set isLoading were lost (no file holds them): the grid is
        // complete once built.
        val hasNewContent = false

        // The grid's first page of each kind is read before it is shown (its rows: the channels' and titles' own).
        livePager.loadAround(0)
        moviePager?.loadAround(0)
        seriesPager?.loadAround(0)
        // The grid the screen draws (SearchGrid): the channels as the grid shows them, how many of them are in the
        // current country (the rest are other countries'), the films and series with theirs, in the layout's order.
        val grid = SearchGrid(
            query,
            liveTotal,
            MappedList(SearchRows(livePager, viewModelScope), SearchChannelRow()),
            requestId,
            isNewQuery,
            query.isBlank(),
            liveResults.position,
            liveResults.country,
            if (hasNewContent) LoadState3.LOADING else LoadState3.READY,
            guideController,
            movieCount,
            moviePager?.let { SearchRows(it, viewModelScope) } ?: ChannelListDefaults.EMPTY,
            seriesCount,
            seriesPager?.let { SearchRows(it, viewModelScope) } ?: ChannelListDefaults.EMPTY,
            movieResults?.totalCount() ?: 0,
            seriesResults?.totalCount() ?: 0,
            layout.order,
        )

        results.update {
            it.copy(grid = grid, requestId = requestId, isLoading = hasNewContent)
        }
    }

    /** Runs [block] in a child scope and returns when it and all it launched are done. */
    private suspend fun runBounded(block: suspend CoroutineScope.() -> Unit) = coroutineScope(block)

    fun setSearchOrigin(newOrigin: Mode) {
        // Saved state is written only when the name changes.
        if (savedStateHandle.get<String>("search_origin") != newOrigin.name) {
            savedStateHandle["search_origin"] = newOrigin.name
        }
        origin.value = newOrigin
    }
}
