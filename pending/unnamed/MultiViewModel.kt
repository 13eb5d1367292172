package unnamed

import kotlinx.coroutines.Job
import android.util.Log
import java.util.concurrent.atomic.AtomicLong

// Multi-view screen model: publishes the tile grid state and schedules sound, retry, reload and refresh jobs.
class MultiViewModel(
    val config: TaskHandle,
    channelRepo: AddressQuery,
    val tileSource: TileSource,
    val tracker: PreferenceTracker,
) : ScopedModel() {
    companion object {
        /**
         * Shared by all instances, so each model gets a distinct id counting up from 1.
         */
        val idGenerator = AtomicLong(1L)
    }

    val tileRepo: ChannelLookup = ChannelLookup(channelRepo, null, 7.toByte())
    val refreshIntervalFlow: Supplier2 = ElapsedClock.instance
    var autoMuteFlow: Supplier2 = DefaultValueProvider(22.toByte())
    var idleHandler: Invokable = ActionDispatcher8(10.toByte())

    /**
     * Used to claim the controller's grid; grids owned by any other id are ignored by
     * currentState.
     */
    val viewId: Long = idGenerator.getAndIncrement()
    val stateFlow: ObservableState
    val stateScope: FlowSourceAdapter

    var currentLayout: TileLayout = TileLayout.TWO
    var soundMode: SoundSource = NoSoundSource
    var currentIndex: Int = 0

    var hasSound: Boolean = false
    var soundEnabled: Boolean = false
    var soundActive: Boolean = false
    var refreshPaused: Boolean = false
    var stopped: Boolean = false
    var notifyOnly: Boolean = false
    var released: Boolean = false
    var stopRequested: Boolean = false

    val retryIndices = LinkedHashSet<Int>()
    val pinnedIndices = LinkedHashSet<Int>()
    val reloadJobs = LinkedHashMap<Int, Job>()

    var firstSeen: Long? = null
    var lastScheduled: Long? = null
    var minDelay: Long = 0L
    var lastTick: Long = 0L
    var initJob: Job? = null
    var soundJob: Job? = null
    var retryJob: Job? = null
    var refreshJob: Job? = null
    var tickJob: Job? = null

    init {
        val initialState = MultiViewState(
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
        stateFlow = ObjectsUtil.newStateFlow(initialState)
        stateScope = StateFlows.readOnly(stateFlow)
        // Read once here as the lower bound. Example: minDelay 5000 and firstSeen 12000 give a
        // refresh target of 12000.
        minDelay = (refreshIntervalFlow.get() as Number).toLong()
        CoroutineUtils.launchJob(ScopeProvider2.scopeOf(this), null, null, MultiViewTask(this, null, 0.toByte()), 3)
        // Cancelled before relaunching, so only one watcher runs.
        initJob?.cancelInternal(null)
        initJob = CoroutineUtils.launchJob(ScopeProvider2.scopeOf(this), null, null, ModelWatcher(this, false, null), 3)
    }

    override fun onCleared() {
        initJob?.cancelInternal(null)
        // Jobs are cancelled before the controller releases this view's id.
        cancelJobs()
        (config as MultiViewController).release(viewId)
    }

    fun cancelJobs() {
        retryJob?.cancelInternal(null)
        retryJob = null
        soundJob?.cancelInternal(null)
        soundJob = null
        reloadJobs.values.forEach { it.cancelInternal(null) }
        reloadJobs.clear()
        refreshJob?.cancelInternal(null)
        refreshJob = null
        tickJob?.cancelInternal(null)
        tickJob = null
        lastScheduled = null
        firstSeen = null
    }

    // The controller's grid, or an empty grid when it belongs to another view.
    fun currentState(): TileGrid {
        val tiles = ((config as MultiViewController).state.source as ObservableState).value as TileGrid
        val owner = tiles.ownerId
        // A grid with no owner is treated as belonging to another view.
        val grid = if (owner == null || owner != viewId) null else tiles
        return grid ?: TileGrid()
    }

    fun processSelection() {
        val selectionState = currentState()
        val selectionSnapshot = selectionState.tiles
        val selectedTile = selectionState.soundTile
        // After stop or release, selection changes are ignored.
        if (stopped || released) return
        if (selectionState.soundPinned) {
            val tileSnapshot = selectedTile
            if (tileSnapshot == null) return
            val tile = CollectionUtils.getOrNull(tileSnapshot, selectionSnapshot) as TileInfo? ?: return
            when (tile.state) {
                // A failed pinned sound tile drops the sound and asks the controller to retry that
                // tile.
                PlayerState2.FAILED -> {
                    soundMode = NoSoundSource
                    (config as MultiViewController).retryTile(tile.index)
                    publishState(currentState())
                    return
                }
                // A refused tile leaves the state unchanged and publishes nothing.
                PlayerState2.REFUSED -> return
                else -> {
                    soundActive = true
                    scheduleSoundJob()
                    return publishState(selectionState)
                }
            }
        }

        val currentTile = CollectionUtils.getOrNull(currentIndex, selectionSnapshot) as TileInfo? ?: return
        val fallback = currentTile.url
        // Branches follow the declaration order of the tile states.
        when (currentTile.state.ordinal) {
            0, 2, 4 -> Unit
            1 -> {
                // The focused tile already holds the sound, so sound is turned on in place.
                if (selectedTile == currentIndex) {
                    soundActive = true
                    scheduleSoundJob()
                    soundMode = SelectedSoundSource(fallback)
                    (config as MultiViewController).applySound(true)
                    publishState(currentState())
                } else {
                    // The index is saved under "ms_sound_index" and the tile is pinned before the
                    // sound moves.
                    tracker.put(currentIndex, "ms_sound_index")
                    markAndReload(currentIndex)
                    soundMode = TileSoundSource(fallback)
                    // Move the controller's sound output to this tile if it is playing.
                    val index = currentIndex
                    val controller = config as MultiViewController
                    val previous = controller.soundTile
                    val players = controller.players
                    val player = CollectionUtils.getOrNull(index, players) as TilePlayer?
                    if (player != null && (previous == null || index != previous) &&
                        player.tile.state == PlayerState2.PLAYING
                    ) {
                        // The sound moves only to a playing tile that differs from the current
                        // one.
                        controller.soundTile = index
                        if (previous != null) {
                            val previousPlayer = CollectionUtils.getOrNull(previous, players) as TilePlayer?
                            if (previousPlayer != null) {
                                // Runs after soundTile has changed, so the old player is reapplied
                                // as a tile without sound.
                                controller.applyVolume(previousPlayer)
                            }
                        }
                        // Cleared before the new player's volume is applied.
                        controller.soundOutput.clear()
                        controller.applyVolume(player)
                        Log.println(Log.INFO, "NorveRio/MultiView", "event=sound_set tile=$index")
                        controller.publish()
                    }
                    publishState(currentState())
                }
            }
            3 -> {
                soundMode = NoSoundSource
                retryIndices.add(currentIndex)
                (config as MultiViewController).retryTile(currentIndex)
                publishState(currentState())
            }
            else -> ItemNamesHolder.unreachable()
        }
    }

    fun publishState(state: TileGrid) {
        val tiles = state.tiles.map {
            TileState(
                it.index,
                it.label,
                it.url,
                it.state,
                it.errorMessage,
                it.hasError,
                it.remoteStop,
                state.soundTile == it.index,
                currentIndex == it.index,
                it.index in pinnedIndices,
            )
        }
        val hasReloadable = tiles.any {
            it.state == PlayerState2.LOADING ||
                it.state == PlayerState2.PLAYING ||
                it.state == PlayerState2.RETRYING
        }

        // With no loading, playing or retrying tile, or once stopped, the countdown is torn down
        // and the pause is lifted.
        if (!hasReloadable || stopped || released) {
            firstSeen = null
            lastScheduled = null
            refreshJob?.cancelInternal(null)
            refreshJob = null
            tickJob?.cancelInternal(null)
            tickJob = null
            refreshPaused = false
        } else {
            val now = (refreshIntervalFlow.get() as Number).toLong()
            // Set once per active stretch and cleared only when nothing is reloadable.
            if (firstSeen == null) firstSeen = now
            val targetDelay = maxOf(minDelay, firstSeen!!)

            if (!refreshPaused) {
                val existing = refreshJob
                // Relaunches only when the target changes or the job is missing or inactive, so
                // repeated publishes keep the running countdown.
                if (lastScheduled == null || lastScheduled != targetDelay || existing == null || !existing.isActive()) {
                    refreshJob?.cancelInternal(null)
                    lastScheduled = targetDelay
                    refreshJob = CoroutineUtils.launchJob(
                        ScopeProvider2.scopeOf(this),
                        null,
                        null,
                        RefreshCountdown(1.toByte(), targetDelay, now, null, this),
                        3,
                    )
                }
            }
        }

        val viewState = MultiViewState(
            currentLayout,
            tiles,
            currentIndex,
            state.soundTile,
            state.soundPinned,
            soundActive,
            soundEnabled,
            refreshPaused,
            hasReloadable && !refreshPaused && !stopped && !released,
            stopped,
            notifyOnly,
            soundMode,
        )
        stateFlow.update(null, viewState)
    }

    fun stop() {
        stopped = true
        stopRequested = false
        initJob?.cancelInternal(null)
        cancelJobs()
        (config as MultiViewController).release(viewId)
        refreshPaused = false
        // An empty grid is published after the controller releases this view.
        publishState(TileGrid())
        CoroutineUtils.launchJob(ScopeProvider2.scopeOf(this), null, null, MultiViewTask(this, null, 1.toByte()), 3)
    }

    fun scheduleSoundJob() {
        soundJob?.cancelInternal(null)
        // With auto-mute on, the old job is cancelled and none replaces it. The retry and reload
        // jobs follow the same rule.
        if (autoMuteFlow.get() as Boolean) return
        soundJob = CoroutineUtils.launchJob(ScopeProvider2.scopeOf(this), null, null, MultiViewTask(this, null, 2.toByte()), 3)
    }

    fun scheduleRetryJob() {
        retryJob?.cancelInternal(null)
        if (autoMuteFlow.get() as Boolean) return
        retryJob = CoroutineUtils.launchJob(ScopeProvider2.scopeOf(this), null, null, MultiViewTask(this, null, 3.toByte()), 3)
    }

    fun scheduleTileReload(index: Int) {
        // At most one reload job per tile index; a new request replaces the old one.
        reloadJobs.remove(index)?.cancelInternal(null)
        if (autoMuteFlow.get() as Boolean) return
        reloadJobs[index] = CoroutineUtils.launchJob(
            ScopeProvider2.scopeOf(this),
            null,
            null,
            TileReloadTask(this, index, null, 2.toByte()),
            3,
        )
    }

    fun markAndReload(index: Int) {
        pinnedIndices.add(index)
        scheduleTileReload(index)
    }
}
