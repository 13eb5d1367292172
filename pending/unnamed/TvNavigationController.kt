package unnamed

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.unit.Density
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

class TvNavigationController(
    val playingFlow: MutableState<Boolean>,
    val selectedFlow: MutableState<RailContent>,
    val focusedFlow: MutableState<ContentItem?>,
    val itemFlow: MutableState<ContentItem?>,
    val railCounter: Counter,
    val modeFlow: MutableState<Scope>,
    val gridColumns: RowSelector,
    val visibleFlow: Counter,
    val loadingFlow: MutableState<Boolean>,
    val rowCounter: Counter,
    val columnCounter: Counter,
    val pageCounter: Counter,
    val scrollCounter: Counter,
    val errorFlow: MutableState<Boolean>,
    val tileCounter: Counter,
    val tileCounterB: Counter,
    val tileCounterC: Counter,
    val stateFlow: MutableState<Any?>,
    val focusCounter: Counter,
    val selectCounter: Counter,
    val emptyRowFlow: j13,
    val tabsFlow: j13,
    val pinPadFlow: j13,
    val scope: NavigationConfig,
    val coroutineScope: CoroutineScope,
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
            cpa.G(coroutineScope, null, null, ActionContinuation2(this, mode, null, 0.toByte()), 3)
        }
    }

    fun getMode(): Scope {
        return modeFlow.value
    }

    /**
     * A result of -1 means there is no row to focus. Tiles navigation then falls back to Tabs.
     */
    fun currentIndex(): Int {
        if (fz.N(currentRow)) return -1
        return fz.m(gridColumns.index, 0, currentRow.source.size - 1)
    }

    fun showRail(cc: RailContent, y: ContentItem?) {
        // Leaving GUIDE happens before the rail mode is set.
        if (screen == Mode.GUIDE) gridLayout()

        modeFlow.value = Scope.Rail

        if (playerHost != null) {
            playerHost!!.play(cc, y)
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

    fun setSelected(y: ContentItem?) {
        itemFlow.value = y
    }

    fun setFocused(y: ContentItem?) {
        focusedFlow.value = y
    }

    fun isPlayingNow(): Boolean {
        // A disposed controller always reports not playing, so navigation stops.
        if (isDisposed) return false
        return if (playerHost != null) playerHost!!.isPlaying() else playingFlow.value
    }

    suspend fun navigate(target: Scope) {
        if (isDisposed) return

        val playing = isPlayingNow()
        // While something plays, only Rail can be requested. Every other target is ignored.
        if (playing && target != Scope.Rail) return

        if (target == Scope.Rail) {
            // This starts the rail only if nothing plays yet, using the default content and the
            // current item.
            if (!isPlayingNow()) showRail(DefaultRailContent, itemFlow.value)
            return
        }

        // Try to move focus right away; if that fails, wait one frame and retry below
        val focused = when (target) {
            Scope.Rail -> true
            Scope.Tabs -> CharUtils.tryRequestFocus(emptyRowFlow)
            Scope.Trailing -> {
                if (isGuideMode) CharUtils.tryRequestFocus(tabsFlow)
                else CharUtils.tryRequestFocus(emptyRowFlow)
            }
            Scope.Tiles -> {
                val rail = railItem
                if (hasTabs) CharUtils.tryRequestFocus(emptyRowFlow)
                else if (screen == Mode.GUIDE && rail != null) CharUtils.tryRequestFocus(rail)
                else {
                    val index = currentIndex()
                    if (index == -1) {
                        // There is no valid row index, so the mode is switched to Tabs before
                        // focusing the empty row.
                        modeFlow.value = Scope.Tabs
                        CharUtils.tryRequestFocus(emptyRowFlow)
                    } else {
                        grid.focusRow(index)
                    }
                }
            }
            Scope.PinPad -> {
                if (!hasTabs || isPlaying) CharUtils.tryRequestFocus(emptyRowFlow)
                else CharUtils.tryRequestFocus(pinPadFlow)
            }
        }

        if (focused) return

        withFrameNanos(FrameCallback(24.toByte()))

        // State may have changed during the frame wait, so disposal and playback are checked
        // again.
        if (isDisposed || isPlayingNow()) return

        // Retry after the frame, waiting once more where needed
        when (target) {
            Scope.Rail -> return
            Scope.Tabs -> {
                if (!CharUtils.tryRequestFocus(emptyRowFlow)) {
                    withFrameNanos(FrameCallback(25.toByte()))
                    if (!isDisposed && !isPlayingNow()) CharUtils.tryRequestFocus(emptyRowFlow)
                }
            }
            Scope.Trailing -> {
                // In guide mode, the tabs get the first try. If that fails, the mode drops to
                // Tabs.
                if (isGuideMode && CharUtils.tryRequestFocus(tabsFlow)) return
                modeFlow.value = Scope.Tabs
                if (!CharUtils.tryRequestFocus(emptyRowFlow)) {
                    withFrameNanos(FrameCallback(27.toByte()))
                    if (!isDisposed && !isPlayingNow()) CharUtils.tryRequestFocus(emptyRowFlow)
                }
            }
            Scope.Tiles -> {
                if (hasTabs) {
                    if (!CharUtils.tryRequestFocus(emptyRowFlow)) {
                        withFrameNanos(FrameCallback(28.toByte()))
                        if (!isDisposed && !isPlayingNow()) CharUtils.tryRequestFocus(emptyRowFlow)
                    }
                } else {
                    val rail = railItem
                    if (screen == Mode.GUIDE && rail != null && CharUtils.tryRequestFocus(rail)) return

                    val index = currentIndex()
                    if (index == -1) {
                        modeFlow.value = Scope.Tabs
                        CharUtils.tryRequestFocus(emptyRowFlow)
                    } else if (!grid.focusRow(index)) {
                        // The row may not be laid out yet. Scrolling it into view gives focusRow a
                        // second chance, then one more frame a third.
                        grid.scrollToRow(rowList, index, density, GridMetrics.topOffset, tileSpacing)
                        if (isDisposed || isPlayingNow() || grid.focusRow(index)) return

                        withFrameNanos(FrameCallback(29.toByte()))
                        if (isDisposed || isPlayingNow() || grid.focusRow(index)) return

                        // All three row attempts failed, so focus falls back to the Tabs row.
                        modeFlow.value = Scope.Tabs
                        CharUtils.tryRequestFocus(emptyRowFlow)
                    }
                }
            }
            Scope.PinPad -> {
                // && binds tighter than ||. The pin pad is tried only with tabs present and
                // nothing playing, and the empty row is tried whenever that fails.
                if (hasTabs && !isPlaying && CharUtils.tryRequestFocus(pinPadFlow) ||
                    CharUtils.tryRequestFocus(emptyRowFlow)) return
                withFrameNanos(FrameCallback(26.toByte()))
                if (!isDisposed && !isPlayingNow()) CharUtils.tryRequestFocus(emptyRowFlow)
            }
        }
    }

    var focusedItem: ContentItem? = null
    var rowRequest: RailContent = EmptyRailContent()
    var pendingFlag: Boolean = false
    var playerHost: PlayerState? = null
    var rowIndex: Int = 0
    lateinit var currentRow: MappedList
    var screen: Mode = Mode.LIVE_TV
    var hasTabs: Boolean = false
    var isFocusLocked: Boolean = false
    var isPlaying: Boolean = false
    var isDisposed: Boolean = false
    var railItem: j13? = null
    var isGuideMode: Boolean = false
    var tileLayout: (Any?) -> Unit = Invokable(7.toByte())
    var tabLayout: (Any?) -> Unit = Invokable(8.toByte())
    var rowLayout: () -> Unit = Supplier2(1.toByte())
    var gridLayout: () -> Unit = Supplier2(2.toByte())
    var railStep: () -> Unit = LayoutAction(27.toByte())
    var pendingAction: (() -> Unit)? = null
    var tileSpec: () -> Unit = LayoutAction(28.toByte())
    var tabSpec: () -> Unit = LayoutAction(29.toByte())
    var railSpec: () -> Unit = Supplier2(0.toByte())
    lateinit var density: Density
    var rowList: List<Any?> = emptyList()
    lateinit var grid: PageLoader2
    /**
     * This is read once at construction from the mode flow. It does not follow later changes.
     */
    var navMode: Scope = modeFlow.value
    var tileSpacing: Float = 513f
}
