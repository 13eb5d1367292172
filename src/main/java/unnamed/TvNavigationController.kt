package unnamed

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.unit.Density
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Where focus sits on the Home screen and how it moves between the rail, the tabs, the trailing slot, the tiles and
 * the PIN pad. [playingFlow] is whether the rail is open (with [selectedFlow], what opened it); the tokens that the
 * screen hands in act once when they differ from the ones stored here. NavigationKt.rememberNavigation builds it.
 */
class TvNavigationController(
    @JvmField val playingFlow: MutableState<Boolean>,
    @JvmField val selectedFlow: MutableState<OpenTrigger?>,
    @JvmField val focusedFlow: MutableState<Any?>,
    @JvmField val itemFlow: MutableState<Any?>,
    @JvmField val railCounter: Counter,
    @JvmField val modeFlow: MutableState<Scope>,
    @JvmField val gridColumns: RowSelector,
    @JvmField val resetToken: Counter,
    @JvmField val stateId: MutableState<String>,
    @JvmField val tabIndex: Counter,
    @JvmField val channelIndex: Counter,
    @JvmField val gridKey: Counter,
    @JvmField val gridResetCount: Counter,
    @JvmField val savedScope: MutableState<Scope>,
    @JvmField val restoreTabIndex: Counter,
    @JvmField val focusToken: Counter,
    @JvmField val tabsToken: Counter,
    @JvmField val restoredScope: MutableState<Scope>,
    @JvmField val tilesToken: Counter,
    @JvmField val restoreToken: Counter,
    @JvmField val tabsFocus: Deferred2,
    @JvmField val trailingFocus: Deferred2,
    @JvmField val pinPadFocus: Deferred2,
    @JvmField val resetSignal: ResetSignal,
    @JvmField val coroutineScope: CoroutineScope,
    ) {

    fun onBack() {
        // A non-null host takes over. Otherwise playback and focus are cleared locally, so the
        // same switch works with or without a host.
        val host = playerHost
        if (host != null) {
            host.setContentType(PageLayout.CONTENT, false)
        } else {
            playingFlow.value = false
            setFocused(null)
        }
    }

    /**
     * PageLayout.TABS always maps to Tabs. Any other layout maps to PinPad only when tabs exist
     * and nothing is playing; otherwise it maps to Tiles.
     */
    fun showMenu(content: PageLayout) {
        val mode =
            if (content == PageLayout.TABS) Scope.Tabs
            else if (hasTabs && !isPlaying) Scope.PinPad
            else Scope.Tiles

        // The mode is published before the host or the local flows change.
        modeFlow.value = mode

        if (playerHost != null) {
            playerHost!!.setContentType(content, false)
        } else {
            playingFlow.value = false
            setFocused(null)
        }

        // The follow-up coroutine starts only while the controller is alive and receives the mode
        // chosen above.
        if (!isDisposed) {
            coroutineScope.launch { navigate(mode) }
        }
    }

    fun getMode(): Scope {
        return modeFlow.value
    }

    /**
     * A result of -1 means there is no row to focus. Tiles navigation then falls back to Tabs.
     */
    fun currentIndex(): Int {
        if (rowHolder.size() == 0) return -1
        return gridColumns.index.coerceIn(0, rowHolder.size() - 1)
    }

    fun showRail(cc: OpenTrigger, y: Any?) {
        // Leaving GUIDE happens before the rail mode is set.
        if (screen == Mode.GUIDE) gridLayout.invoke()

        modeFlow.value = Scope.Rail

        if (playerHost != null) {
            playerHost!!.setSortState(cc, y as RailItem?)
        } else {
            selectedFlow.value = cc
            setFocused(y)
            setSelected(y)
            railCounter.h(railCounter.g() + 1)
            // Playing turns true only after the rail content, focus and selection are already in
            // place.
            playingFlow.value = true
        }
    }

    fun setSelected(y: Any?) {
        itemFlow.value = y
    }

    fun setFocused(y: Any?) {
        focusedFlow.value = y
    }

    /** Whether the rail is open (the Home screen's key handling and rail effects ask it). */
    fun isPlayingNow(): Boolean {
        // A disposed controller always reports the rail closed, so navigation stops.
        if (isDisposed) return false
        return if (playerHost != null) playerHost!!.isLoading() else playingFlow.value
    }

    suspend fun navigate(target: Scope) {
        if (isDisposed) return

        val playing = isPlayingNow()
        // While something plays, only Rail can be requested. Every other target is ignored.
        if (playing && target != Scope.Rail) return

        if (target == Scope.Rail) {
            // This starts the rail only if nothing plays yet, using the default content and the
            // current item.
            if (!isPlayingNow()) showRail(OpenedDirectly.INSTANCE, itemFlow.value)
            return
        }

        // Try to move focus right away; if that fails, wait one frame and retry below
        val focused = when (target) {
            Scope.Rail -> true
            Scope.Tabs -> tryRequestFocus(tabsFocus)
            Scope.Trailing -> {
                if (isGuideMode) tryRequestFocus(trailingFocus)
                else tryRequestFocus(tabsFocus)
            }
            Scope.Tiles -> {
                val rail = railItem
                if (hasTabs) tryRequestFocus(tabsFocus)
                else if (screen == Mode.GUIDE && rail != null) tryRequestFocus(rail)
                else {
                    val index = currentIndex()
                    if (index == -1) {
                        // There is no valid row index, so the mode is switched to Tabs before
                        // focusing the empty row.
                        modeFlow.value = Scope.Tabs
                        tryRequestFocus(tabsFocus)
                    } else {
                        grid.focusRow(index)
                    }
                }
            }
            Scope.PinPad -> {
                if (!hasTabs || isPlaying) tryRequestFocus(tabsFocus)
                else tryRequestFocus(pinPadFocus)
            }
        }

        if (focused) return

        withFrameNanos { }

        // State may have changed during the frame wait, so disposal and playback are checked
        // again.
        if (isDisposed || isPlayingNow()) return

        // Retry after the frame, waiting once more where needed
        when (target) {
            Scope.Rail -> return
            Scope.Tabs -> {
                if (!tryRequestFocus(tabsFocus)) {
                    withFrameNanos { }
                    if (!isDisposed && !isPlayingNow()) tryRequestFocus(tabsFocus)
                }
            }
            Scope.Trailing -> {
                // In guide mode, the tabs get the first try. If that fails, the mode drops to
                // Tabs.
                if (isGuideMode && tryRequestFocus(trailingFocus)) return
                modeFlow.value = Scope.Tabs
                if (!tryRequestFocus(tabsFocus)) {
                    withFrameNanos { }
                    if (!isDisposed && !isPlayingNow()) tryRequestFocus(tabsFocus)
                }
            }
            Scope.Tiles -> {
                if (hasTabs) {
                    if (!tryRequestFocus(tabsFocus)) {
                        withFrameNanos { }
                        if (!isDisposed && !isPlayingNow()) tryRequestFocus(tabsFocus)
                    }
                } else {
                    // In GUIDE mode the guide stands for the tiles: until its rows load, its cell takes focus itself.
                    val rail = railItem
                    if (screen == Mode.GUIDE && rail != null) {
                        tryRequestFocus(rail)
                        return
                    }

                    val index = currentIndex()
                    if (index == -1) {
                        modeFlow.value = Scope.Tabs
                        tryRequestFocus(tabsFocus)
                    } else if (!grid.focusRow(index)) {
                        // The row may not be laid out yet. Scrolling it into view gives focusRow a
                        // second chance, then one more frame a third.
                        grid.prefetchRange(rowList, index, density, 0f, tileSpacing)
                        if (isDisposed || isPlayingNow() || grid.focusRow(index)) return

                        withFrameNanos { }
                        if (isDisposed || isPlayingNow() || grid.focusRow(index)) return

                        // All three row attempts failed, so focus falls back to the Tabs row.
                        modeFlow.value = Scope.Tabs
                        tryRequestFocus(tabsFocus)
                    }
                }
            }
            Scope.PinPad -> {
                // && binds tighter than ||. The pin pad is tried only with tabs present and
                // nothing playing, and the empty row is tried whenever that fails.
                if (hasTabs && !isPlaying && tryRequestFocus(pinPadFocus) ||
                    tryRequestFocus(tabsFocus)) return
                withFrameNanos { }
                if (!isDisposed && !isPlayingNow()) tryRequestFocus(tabsFocus)
            }
        }
    }

    /** A focus request that is not attached yet (nothing laid out) fails instead of throwing. */
    private fun tryRequestFocus(requester: Deferred2): Boolean = runCatching { requester.requestFocus(7) }.getOrDefault(false)

    @JvmField var focusedItem: Any? = null
    @JvmField var rowRequest: OpenTrigger? = OpenedByDirectionalKey()
    @JvmField var pendingFlag: Boolean = false
    @JvmField var playerHost: PlayerState? = null
    @JvmField var rowIndex: Int = 0
    lateinit var rowHolder: MappedList
    @JvmField var screen: Mode = Mode.LIVE_TV
    /** The tab is locked behind the PIN; [isPlaying] tells whether the PIN was entered. */
    @JvmField var hasTabs: Boolean = false
    @JvmField var isFocusLocked: Boolean = false
    @JvmField var isPlaying: Boolean = false
    @JvmField var isDisposed: Boolean = false
    @JvmField var railItem: Deferred2? = null
    @JvmField var isGuideMode: Boolean = false
    @JvmField var railPinned: Boolean = false
    /** The focus requester of the tile grid. */
    @JvmField val gridFocus = Deferred2()
    @JvmField var tileLayout: Invokable = Invokable { Unit }
    @JvmField var tabLayout: Invokable = Invokable { Unit }
    @JvmField var rowLayout: Supplier2<Unit> = Supplier2 { }
    @JvmField var gridLayout: Supplier2<Unit> = Supplier2 { }
    @JvmField var menuLayout: Supplier2<Unit> = Supplier2 { }
    @JvmField var railStep: Supplier2<Unit>? = Supplier2 { }
    @JvmField var tileSpec: Supplier2<Unit> = Supplier2 { }
    @JvmField var tabSpec: Supplier2<Unit> = Supplier2 { }
    @JvmField var railSpec: Supplier2<Unit> = Supplier2 { }
    lateinit var density: Density
    @JvmField var rowList: List<Any?> = emptyList()
    lateinit var grid: PageLoader2
    /**
     * The scope focus starts in after a reset; first the one the mode flow held at construction.
     */
    @JvmField var navMode: Scope = modeFlow.value
    @JvmField var tileSpacing: Float = 513f
}
