/*
 * Tracks the screen's TabPlacement and steers focus between a main, a pin and a tab Deferred2
 * target. setContentType, selectPin and dismiss write the MutableState fields directly, or hand
 * the change to a PlayerState delegate when one is set. Unless suppressed, setContentType launches
 * a coroutine. runModeLoop checks focus for a mode, waits frames on the monotonic frame clock, and
 * rechecks the busy, closed and suppressed flags after each wait.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.coroutineContext

class ModeSwitcher(
    val busyState: MutableState<Boolean>,
    val cardState: MutableState<PinPadItem>,
    val selectedPin: MutableState<Pin?>,
    val defaultPin: MutableState<Pin?>,
    val sequence: Counter,
    val modeState: MutableState<TabPlacement>,
    val counter: CounterHolder,
    val resultState: MutableState<Boolean>,
    val pinStore: MutableState<Boolean>,
    val attemptCount: Counter,
    val pageCursor: Counter,
    val switchCount: Counter,
    val saver: Saver,
    val versionCounter: Counter,
    val mainFocus: Deferred2,
    val pinFocus: Deferred2,
    val tabFocus: Deferred2,
    val layoutState: LayoutState,
    val scope: CoroutineScope,
    val dispatcher: ScreenDensity,
    val modes: Array<TabPlacement>,
    val pins: Array<Pin>,
    val pinPads: Array<PinPadItem>,
    val flags: BooleanArray,
) {

    /**
     * When non-null, it takes over the state changes of dismiss, setContentType and selectPin, and
     * supplies the busy flag read by canInteract.
     */
    var delegate: PlayerState? = null
    var isActive = false
    var isClosed = false
    /**
     * When set, it makes canInteract false, skips the coroutine launch in setContentType and ends
     * runModeLoop at every check.
     */
    var isSuppressed = false
    var itemList: ItemList? = null
    var entries: List<Any?> = emptyList()
    var pageLayout: PageLoader2? = null
    var maxWidth = 513.0f
    var history: ArrayList<Any?>? = null
    var query: StateEntry? = null
    var pager: StateOwner? = null
    var isPaged = false
    var isTabMode = false
    var focusState: FocusInfo? = null
    var pinSession: TopBarTrailingSlot? = null
    var lastIndex = 0
    var keyboardState: LayoutDimens? = null
    var cells: List<Any?> = emptyList()
    var gridState: (Int) -> Unit = ValueConverter2(2.toByte())
    var tabsFlow: (Any?, Any?) -> Unit = PairHandler(9.toByte())
    var pinPadState: (Int) -> Unit = ValueConverter2(10.toByte())
    var phoneState: (Int) -> Unit = ValueConverter2(11.toByte())
    var searchState: (Int) -> Unit = ValueConverter2(12.toByte())
    var pillState: (Int) -> Unit = ValueConverter2(13.toByte())
    var stateFlow: () -> Unit = StateAction(7.toByte())
    var gridFlow: () -> Unit = StateAction(3.toByte())
    var modeFlow: (() -> Unit)? = null
    var pillFlow: () -> Unit = StateAction(4.toByte())
    var pinFlow: (Int) -> Unit = ValueConverter2(3.toByte())
    var phoneFlow: (Int) -> Unit = ValueConverter2(9.toByte())
    var searchFlow: () -> Unit = StateAction(5.toByte())
    var tabsAction: () -> Unit = StateAction(6.toByte())

    fun dismiss() {
        // A closed switcher ignores dismissal. With a delegate, the delegate switches to CONTENT
        // and the local busy and selection states stay as they are.
        if (isClosed) return
        val y = delegate
        if (y != null) {
            y.setContentType(PageLayout.CONTENT, false)
            return
        }
        setBusy(false)
        setSelectedPin(null)
    }

    fun setContentType(dc: PageLayout) {
        if (isClosed) return
        // TABS always gives Tabs; any other layout uses currentMode(), so CONTENT in tab mode
        // without TabsData content gives PinPad.
        val b2a1 = if (dc == PageLayout.TABS) TabPlacement.Tabs else currentMode()
        modeState.value = b2a1
        val y = delegate
        if (y != null) {
            y.setContentType(dc, false)
        } else {
            setBusy(false)
            setSelectedPin(null)
        }
        // modeState is already written, so a suppressed switcher still changes mode but starts no
        // focus coroutine.
        if (isSuppressed) return
        val modeStarter = ModeStarter(20.toByte(), null, this, b2a1)
        CoroutineUtils.launch(scope, null, null, modeStarter, 3)
    }

    fun currentMode(): TabPlacement {
        // Grid outside tab mode; in tab mode, Tabs only when focusState holds TabsData content,
        // otherwise PinPad, including when focusState is null.
        return if (isTabMode) {
            val obj = focusState
            if (obj != null && obj.content is TabsData) {
                TabPlacement.Tabs
            } else {
                TabPlacement.PinPad
            }
        } else {
            TabPlacement.Grid
        }
    }

    /** Returns the counter clamped to the item range, or -1 when there are no items. */
    fun findSelectedIndex(): Int {
        val i = itemList
        return if (i == null || Coroutines.isEmpty(i)) -1 else Coroutines.clampInt(counter.value, 0, i.size() - 1)
    }

    fun selectPin(cc: PinPadItem, y: Pin?) {
        saver.reset()
        // Any pin other than the three known ones, null included, maps to Modes, and modeState is
        // written even when the delegate then takes over.
        val b2a1 = if (y == PillPin) {
            TabPlacement.Pill
        } else if (y == PhonePin) {
            TabPlacement.Phone
        } else if (y == SearchPin) {
            TabPlacement.Search
        } else {
            TabPlacement.Modes
        }
        modeState.value = b2a1
        val y2 = delegate
        if (y2 != null) {
            y2.updateSelected(cc, y)
            return
        }
        // Without a delegate, sequence is bumped by one and busy is raised, which makes
        // canInteract true.
        cardState.value = cc
        setSelectedPin(y)
        setDefaultPin(y)
        sequence.set(sequence.get() + 1)
        setBusy(true)
    }

    fun setDefaultPin(y: Pin?) {
        defaultPin.value = y
    }

    fun setBusy(z: Boolean) {
        busyState.value = z
    }

    fun setSelectedPin(y: Pin?) {
        selectedPin.value = y
    }

    /**
     * Tries to move focus to the target of the given mode, waiting for frames between attempts.
     * Branches follow the declaration order of [TabPlacement].
     */
    suspend fun runModeLoop(u: TabPlacement, v: () -> Boolean) {
        // Ends at once when the caller's stop check passes, when suppressed, or when busy or
        // closed for a mode that is not search-like.
        if (v() || isSuppressed || (canInteract() && !MiscUtils.isSearchLike(u))) return
        // isSuppressed is false here, so isClosed alone makes canInteract true. The pin is
        // therefore picked only for a search-like mode while neither busy nor closed, with
        // defaultPin used when resolveShape gives null.
        if (isClosed || MiscUtils.isSearchLike(u)) {
            if (!canInteract()) {
                val y = MiscUtils.resolveShape(u)
                val pin = y ?: defaultPin.value
                selectPin(PinPadNone, pin)
            }
            return
        }
        // First pass, with no waiting: ordinals 0 to 3 count as handled and so never reach the
        // frame wait; the others succeed when their focus check returns true.
        val handled = when (u.ordinal) {
            0, 1, 2, 3 -> true
            4 -> {
                var focused = false
                if (pinSession != null) {
                    saver.isPending = false
                    focused = Composables.hasFocus(pinFocus)
                }
                focused || (isActive && resetAndCheckFocus(this))
            }
            5 -> isActive && resetAndCheckFocus(this)
            6 -> if (!isActive) {
                false
            } else if (isTabMode) {
                resetAndCheckFocus(this)
            } else if (isPaged) {
                pager?.isReady() == true
            } else {
                val index = findSelectedIndex()
                // With no selected index, the main target is tried; otherwise the pass succeeds
                // only if pageLayout shows that index.
                if (index != -1) pageLayout?.isVisible(index) == true else resetAndCheckFocus(this)
            }
            7 -> if (isTabMode && focusState?.content !is TabsData) {
                Composables.hasFocus(tabFocus)
            } else {
                isActive && resetAndCheckFocus(this)
            }
            else -> throw NoWhenBranchMatchedException()
        }
        if (handled) return
        // One frame passes before the second pass, and every stop condition is rechecked because
        // state may have changed during the wait.
        ComposeUtils.monotonicFrameClock(coroutineContext).withFrame(ValueConverter2(4.toByte()))
        if (v() || isSuppressed || canInteract()) return
        when (u.ordinal) {
            0, 1, 2, 3 -> return
            4 -> {
                if (pinSession != null) {
                    saver.isPending = false
                    if (Composables.hasFocus(pinFocus)) return
                }
                // If the pin target did not take focus, the mode falls back to Tabs before the
                // main target is tried, with one more frame and retry.
                modeState.value = TabPlacement.Tabs
                if (isActive && !resetAndCheckFocus(this)) {
                    ComposeUtils.monotonicFrameClock(coroutineContext).withFrame(ValueConverter2(6.toByte()))
                    if (!v() && !isSuppressed && !canInteract() && isActive) {
                        resetAndCheckFocus(this)
                    }
                }
            }
            5 -> {
                if (isActive && !resetAndCheckFocus(this)) {
                    ComposeUtils.monotonicFrameClock(coroutineContext).withFrame(ValueConverter2(5.toByte()))
                    if (!v() && !isSuppressed && !canInteract() && isActive) {
                        resetAndCheckFocus(this)
                    }
                }
            }
            6 -> {
                if (!isActive) return
                if (isTabMode) {
                    resetAndCheckFocus(this)
                    return
                }
                if (isPaged) {
                    val owner = pager ?: return
                    // Give the pager up to five frames to become ready.
                    var attempt = 0
                    while (attempt < 5) {
                        if (owner.isReady()) return
                        ComposeUtils.monotonicFrameClock(coroutineContext).withFrame(ValueConverter2(7.toByte()))
                        if (v() || isSuppressed || canInteract() || !isActive) return
                        attempt++
                    }
                    // After five frames without readiness, the method still returns if the
                    // selection is among the pager's groups, matched by key when it has a label
                    // and by findIndex otherwise.
                    if (owner.isReady()) return
                    val entry = owner.selection
                    val label = entry.getLabel()
                    val candidates = owner.groups as List<VodBrowseList>
                    if (label != null) {
                        if (candidates.any { it.key == entry.getLabel() }) return
                    } else if (entry.findIndex(candidates) >= 0) {
                        return
                    }
                    if (isActive) {
                        resetAndCheckFocus(this)
                    }
                    return
                }
                val w = pageLayout ?: return
                val x = findSelectedIndex()
                // Prefetching starts at the selected index, or at 0 when none is selected, before
                // visibility is checked.
                w.prefetchRange(entries, maxOf(x, 0), dispatcher, Dimens.itemSize, maxWidth)
                if (v() || isSuppressed || canInteract() || !isActive) return
                if (x == -1) {
                    resetAndCheckFocus(this)
                    return
                }
                // A visible selection ends the method; otherwise one more frame passes before
                // falling back to the main target.
                if (w.isVisible(x)) return
                ComposeUtils.monotonicFrameClock(coroutineContext).withFrame(ValueConverter2(8.toByte()))
                if (v() || isSuppressed || canInteract() || !isActive || w.isVisible(x)) return
                resetAndCheckFocus(this)
            }
            7 -> {
                if (isTabMode && focusState?.content !is TabsData && Composables.hasFocus(tabFocus)) {
                    return
                }
                // Reached when the tab target did not take focus or tab mode does not apply; the
                // mode then becomes Tabs.
                modeState.value = TabPlacement.Tabs
                if (isActive) {
                    resetAndCheckFocus(this)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun getMode(): TabPlacement = modeState.value

    /**
     * True when not suppressed and either closed or busy, with busy read from the delegate when
     * one is set and from busyState otherwise.
     */
    fun canInteract(): Boolean {
        val y = delegate
        return !isSuppressed && if (y != null) {
            y.isBusy() || isClosed
        } else {
            busyState.value || isClosed
        }
    }

    fun onIndexChanged(i: Int) {
        // Only an active switcher reacts. saver is reset on every call, but the counter is zeroed
        // and gridState called only when the index differs from lastIndex.
        if (isActive) {
            saver.reset()
            if (i != lastIndex) {
                counter.value = 0
                gridState(i)
            }
        }
    }

    companion object {
        /** Clears the saver's pending flag and requests focus on the main target. */
        @JvmStatic
        fun resetAndCheckFocus(switcher: ModeSwitcher): Boolean {
            switcher.saver.isPending = false
            return Composables.hasFocus(switcher.mainFocus)
        }
    }
}
