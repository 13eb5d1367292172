/*
 * Holds the guide's UI state in a single MutableStateFlow and derives a playback status for it
 * from the player's line-up state. openGuide resets, opens a paged source through dispatchers,
 * wraps it in a PagedItemList and publishes it with a selected row and focused cell.
 * updateWithTransform then applies state changes and reloads pages around each new index.
 * Collectors started in init tie the parts together: line-up changes rebuild the status and run
 * the parental check, a lost unlock stops playback, origin changes cancel jobs, and playing
 * turning true starts a one-second ticker that calls updateProgress. The shared mutable fields are
 * cleared by reset and cancelJobs.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import java.time.Instant
import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PlaybackViewModel(
    private val dispatchers: ContentRepository,
    private val repository: GuideRepository,
    private val analytics: ChannelRepository,
    private val settings: Repository,
    private val playerHolder: ZapController,
    private val appState: CacheCleaner,
    private val clock: Clock,
    private val connectivity: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Starts empty and from home, with a window from the clock's time to GuideTimes.windowEnd of
     * it; the lazy empty list stays until openGuide publishes a paged one.
     */
    @JvmField val stateFlow = MutableStateFlow(
        ChannelUiState(
            origin = PlaybackOrigin.FROM_HOME,
            channels = LazyChannelList { emptyList() },
            windowStart = Instant.ofEpochMilli(clock.millis()),
            windowEnd = GuideTimes.windowEnd(Instant.ofEpochMilli(clock.millis())),
            now = Instant.ofEpochMilli(clock.millis()),
            rejectedPlayback = false,
        )
    )
    val state: StateFlow<ChannelUiState> = stateFlow.asStateFlow()

    /**
     * The paged list built by openGuide; updateWithTransform compares the state's channels to it
     * by identity.
     */
    private var selectedItem: PagedItemList? = null
    var pagingSource: PagedSearchSource? = null
        private set
    private var prefetchJob: Job? = null
    private var progressJob: Job? = null
    private var timerJob: Job? = null
    private var seekJob: Job? = null
    private var session: RankKey? = null
    /**
     * Last value given to updateWithTransform or updateProgress; the ticker passes it back into
     * updateProgress on every tick.
     */
    @JvmField var playbackSpeed: Float = 1f
    /**
     * Zero means no session; when it is non-zero, cancelJobs releases it through playerHolder.
     */
    private var playbackId: Long = 0
    private var isAdultContent: Boolean = false
    /**
     * Set once a restricted channel is seen and cleared only by reset; while it is set,
     * stopPlayback goes ahead and selectByKey does nothing.
     */
    private var gateShown = false
    private var savedPosition: Int? = null
    private var stateTransform: ((ChannelUiState) -> ChannelUiState)? = null

    companion object {
        /**
         * A channel counts as restricted if either its own flag is set or its canonical category
         * is ADULT.
         */
        fun isRestricted(channel: ChannelInfo2): Boolean =
            channel.isAdult || channel.categoryCanonical == AgeRating.ADULT
    }

    init {
        // Every line-up value, the current one included, is turned into a preview status.
        viewModelScope.launch {
            (playerHolder.state as StateFlow<LineUpConfig>).collect { updateStatus(it) }
        }

        viewModelScope.launch {
            // Losing the unlock stops playback; gaining it does nothing here, so the guide has to
            // be opened again.
            appState.unlocked.collect { allowed ->
                if (!allowed) stopPlayback()
            }
        }

        viewModelScope.launch {
            (playerHolder.state as StateFlow<LineUpConfig>).collect { lineUp ->
                val channel = lineUp.channel ?: return@collect
                // The collector's own scope is passed, so a true result only means the coroutine
                // is still active; the result is ignored here.
                checkParentalControl(this, channel)
            }
        }

        viewModelScope.launch {
            // A StateFlow hands its current value to a new collector, so cancelJobs runs once at
            // start-up and then on each distinct origin change.
            stateFlow.map { it.origin }.distinctUntilChanged().collect { cancelJobs() }
        }

        viewModelScope.launch {
            // The ticker restarts each time playing becomes true; playing turning false does not
            // stop it here.
            stateFlow.map { it.playing }.distinctUntilChanged().collect { playing ->
                if (playing) restartTimer()
            }
        }
    }

    override fun onCleared() = cancelJobs()

    fun checkParentalControl(
        scope: CoroutineScope,
        channel: ChannelInfo2,
    ): Boolean {
        // Recomputed on every channel, so a later unrestricted channel clears it, while gateShown
        // stays set.
        isAdultContent = isRestricted(channel)
        if (isAdultContent) {
            gateShown = true
            if (!appState.unlocked.value) {
                stopPlayback()
                return false
            }
        }
        // An unrestricted channel, or a restricted one with the lock open, yields true only if the
        // scope is still active.
        return scope.isActive
    }

    /**
     * Example: with selectedIndex 3 and a transform that moves it to 7, the new state is
     * published. savedPosition becomes 7 if the state still shows the paged list and that list has
     * item 7. Any earlier seek is cancelled, and pages around 7 are prefetched.
     */
    fun updateWithTransform(speed: Float, transform: (ChannelUiState) -> ChannelUiState) {
        playbackSpeed = speed
        val current = stateFlow.value
        val paged = selectedItem
        if (paged != null) {
            val index = current.selectedIndex
            // The current index is remembered before the transform, even if the transform returns
            // the same state.
            if (current.channels === paged && paged.hasItem(index)) {
                savedPosition = index
            }
        }
        val updated = transform(current)
        // A transform that returns the same instance publishes nothing and starts no prefetch.
        if (updated !== current) {
            stateFlow.value = updated
            val index = updated.selectedIndex
            if (index != current.selectedIndex) {
                if (paged != null && updated.channels === paged && paged.hasItem(index)) {
                    savedPosition = updated.selectedIndex
                }
                val newIndex = updated.selectedIndex
                val list = selectedItem
                if (list != null) {
                    // Only the latest index is loaded: a newer seek cancels the older one. The seek only loads the
                    // pages (as ChannelProgramUpdate, the seek's body in the first commit, does): a progress update here
                    // would put the window back on the clock under the cursor and start the preview's ticker.
                    seekJob?.cancel()
                    seekJob = viewModelScope.launch {
                        list.prefetchAround(newIndex)
                    }
                }
            }
        }
    }

    /**
     * Opens the guide on a line-up (its opening step was lost; it sets the paging source and the paged list that the
     * members below read): [list] ranked at [requestTime] is opened through the catalogue, its channels are paged with
     * their stored programmes from the guide's reach back (TimeUtils.timeBounds) to the window's end, the row of [key] (else the first) is selected and the
     * pages around it load; then the state is pushed again, so the guide draws the loaded rows, with the cursor on the
     * selected row's programme on now.
     * No favourite lookup reaches the guide (its owner was lost), so no row is marked.
     */
    fun openGuide(list: ChannelList, requestTime: Long, key: String?, origin: PlaybackOrigin) {
        // Cancels any earlier open, so a slower load cannot publish its list over this one.
        reset()
        val start = Instant.ofEpochMilli(clock.millis())
        val end = GuideTimes.windowEnd(start)
        stateFlow.value = stateFlow.value.copy(origin = origin, now = start, windowStart = start, windowEnd = end,
            rejectedPlayback = false, loading = true)
        prefetchJob = viewModelScope.launch {
            val source = dispatchers.open(list, requestTime)
            // The programmes load from as far back as the guide's cursor reaches (the longest catch-up), so that archived
            // ones can be chosen.
            val paged = PagedItemList(source, repository::getGuide, viewModelScope, start.minus(TimeUtils.timeBounds.back),
                end, connectivity, { false })
            pagingSource = source
            selectedItem = paged
            // A null or unfound key selects the first row.
            val index = findIndex(source, key) ?: 0
            paged.prefetchAround(index)
            // The state is read again after the suspending calls, so other changes made meanwhile
            // are kept, apart from the fields overwritten below.
            val current = stateFlow.value
            // The cursor starts on the selected row's programme on now (its cell and focus window, as the row steps set them).
            val row = (paged.get(index) as GuideChannel?)?.let { GuideRowLayout.of(it, start, start, playbackSpeed) as? ProgramRow }
            // Without a ProgramRow for the selected channel, channelKey and focusEnd are published
            // as null.
            val cell = if (row == null) null else GuideRowLayout.focusedCell(row, null, end, start)
            // Bumping version marks the list as new even when the same paged object is published
            // again.
            stateFlow.value = current.copy(channels = paged, selectedIndex = index, channelKey = cell?.key,
                focusEnd = cell?.end, version = current.version + 1, loading = false)
        }
    }

    /**
     * Clears the jobs and per-guide fields; the state itself changes only through cancelJobs.
     */
    fun reset() {
        prefetchJob?.cancel()
        prefetchJob = null
        seekJob?.cancel()
        seekJob = null
        cancelJobs()
        selectedItem = null
        pagingSource = null
        session = null
        gateShown = false
        isAdultContent = false
        savedPosition = null
    }

    // Scans at most the first 1000 entries of the source, 500 per page.
    suspend fun findIndex(source: PagedSearchSource, key: String?): Int? {
        if (key == null || source.count() <= 0) return null
        val total = min(source.count(), 1000)
        var offset = 0
        while (offset < total) {
            val page = source.loadPage(offset, min(500, total - offset)) as List<*>
            val index = page.indexOf(key)
            if (index >= 0) return offset + index
            if (page.isEmpty()) return null
            offset += page.size
        }
        return null
    }

    /**
     * The state is captured before reset, so the copy below starts from the pre-reset state; the
     * preview and status fields are set explicitly anyway.
     */
    fun stopPlayback() {
        val current = stateFlow.value
        val channel = (playerHolder.state.value as LineUpConfig).channel
        val restricted = if (channel != null) isRestricted(channel) else false
        // Does nothing unless restricted content has been seen, is current, or is what the player
        // now shows.
        if (!gateShown && !isAdultContent && !restricted) return
        reset()
        stateFlow.value = current.copy(
            channels = LazyChannelList { emptyList() },
            selectedIndex = 0,
            cellProgress = null,
            guidePreviewState = GuidePreviewState(),
            stats = null,
            statusVisible = false,
            loading = false,
            rejectedPlayback = true,
        )
    }

    fun selectByKey(key: String) {
        // Once restricted content has been seen, key selection is ignored until reset.
        if (!gateShown && !isAdultContent) {
            viewModelScope.launch {
                val source = pagingSource ?: return@launch
                val index = findIndex(source, key) ?: return@launch
                // Goes through updateWithTransform so that savedPosition and the page prefetch
                // follow the new row.
                updateWithTransform(playbackSpeed) { it.copy(selectedIndex = index) }
            }
        }
    }

    fun updateStatus(lineUp: LineUpConfig) {
        val cur = stateFlow.value
        val preview = buildStatus(lineUp, cur.origin)
        // An equal status causes no new emission.
        if (preview == cur.guidePreviewState) return
        stateFlow.value = cur.copy(guidePreviewState = preview, statusVisible = preview.isActive())
    }

    fun buildStatus(lineUp: LineUpConfig, origin: PlaybackOrigin): GuidePreviewState {
        // Opened from home with no session, no status is shown.
        if (origin == PlaybackOrigin.FROM_HOME && playbackId == 0L) return GuidePreviewState()

        val channel = lineUp.channel ?: return GuidePreviewState()
        val channelName = channel.name
        val channelId = channel.key

        val renderer = playerHolder.outputLinkController.state.value as PlayState
        // Catch-up playback of this same channel takes priority over the live phase; its IDLE and
        // PLAYING both read as not live.
        if (renderer.mode == MediaType.CATCHUP &&
            renderer.key == channelId
        ) {
            val tvState = when (renderer.state) {
                PlaybackState2.IDLE -> PreviewPhase.NOT_LIVE
                PlaybackState2.BUFFERING -> PreviewPhase.CONNECTING
                PlaybackState2.PLAYING -> PreviewPhase.NOT_LIVE
                PlaybackState2.PAUSED -> PreviewPhase.PAUSED
                PlaybackState2.ERROR -> PreviewPhase.NOT_WORKING
            }
            return GuidePreviewState(tvState, channelId, channelName)
        }

        val tvState = when (lineUp.phase) {
            LiveState -> PreviewPhase.LIVE
            is ChangingState -> PreviewPhase.CONNECTING
            is ReconnectingState -> PreviewPhase.RECONNECTING
            is StreamFailed -> PreviewPhase.NOT_WORKING
            else -> if (!lineUp.active) PreviewPhase.STOPPED else PreviewPhase.IDLE
        }
        // An idle status is shown as an empty one, the same as having no channel.
        if (tvState == PreviewPhase.IDLE) return GuidePreviewState()
        return GuidePreviewState(tvState, channelId, channelName)
    }

    /**
     * The argument is also stored as playbackSpeed. The window is moved to start now and end where
     * computeProgramWindow puts the selected channel's programme. That programme's title becomes
     * the cell progress, and playing is set.
     */
    fun updateProgress(seconds: Float) {
        playbackSpeed = seconds
        val pos = Instant.ofEpochMilli(clock.millis())
        val current = stateFlow.value.copy(
            now = pos,
        )
        val rendered = computeProgramWindow(
            current.channels[current.selectedIndex],
            current.now,
            seconds,
        )
        val i = current.now
        val endTime = rendered.endTime
        val cellProgress = rendered.program?.title
        stateFlow.value = current.copy(
            cellProgress = cellProgress,
            windowStart = i,
            windowEnd = endTime,
            playing = true,
        )
    }

    fun restartTimer() {
        timerJob?.cancel()
        // The first update comes one second after the start and repeats every second until
        // cancelled.
        timerJob = viewModelScope.launch {
            while (isActive) {
                delay(1_000)
                updateProgress(playbackSpeed)
            }
        }
    }

    /**
     * Stops the progress and ticker jobs and releases any session. It clears the preview only when
     * opened from home and either a session existed or the preview had started.
     */
    fun cancelJobs() {
        progressJob?.cancel()
        progressJob = null
        timerJob?.cancel()
        timerJob = null
        val cur = stateFlow.value
        val pid = playbackId
        playbackId = 0
        isAdultContent = false
        if (pid != 0L) {
            playerHolder.releaseSession(pid)
        }
        // Example: with origin FROM_HOME, playbackId 0 and a preview that has not started, the
        // state is left unchanged.
        if (cur.origin != PlaybackOrigin.FROM_HOME || (pid == 0L && !cur.guidePreviewState.isStarted())) return
        stateFlow.value = cur.copy(guidePreviewState = GuidePreviewState(), statusVisible = false)
    }
}
