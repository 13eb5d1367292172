package unnamed

import android.view.View
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/*
 * The Home screen's lost lambdas over its navigation (TvNavigationController) and its sections, written from the
 * calls in HomeScreenSections and HomeScreenUtils. Not a first-commit file: it waits here with the files it serves
 * and moves into src/main/java with them.
 */

/**
 * The Home content's handlers over its navigation: kind 0, focus sits on the tiles; kind 1, focus goes back onto the
 * tiles (the grid's focus reset); kind 2, the PIN pad was dismissed, and focus goes to the tabs.
 */
class SidebarLambda(@JvmField val nav: TvNavigationController, @JvmField val kind: Byte) : Supplier2<Any?> {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> nav.modeFlow.value = Scope.Tiles
            1 -> nav.coroutineScope.launch { nav.navigate(Scope.Tiles) }
            else -> {
                nav.modeFlow.value = Scope.Tabs
                nav.coroutineScope.launch { nav.navigate(Scope.Tabs) }
            }
        }
        return UnitValue.INSTANCE
    }
}

/** The guide's keys on the Home content: a key the navigation takes (the back key closes the rail) is consumed. */
class SidebarKeyLambda(@JvmField val nav: TvNavigationController, @JvmField val kind: Byte) : Invokable {
    override fun invoke(event: Any?): Any? {
        val key = event as androidx.compose.ui.input.key.KeyEvent
        if (key.type != KeyEventType.KeyUp || key.key != Key.Back || !nav.isPlayingNow()) return false
        nav.onBack()
        return true
    }
}

/**
 * A tile took focus: the navigation's scope goes onto the tiles (also when it came down from the tabs) and its channel
 * index follows it, then the screen's handler (held in [handler]'s state, so the latest one runs) gets the index and
 * channel.
 */
class OpenNowLambda(
    @JvmField val panel: Options,
    @JvmField val nav: TvNavigationController,
    @JvmField val handler: MutableState<Any?>,
    @JvmField val kind: Byte,
) : SuspendFunction2 {
    override fun invoke(index: Any?, channel: Any?): Any? {
        nav.modeFlow.value = Scope.Tiles
        nav.gridColumns.index = index as Int
        return (handler.value as Function2<Any?, Any?, Any?>).invoke(index, channel)
    }
}

/** Restart lambda of [HomeScreenSections.homeEmptyState]. */
class EmptyStateLambda(
    @JvmField val kind: Byte,
    @JvmField val changed: Int,
    @JvmField val headline: String,
    @JvmField val line: String,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        HomeScreenSections.homeEmptyState(headline, line, composer as Composer, RecomposeFlags.updateChangedFlags(changed or 1))
        return UnitValue.INSTANCE
    }
}

/** Builds the Home screen's navigation once and hands it this pass's tab, channels, mode, PIN and callbacks. */
object NavigationKt {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun rememberNavigation(
        player: PlayerState?, selectedTab: Int, stateId: String, channels: MappedList, selectedChannel: Int, mode: Mode,
        pinRequired: Boolean, pinEntry: PinEntryState?, fullscreen: Boolean, preview: Deferred2?, hasTrailing: Boolean,
        resetToken: Int, focusToken: Int, tabsToken: Int, tilesToken: Int, restoreToken: Int, onTabChange: Invokable,
        onModeChange: Invokable, onRailOpen: Supplier2<*>?, onRailClose: Supplier2<*>?, onGuide: Supplier2<*>?,
        onRailPhone: Supplier2<*>?, onSearch: Supplier2<*>?, onSettings: Supplier2<*>, onAccount: Supplier2<*>?,
        composer: Composer, changed: Int, changed1: Int,
    ): TvNavigationController {
        var navigation: TvNavigationController? = null
        compose(composer) {
            val scope = rememberCoroutineScope()
            val density = LocalDensity.current
            val nav = remember {
                // The stored tokens start at the ones handed in, so that only a later change acts. Home opens on its
                // tiles: the scope and the saved scope start as the first commit's remembered ones (CompositionLocalDefaults
                // 22 and 23, the tiles); a tab without a tile to focus falls back to its tabs (navigate, focusEffect).
                TvNavigationController(
                    mutableStateOf(false), mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), Counter(0),
                    CompositionLocalDefaults(22).invoke() as MutableState<Scope>, RowSelector(maxOf(selectedChannel, 0)), Counter(resetToken),
                    mutableStateOf(stateId), Counter(selectedTab), Counter(selectedChannel), Counter(0), Counter(0),
                    CompositionLocalDefaults(23).invoke() as MutableState<Scope>, Counter(selectedTab), Counter(focusToken), Counter(tabsToken),
                    mutableStateOf(Scope.Tiles), Counter(tilesToken), Counter(restoreToken), Deferred2(), Deferred2(), Deferred2(),
                    ResetSignal(), scope,
                )
            }
            DisposableEffect(nav) { onDispose { nav.isDisposed = true } }
            nav.density = density
            nav.playerHost = player
            nav.rowHolder = channels
            nav.screen = mode
            nav.isGuideMode = mode == Mode.GUIDE
            nav.railItem = preview
            nav.hasTabs = pinRequired
            nav.isPlaying = pinEntry?.isLocked() == true
            nav.isFocusLocked = pinRequired && pinEntry?.isEditing() == true
            nav.tileLayout = onTabChange
            nav.tabLayout = onModeChange
            nav.rowLayout = supplier(onGuide)
            nav.gridLayout = supplier(onRailOpen)
            nav.railStep = supplier(onRailClose)
            nav.menuLayout = supplier(onSearch)
            nav.railSpec = supplier(onSettings)
            nav.tileSpec = supplier(onRailPhone)
            nav.tabSpec = supplier(onAccount)
            navigation = nav
        }
        return navigation!!
    }

    private fun supplier(action: Supplier2<*>?): Supplier2<Unit> = Supplier2 { action?.invoke() }
}

/**
 * The Home shell's handlers over its navigation: kind 1 closes the rail back to the part it names (a PageLayout: the
 * content or the tabs), kind 2 keeps the rail entry that took focus (the rail opens on it again), kind 3 (the back
 * key) closes the rail.
 */
class ShellLambda(@JvmField val nav: TvNavigationController, @JvmField val kind: Byte) : Invokable, Supplier2<Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind.toInt()) {
            1 -> nav.showMenu(value as PageLayout)
            else -> nav.setFocused(value)
        }
        return UnitValue.INSTANCE
    }

    override fun invoke(): Any? {
        nav.onBack()
        return UnitValue.INSTANCE
    }
}

/** The grid scrolled: the selected channel's line shows (the grid loader brings it into view). */
class NavigationLambda(@JvmField val nav: TvNavigationController, @JvmField val grid: PageLoader2, @JvmField val kind: Byte) :
    Supplier2<Any?> {
    override fun invoke(): Any? {
        val index = nav.currentIndex()
        if (index != -1) nav.coroutineScope.launch { grid.prefetchRange(nav.rowList, index, nav.density, 0f, nav.tileSpacing) }
        return UnitValue.INSTANCE
    }
}

/**
 * The Home content lost focus to the rail or took it back: the navigation's scope follows the focus. Focus that stops
 * at the content itself (Back's focus exit) goes on to the part the navigation's scope names, as focus entering it does.
 */
class ScopeViewLambda(
    @JvmField val nav: TvNavigationController,
    @JvmField val view: View,
    @JvmField val railOpen: Boolean,
    @JvmField val kind: Byte,
) : Invokable {
    override fun invoke(state: Any?): Any? {
        if ((state as FocusState).hasFocus && railOpen && nav.getMode() != Scope.Rail) nav.onBack()
        if (state.isFocused) nav.coroutineScope.launch {
            HomeEffects.focusScope(nav, nav.screen == Mode.LIVE_TV && !nav.hasTabs && nav.rowHolder.size() > 0)
        }
        return UnitValue.INSTANCE
    }
}

/** Focus entering the Home content goes to the part the navigation's scope names. */
class NavigationFocusLambda(@JvmField val nav: TvNavigationController, @JvmField val unused: Any?, @JvmField val kind: Byte) :
    Invokable {
    override fun invoke(properties: Any?): Any? {
        (properties as FocusProperties).onEnter = {
            nav.coroutineScope.launch { nav.navigate(nav.getMode()) }
        }
        return UnitValue.INSTANCE
    }
}

/** The shell's stage: the Home content. */
class ShellContent(@JvmField val content: DisplayCallback) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        content.invoke(composer, 6)
        return UnitValue.INSTANCE
    }
}

/**
 * The Home content (HomeScreenSections.homeScreen) with this pass's page, tab, mode and handlers: the focus handler
 * of a tile, the card click and long click, the PIN pad's digit and delete keys, and the top bar.
 */
class HomeContentLambda(
    @JvmField val nav: TvNavigationController, @JvmField val player: PlayerState?, @JvmField val state: ItemList2,
    @JvmField val selectedTab: Int, @JvmField val tab: HomeTab, @JvmField val modes: List<*>, @JvmField val mode: Mode,
    @JvmField val pinRequired: Boolean, @JvmField val pinEntry: PinEntryState?, @JvmField val favouritesEmpty: Boolean,
    @JvmField val emptyHeadline: String, @JvmField val emptyLine: String, @JvmField val lines: List<*>,
    @JvmField val grid: PageLoader2, @JvmField val pill: TrialPillState, @JvmField val pillFocus: StateHolder4,
    @JvmField val now: FlowSource, @JvmField val formatter: GuideTextFormatter, @JvmField val showProgrammes: Boolean,
    @JvmField val overlay: DisplayCallback?, @JvmField val selectedKey: String?, @JvmField val railOptions: Options,
    @JvmField val railPadding: Options, @JvmField val gridModifier: Combinable, @JvmField val unlockedMark: Int,
    @JvmField val onTileFocus: SuspendFunction2, @JvmField val onClick: Invokable, @JvmField val onLongClick: Invokable,
    @JvmField val onDigit: Invokable, @JvmField val onDelete: Supplier2<*>, @JvmField val topBar: DisplayCallback,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        // Under the root shell (a rail host) the content draws its own top bar slot over itself, and the shell's stage
        // leaves no room for one (MainScreenContent.MainScreen hides the stage's top bar): the content starts under it.
        val header = 2 * LayoutDimens.topBarVerticalPadding + LayoutDimens.topBarHeight
        val modifier = (if (player != null) gridModifier.then(Modifier.padding(top = header.dp)) else gridModifier)
            // Left at the first line of tiles opens the rail, opened from the content.
            .then(Modifier.onKeyEvent {
                nav.getMode() == Scope.Tiles && nav.currentIndex() != -1 && Paging.findSection(nav.currentIndex(), nav.rowList) == 0 &&
                    HomeEffects.startEdgeKey(it, ScreenStateProvider(nav, 1.toByte()))
            })
        HomeScreenSections.homeScreen(
            nav, player, state, selectedTab, tab, modes, mode, pinRequired, pinEntry, favouritesEmpty, emptyHeadline,
            emptyLine, lines, grid, pill, pillFocus.focus, now, formatter, showProgrammes, overlay, selectedKey,
            railOptions, railPadding, modifier, unlockedMark, onTileFocus, onClick, onLongClick, onDigit, onDelete,
            topBar, c, 0,
        )
        return UnitValue.INSTANCE
    }
}

/** Restart lambda of [HomeScreenUtils.homeScreen]. */
class HomeScreenRestart(
    @JvmField val state: ItemList2, @JvmField val tabIndex: Int, @JvmField val channelIndex: Int,
    @JvmField val onTabChange: Invokable, @JvmField val onChannelClick: SuspendFunction2, @JvmField val onChannelFocus: Invokable,
    @JvmField val onSearch: Supplier2<*>?, @JvmField val onChannelLongClick: Invokable, @JvmField val onFavouriteToggle: Invokable,
    @JvmField val onSettings: Supplier2<*>, @JvmField val modifier: Combinable, @JvmField val clockRunning: Boolean,
    @JvmField val onClockTick: Supplier2<*>?, @JvmField val onGuide: Supplier2<*>?, @JvmField val onRailPhone: Supplier2<*>?,
    @JvmField val resetToken: Int, @JvmField val onAccount: Supplier2<*>?, @JvmField val fullscreen: Boolean,
    @JvmField val remoteControlled: Boolean, @JvmField val options: Options?, @JvmField val searchQuery: String?,
    @JvmField val mode: Mode?, @JvmField val onModeChange: Invokable, @JvmField val focusToken: Int, @JvmField val preview: Deferred2?,
    @JvmField val overlay: DisplayCallback?, @JvmField val guideScrollable: Boolean, @JvmField val tabsToken: Int,
    @JvmField val tilesToken: Int, @JvmField val restoreToken: Int, @JvmField val railFirst: Boolean,
    @JvmField val onRailOpen: Supplier2<*>?, @JvmField val onRailClose: Supplier2<*>?, @JvmField val onKey: Invokable,
    @JvmField val onMenu: Supplier2<*>, @JvmField val onEmpty: Supplier2<*>?, @JvmField val columnHint: Int,
    @JvmField val trailing: TopBarTrailingSlot?, @JvmField val onTopBarAction: Invokable?, @JvmField val changed: Int,
    @JvmField val changed1: Int, @JvmField val changed2: Int, @JvmField val changed3: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        HomeScreenUtils.homeScreen(state, tabIndex, channelIndex, onTabChange, onChannelClick, onChannelFocus, onSearch,
            onChannelLongClick, onFavouriteToggle, onSettings, modifier, clockRunning, onClockTick, onGuide, onRailPhone,
            resetToken, onAccount, fullscreen, remoteControlled, options, searchQuery, mode, onModeChange, focusToken, preview,
            overlay, guideScrollable, tabsToken, tilesToken, restoreToken, railFirst, onRailOpen, onRailClose, onKey, onMenu,
            onEmpty, columnHint, trailing, onTopBarAction, composer as Composer, RecomposeFlags.updateChangedFlags(changed or 1),
            RecomposeFlags.updateChangedFlags(changed1), RecomposeFlags.updateChangedFlags(changed2),
            RecomposeFlags.updateChangedFlags(changed3))
        return UnitValue.INSTANCE
    }
}

/** Restart lambda of [HomeScreenSections.homeScreen] (the content under the shell). */
class HomeContentRestart(
    @JvmField val nav: TvNavigationController, @JvmField val media: PlayerState?, @JvmField val uiState: ItemList2,
    @JvmField val openDialog: Int, @JvmField val activeTab: HomeTab, @JvmField val programmesInWindow: List<*>,
    @JvmField val searchOrigin: Mode, @JvmField val searchFilterOpen: Boolean, @JvmField val pinDialog: PinEntryState?,
    @JvmField val windowLoaded: Boolean, @JvmField val emptySubtitle: String, @JvmField val reloadItemsOf: String,
    @JvmField val searchFilters: List<*>, @JvmField val grid: PageLoader2, @JvmField val pill: TrialPillState,
    @JvmField val pillFocus: Deferred2, @JvmField val now: FlowSource, @JvmField val formatter: GuideTextFormatter,
    @JvmField val showProgrammes: Boolean, @JvmField val overlay: DisplayCallback?, @JvmField val selectedKey: String?,
    @JvmField val railOptions: Options, @JvmField val railPadding: Options, @JvmField val modifier: Combinable,
    @JvmField val unlockedMark: Int, @JvmField val onTileFocus: SuspendFunction2, @JvmField val onClick: Invokable,
    @JvmField val onLongClick: Invokable, @JvmField val onDigit: Invokable, @JvmField val onDelete: Supplier2<*>,
    @JvmField val topBar: DisplayCallback, @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        HomeScreenSections.homeScreen(nav, media, uiState, openDialog, activeTab, programmesInWindow, searchOrigin,
            searchFilterOpen, pinDialog, windowLoaded, emptySubtitle, reloadItemsOf, searchFilters, grid, pill, pillFocus, now,
            formatter, showProgrammes, overlay, selectedKey, railOptions, railPadding, modifier, unlockedMark, onTileFocus,
            onClick, onLongClick, onDigit, onDelete, topBar, composer as Composer, RecomposeFlags.updateChangedFlags(changed or 1))
        return UnitValue.INSTANCE
    }
}
