/*
 * Screen model for a grid of tiles played through a shared controller. It reads the controller's
 * tile state only while the controller's session id equals this model's viewId. It turns that
 * state into a list of TileState plus flags, published as ScreenState on stateFlow.
 * processSelection acts on the focused tile: it retries it, moves sound to it or confirms
 * full-screen sound. Launched jobs are kept in fields so cancelJobs, stop, terminate and onCleared
 * can cancel them. publishState also starts or tears down the timed refresh job, depending on
 * whether any tile is loading, playing or retrying.
 */
package unnamed

import kotlinx.coroutines.Job
import android.util.Log
import android.view.Surface
import java.util.concurrent.atomic.AtomicLong
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

// Multi-view screen model: publishes the tile grid state and schedules sound, retry, reload and refresh jobs.
class MultiViewModel(
    val config: ActiveSession,
    channelRepo: RangeSpec,
    val tileSource: SessionStore,
    val tracker: SavedStateHandle,
) : ViewModel() {
    companion object {
        @JvmField
        val idGenerator = AtomicLong(1L)
    }

    val tileRepo: RangeSpec = channelRepo
    /** The clock (elapsed time since boot, ms). */
    val refreshIntervalFlow: Supplier2<*> = DefaultValueProvider(24.toByte())
    var autoMuteFlow: Supplier2<*> = DefaultValueProvider(22.toByte())

    val viewId: Long = idGenerator.getAndIncrement()
    val stateFlow: MutableStateFlow<ScreenState>
    val stateScope: FlowSourceAdapter

    @JvmField
    var currentLayout: TileLayout = TileLayout.TWO
    var soundMode: ScreenMode = NoHint
    @JvmField
    var currentIndex: Int = 0

    var hasSound: Boolean = false
    var soundEnabled: Boolean = false
    var soundActive: Boolean = false
    var refreshPaused: Boolean = false
    @JvmField
    var stopped: Boolean = false
    var notifyOnly: Boolean = false
    var released: Boolean = false
    /** Set when the screen stopped (left for another app) and the layout is to be reopened on resume (LoadJob 1). */
    var stopRequested: Boolean = false

    /** Set while the layout is read and its session opened (FavouriteToggleCoroutine's variant 1); moves are ignored meanwhile. */
    @JvmField
    var loading: Boolean = false

    val retryIndices = LinkedHashSet<Int>()
    val pinnedIndices = LinkedHashSet<Int>()
    val reloadJobs = LinkedHashMap<Int, Job>()

    var firstSeen: Long? = null
    var lastScheduled: Long? = null
    /**
     * Read once in init from refreshIntervalFlow; publishState uses it as the lower bound of the
     * refresh target.
     */
    var minDelay: Long = 0L
    /** When the last key was pressed (DispatchAction3 6), on [refreshIntervalFlow]'s clock. */
    var lastTick: Long = 0L
    var initJob: Job? = null
    var soundJob: Job? = null
    var retryJob: Job? = null
    var refreshJob: Job? = null
    var tickJob: Job? = null

    init {
        val initialState = ScreenState(
            currentLayout,
            emptyList(),
            0,
            null,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            soundMode,
        )
        // The first published state has the default layout TWO, no tiles and no sound tile.
        stateFlow = ObjectsUtil.newStateFlow(initialState)
        stateScope = CoroutineLauncher.readOnly(stateFlow)
        minDelay = (refreshIntervalFlow.get() as Number).toLong()
        // An untracked task (variant 0) and the tracked initial load both start here; initJob is
        // still null, so the cancel has no effect yet.
        CoroutineUtils.launchJob(ScopeProvider2.scopeOf(this), null, null, MultiViewTask(this, 0.toByte()).asLaunchBlock(), 3)
        initJob?.cancel(null)
        initJob = CoroutineUtils.launchJob(ScopeProvider2.scopeOf(this), null, null, FavouriteToggleCoroutine(this, false, null).asLaunchBlock(), 3)
    }

    override fun onCleared() {
        initJob?.cancel(null)
        cancelJobs()
        (config as MultiViewController).releaseSession(viewId)
    }

    /**
     * initJob is left out here; onCleared, stop and terminate cancel it themselves.
     */
    fun cancelJobs() {
        retryJob?.cancel(null)
        retryJob = null
        soundJob?.cancel(null)
        soundJob = null
        reloadJobs.values.forEach { it.cancel(null) }
        reloadJobs.clear()
        refreshJob?.cancel(null)
        refreshJob = null
        tickJob?.cancel(null)
        tickJob = null
        lastScheduled = null
        firstSeen = null
    }

    // The controller's grid, or an empty grid when it belongs to another view.
    fun currentState(): MultiViewState {
        // With sessionId 5 and viewId 5 the controller's grid is returned; with null or 4 an empty
        // MultiViewState is returned, so this model never shows another view's tiles.
        val tiles = (config as MultiViewController).state.value
        val owner = tiles.sessionId
        val grid = if (owner == null || owner != viewId) null else tiles
        return grid ?: MultiViewState()
    }

    fun processSelection() {
        val selectionState = currentState()
        val selectionSnapshot = selectionState.tiles
        val selectedTile = selectionState.soundIndex
        if (stopped || released) return
        // In full screen the tile acted on is the sound tile, not currentIndex.
        if (selectionState.fullScreen) {
            val tileSnapshot = selectedTile
            if (tileSnapshot == null) return
            val tile = CollectionUtils.getOrNull(tileSnapshot, selectionSnapshot) as ItemUiState? ?: return
            when (tile.playback) {
                PlayerState2.FAILED -> {
                    soundMode = NoHint
                    (config as MultiViewController).retryTile(tile.index)
                    publishState(currentState())
                    return
                }
                PlayerState2.REFUSED -> return
                else -> {
                    soundActive = true
                    scheduleSoundJob()
                    return publishState(selectionState)
                }
            }
        }

        val currentTile = CollectionUtils.getOrNull(currentIndex, selectionSnapshot) as ItemUiState? ?: return
        val fallback = currentTile.label
        // Branches follow the declaration order of the tile states.
        when (currentTile.playback.ordinal) {
            0, 2, 4 -> Unit
            1 -> {
                // Selecting the tile that already has sound turns on the sound hint and
                // full-screen sound instead of moving the sound.
                if (selectedTile == currentIndex) {
                    soundActive = true
                    scheduleSoundJob()
                    soundMode = FullScreenChannel(fallback)
                    (config as MultiViewController).applySound(true)
                    publishState(currentState())
                } else {
                    // Kept in the SavedStateHandle, so the sound tile survives recreation of the
                    // model.
                    tracker["ms_sound_index"] = currentIndex
                    markAndReload(currentIndex)
                    soundMode = SoundSpoken(fallback)
                    // Move the controller's sound output to this tile if it is playing.
                    val index = currentIndex
                    val controller = config as MultiViewController
                    val previous = controller.soundTile
                    val players = controller.players
                    val player = CollectionUtils.getOrNull(index, players) as ItemState?
                    if (player != null && (previous == null || index != previous) &&
                        player.state.playback == PlayerState2.PLAYING
                    ) {
                        // soundTile is updated before applyVolume runs on the old and then the new
                        // player; sound moves only to a different tile that is PLAYING.
                        controller.soundTile = index
                        if (previous != null) {
                            val previousPlayer = CollectionUtils.getOrNull(previous, players) as ItemState?
                            if (previousPlayer != null) {
                                controller.applyVolume(previousPlayer)
                            }
                        }
                        controller.captions.reset()
                        controller.applyVolume(player)
                        Log.println(Log.INFO, "NorveRio/MultiView", "event=sound_set tile=$index")
                        controller.publishState()
                    }
                    publishState(currentState())
                }
            }
            3 -> {
                soundMode = NoHint
                // Remembered so later code can tell which tiles the user retried.
                retryIndices.add(currentIndex)
                (config as MultiViewController).retryTile(currentIndex)
                publishState(currentState())
            }
            else -> Preconditions.unreachable()
        }
    }

    fun publishState(state: MultiViewState) {
        // Each tile is flagged as sound tile, focused tile or pinned, and gets its current aspect
        // ratio.
        val tiles = state.tiles.map { it as ItemUiState }.map {
            TileState(
                it.index,
                it.label,
                it.key,
                it.playback,
                it.errorMessage,
                it.hasVideo,
                it.retryCount,
                state.soundIndex == it.index,
                currentIndex == it.index,
                it.index in pinnedIndices,
                aspectRatioOf(it.index),
            )
        }
        val hasReloadable = tiles.any {
            it.status == PlayerState2.LOADING ||
                it.status == PlayerState2.PLAYING ||
                it.status == PlayerState2.RETRYING
        }

        // With nothing to refresh, or after stop or terminate, the refresh and tick jobs are
        // cancelled and their timing is forgotten.
        if (!hasReloadable || stopped || released) {
            firstSeen = null
            lastScheduled = null
            refreshJob?.cancel(null)
            refreshJob = null
            tickJob?.cancel(null)
            tickJob = null
            refreshPaused = false
        } else {
            val now = (refreshIntervalFlow.get() as Number).toLong()
            if (firstSeen == null) firstSeen = now
            // The target is the larger of minDelay and the first time seen, e.g. minDelay 3000 and
            // firstSeen 120000 give 120000.
            val targetDelay = maxOf(minDelay, firstSeen!!)

            if (!refreshPaused) {
                val existing = refreshJob
                // A job is relaunched only when the target changed or the job is missing or
                // finished, so repeated publishes keep a running job.
                if (lastScheduled == null || lastScheduled != targetDelay || existing == null || !existing.isActive) {
                    refreshJob?.cancel(null)
                    lastScheduled = targetDelay
                    refreshJob = CoroutineUtils.launchJob(
                        ScopeProvider2.scopeOf(this),
                        null,
                        null,
                        TimedBackgroundTask(1.toByte(), targetDelay, now, this).asLaunchBlock(),
                        3,
                    )
                }
            }
        }

        // The refresh flag is true only with a reloadable tile and when not paused, stopped or
        // released.
        val viewState = ScreenState(
            currentLayout,
            tiles,
            currentIndex,
            state.soundIndex,
            state.fullScreen,
            soundActive,
            soundEnabled,
            refreshPaused,
            hasReloadable && !refreshPaused && !stopped && !released,
            stopped,
            notifyOnly,
            soundMode,
        )
        stateFlow.value = viewState
    }

    /**
     * Publishing an empty grid after release also cancels refresh timing, since no tile is
     * reloadable; task variant 1 then runs.
     */
    fun stop() {
        stopped = true
        stopRequested = false
        initJob?.cancel(null)
        cancelJobs()
        (config as MultiViewController).releaseSession(viewId)
        refreshPaused = false
        publishState(MultiViewState())
        CoroutineUtils.launchJob(ScopeProvider2.scopeOf(this), null, null, MultiViewTask(this, 1.toByte()).asLaunchBlock(), 3)
    }

    /**
     * Back on the tiles' view (DispatchAction3 8): the session ends as on stop, without the still-watching question,
     * and the screen is to close (closeRequested); a closed model ignores later keys.
     */
    fun terminate() {
        // released makes processSelection ignore keys, and notifyOnly is published so the screen
        // can close.
        released = true
        initJob?.cancel(null)
        cancelJobs()
        (config as MultiViewController).releaseSession(viewId)
        notifyOnly = true
        publishState(MultiViewState())
    }

    fun scheduleSoundJob() {
        soundJob?.cancel(null)
        // When autoMuteFlow is true the job is only cancelled, not relaunched; the retry and
        // reload schedulers follow the same rule.
        if (autoMuteFlow.get() as Boolean) return
        soundJob = CoroutineUtils.launchJob(ScopeProvider2.scopeOf(this), null, null, MultiViewTask(this, 2.toByte()).asLaunchBlock(), 3)
    }

    fun scheduleRetryJob() {
        retryJob?.cancel(null)
        if (autoMuteFlow.get() as Boolean) return
        retryJob = CoroutineUtils.launchJob(ScopeProvider2.scopeOf(this), null, null, MultiViewTask(this, 3.toByte()).asLaunchBlock(), 3)
    }

    fun scheduleTileReload(index: Int) {
        // Each tile index has at most one reload job; a new request replaces the old one.
        reloadJobs.remove(index)?.cancel(null)
        if (autoMuteFlow.get() as Boolean) return
        reloadJobs[index] = CoroutineUtils.launchJob(
            ScopeProvider2.scopeOf(this),
            null,
            null,
            PollingTask2(2.toByte(), index, this).asLaunchBlock(),
            3,
        )
    }

    /** Shows tile [index]'s picture on [surface], or on none when null (the screen's surface for it went away). */
    fun setSurface(index: Int, surface: Surface?) {
        val player = CollectionUtils.getOrNull(index, (config as MultiViewController).players) as ItemState? ?: return
        player.callback.setSurface(surface)
    }

    /** Tile [index]'s picture's width to its height, or null while its player knows no video size. */
    private fun aspectRatioOf(index: Int): Float? {
        // A 1440x1080 picture with pixel ratio 4/3 gives 1440 × 1.333 / 1080 ≈ 1.78; a zero width
        // or height gives null.
        val player = CollectionUtils.getOrNull(index, (config as MultiViewController).players) as ItemState? ?: return null
        val size = player.callback.player.videoSize
        return if (size.width > 0 && size.height > 0) size.width * size.pixelWidthHeightRatio / size.height else null
    }

    fun markAndReload(index: Int) {
        // Pinned indices are only added here, and are shown as pinned in every later published
        // TileState.
        pinnedIndices.add(index)
        scheduleTileReload(index)
    }
}
