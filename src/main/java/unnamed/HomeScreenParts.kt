package unnamed

import androidx.compose.animation.core.animate
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import java.time.Clock
import java.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/*
 * The Home screen's lost pieces that HomeScreenUtils and its key handler (RemoteKeyHandler) call, written from their
 * calls on the served Compose runtime and foundation.
 */

/** The trial pill's state: the focus requester that moves focus onto it and the popup it shows (a key closes it). */
class StateHolder4 {
    @JvmField val focus = Deferred2()
    @JvmField val popup: MutableState<Any?> = mutableStateOf(null)
}

/** The Home screen's effects over its navigation. */
object HomeEffects {
    /** While [running], [now] follows the clock each minute and [onTick] runs. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun clockEffect(
        navigation: TvNavigationController, clock: Clock, running: Boolean, channels: MappedList, now: FlowSource,
        onTick: Supplier2<*>?, composer: Composer, changed: Int,
    ) = compose(composer) {
        LaunchedEffect(clock, running) {
            while (running) {
                val instant = clock.instant()
                delay(Duration.ofMinutes(1).toMillis() - instant.toEpochMilli() % 60_000)
                now.value = clock.instant()
                onTick?.invoke()
            }
        }
    }

    /**
     * Focus moves to the navigation's scope again whenever the screen's tab, mode, PIN, rail, tokens or tiles change: a
     * new grid (another country's, as Home shows the pick made in the country picker) drops the tile that held focus.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun navigationEffects(
        navigation: TvNavigationController, player: PlayerState?, railIndex: Int, tabsToken: Int, tilesToken: Int,
        restoreToken: Int, activeMode: Mode, mode: Mode?, modes: List<*>, railOpen: Boolean, fullscreen: Boolean,
        pinRequired: Boolean, pinLocked: Boolean?, selectedTab: Int, tabLocked: Boolean, tabHidden: Boolean, itemCount: Int,
        hasTrailing: Boolean, onTopBarAction: Invokable?, composer: Composer, changed: Int, changed1: Int,
    ) = compose(composer) {
        val keys = arrayOf<Any?>(railIndex, tabsToken, tilesToken, restoreToken, activeMode, railOpen, fullscreen,
            pinRequired, pinLocked, selectedTab, tabLocked, tabHidden, itemCount == 0, navigation.grid)
        LaunchedEffect(*keys) { focusScope(navigation, activeMode == Mode.LIVE_TV && !pinRequired && itemCount > 0) }
    }

    /**
     * Focus to the navigation's scope. A new grid lays its tiles ([hasTiles]) out after this pass: focus bound for them
     * waits, as at the start it finds them.
     */
    suspend fun focusScope(navigation: TvNavigationController, hasTiles: Boolean) {
        if (navigation.getMode() == Scope.Tiles && hasTiles) {
            snapshotFlow { navigation.grid.source.real.layoutInfo.totalItemsCount }.first { it > 0 }
        }
        navigation.navigate(navigation.getMode())
    }

    /** Left at the start edge of Home's content or tabs opens the rail through [openRail] (ScreenStateProvider 1 or 7). */
    @JvmStatic
    fun startEdgeKey(event: KeyEvent, openRail: Supplier2<*>): Boolean =
        event.type == KeyEventType.KeyDown && event.key == Key.DirectionLeft && run { openRail.invoke(); true }

    /** A tab without tiles to focus keeps focus off the tiles: on the PIN pad while the PIN is needed, else the tabs. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun focusEffect(
        navigation: TvNavigationController, pinRequired: Boolean, favouritesEmpty: Boolean, activeMode: Mode,
        hasOverlay: Boolean, channels: MappedList, composer: Composer, changed: Int,
    ) = compose(composer) {
        val empty = favouritesEmpty || channels.size() == 0
        LaunchedEffect(pinRequired, empty, activeMode, hasOverlay) {
            if (navigation.getMode() != Scope.Tiles) return@LaunchedEffect
            if (pinRequired) navigation.modeFlow.value = Scope.PinPad
            else if (empty && !hasOverlay) navigation.modeFlow.value = Scope.Tabs
        }
    }

    /** A shown tab with no channel tells [onEmpty]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun gridEffect(
        navigation: TvNavigationController, channels: MappedList, itemWidths: List<*>, grid: PageLoader2, activeMode: Mode,
        hasOverlay: Boolean, pinRequired: Boolean, railOpen: Boolean, fullscreen: Boolean, onEmpty: Supplier2<*>?,
        onChannelClick: SuspendFunction2, composer: Composer, changed: Int, changed1: Int,
    ) = compose(composer) {
        val empty = channels.size() == 0 && !pinRequired && !hasOverlay
        LaunchedEffect(empty) { if (empty) onEmpty?.invoke() }
    }

    /** The rail panel's show and hide: its progress runs to 1 while it is meant to show, else to 0. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun railEffect(navigation: TvNavigationController, fullscreen: Boolean, panel: Options, composer: Composer, changed: Int) =
        compose(composer) {
            val shown = panel.isChecked()
            LaunchedEffect(panel, shown) {
                animate(panel.progress.floatValue, if (shown) 1f else 0f) { value, _ -> panel.progress.floatValue = value }
            }
        }
}

/**
 * The rail's actions on the Home screen, over its navigation: a mode chosen ([railActions]), the search pane
 * ([tabActions]), the country ([gridActions]), the way back to live TV ([topBarActions]), the phone
 * ([startActions]) and the rail's secondary action, the settings ([endActions]). Each closes the rail first.
 */
class HomeActions(
    @JvmField val railActions: Invokable,
    @JvmField val tabActions: Supplier2<Any?>,
    @JvmField val gridActions: Supplier2<Any?>,
    @JvmField val topBarActions: Supplier2<Any?>,
    @JvmField val startActions: Supplier2<Any?>,
    @JvmField val endActions: Supplier2<Any?>,
) {
    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun create(
            navigation: TvNavigationController, player: PlayerState?, state: ItemList2, tab: HomeTab, activeMode: Mode,
            pinRequired: Boolean, pinEntry: PinEntryState?, preview: Deferred2?, hasRailPhone: Boolean, remoteControlled: Boolean,
        ): HomeActions {
            fun closing(action: () -> Unit) = Supplier2<Any?> {
                navigation.onBack()
                action()
                UnitValue.INSTANCE
            }
            return HomeActions(
                Invokable { mode ->
                    navigation.onBack()
                    // The guide takes focus as the content (the navigation's Tiles, in GUIDE mode its rail item).
                    if (mode == Mode.GUIDE) navigation.modeFlow.value = Scope.Tiles
                    navigation.tabLayout.invoke(mode)
                    UnitValue.INSTANCE
                },
                closing { navigation.menuLayout.invoke() },
                closing { navigation.tabSpec.invoke() },
                closing { navigation.tabLayout.invoke(Mode.LIVE_TV) },
                closing { if (hasRailPhone) navigation.tileSpec.invoke() },
                closing { navigation.railSpec.invoke() },
            )
        }
    }
}

/**
 * After each composition, the rail host takes this pass's rail model, actions and panel. Its job (what the host runs
 * before the rail opens or an entry switches away) leaves the guide (ScreenStateProvider 5); the hand-over with the
 * settings step (kind 4) is no job, or every rail entry under the root shell would open the settings. The rail's exit
 * (Back in Live TV) closes the rail, as Home's own browse shell was handed the navigation's back (ShellLambda 3).
 */
class NowPlayingSync(
    @JvmField val player: PlayerState,
    @JvmField val bundle: RailModel,
    @JvmField val actions: HomeActions,
    @JvmField val navigation: TvNavigationController,
    @JvmField val fullscreen: Boolean,
    @JvmField val railOptions: Options,
) : Supplier2<Any?> {
    override fun invoke(): Any? {
        player.updateParams(bundle, actions.railActions, actions.tabActions, actions.gridActions, actions.topBarActions,
            actions.startActions, actions.endActions, ShellLambda(navigation, 3.toByte()), ScreenStateProvider(navigation, 5.toByte()), fullscreen,
            railOptions)
        return UnitValue.INSTANCE
    }
}

/**
 * The Home top bar: the tabs of the picked country and the shown tab's channel count, then the trailing slot. A tab
 * focused or pressed goes to the first commit's tab handler ([PageIndexHandler]): another tab is selected, the
 * selected one pressed moves on to its tiles (or to the PIN pad while the tab waits for the PIN). The selected tab takes focus through the navigation's tabs requester: focus sent to the tabs (the
 * navigation's effects send it again whenever the selected tab changes) lands on the tab already chosen, so it selects
 * no other.
 */
class HomeTopBarContent(
    @JvmField val navigation: TvNavigationController, @JvmField val state: ItemList2, @JvmField val mode: Mode,
    @JvmField val selectedTab: Int, @JvmField val pinRequired: Boolean, @JvmField val pinEntry: PinEntryState?,
    @JvmField val preview: Deferred2?, @JvmField val onScroll: Supplier2<*>, @JvmField val favouritesEmpty: Boolean,
    @JvmField val emptyHeadline: String, @JvmField val emptyLine: String, @JvmField val countLabel: String?,
    @JvmField val now: FlowSource, @JvmField val formatter: GuideTextFormatter, @JvmField val fullscreen: Boolean,
    @JvmField val remoteControlled: Boolean, @JvmField val trailing: TopBarTrailingSlot?, @JvmField val onFavouriteToggle: Invokable,
    @JvmField val onTopBarAction: Invokable?, @JvmField val modifier: Combinable,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(shown: Any?, composer: Any?, changed: Any?): Any? {
        HomeTopBar.renderContent(navigation, state, mode, selectedTab, pinRequired, pinEntry, preview, onScroll,
            favouritesEmpty, emptyHeadline, emptyLine, countLabel, now, formatter, fullscreen, remoteControlled,
            shown as Boolean, trailing, onFavouriteToggle, onTopBarAction, modifier, composer as Composer, 0, 0)
        return UnitValue.INSTANCE
    }
}

/**
 * The Home top bar's composable, which the first commit's restart lambda [LayoutPass2] calls again with the captured
 * arguments (there as `Equality.renderContent`, a name that stands for several classes). Its third flag is the shell's
 * stage flag that [HomeTopBarContent] gets (the stage shows, the rail is closed); which of the three flags it is, is
 * this build's reading. The tabs are the first commit's rail top bar's ([TabRailItems]: each a [ModeTab] drawn by
 * [StatusBanner], tagged `railTopBar.tab.<i>`), interactive while that flag holds; that a tab's title and spoken label
 * are its name, with no icon and no long click, is this build's reading (the lines that filled them are lost).
 */
object HomeTopBar {
    private const val TAB_GAP = 24f

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun renderContent(
        navigation: TvNavigationController, state: ItemList2, mode: Mode, selectedTab: Int, pinRequired: Boolean,
        pinEntry: PinEntryState?, preview: Deferred2?, onScroll: Supplier2<*>, favouritesEmpty: Boolean,
        emptyHeadline: String, emptyLine: String, countLabel: String?, now: FlowSource, formatter: GuideTextFormatter,
        fullscreen: Boolean, remoteControlled: Boolean, shown: Boolean, trailing: TopBarTrailingSlot?,
        onFavouriteToggle: Invokable, onTopBarAction: Invokable?, modifier: Combinable, composer: Composer, changed: Int,
        changed1: Int,
    ) {
        val c = composer.startRestartGroup(-1870423112)
        compose(c) {
            Row(modifier.then(Modifier.testTag("home.topBar")), horizontalArrangement = Arrangement.spacedBy(TAB_GAP.dp)) {
                // Focus come up from the tiles lands on the chosen tab (the navigation's tabs requester), not on the
                // nearest one, which would choose another tab.
                Row(Modifier.focusProperties {
                    onEnter = { if (requestedFocusDirection == FocusDirection.Up) navigation.tabsFocus.real.requestFocus() }
                }.focusGroup(), horizontalArrangement = Arrangement.spacedBy(TAB_GAP.dp)) {
                    val choose = PageIndexHandler(navigation, pinRequired, pinEntry, mode, preview)
                    val tabs = ArrayList<ModeTab>()
                    state.tabs.forEachIndexed { index, tab ->
                        tab as HomeTab
                        val selected = index == selectedTab
                        val focus = (if (selected) Modifier.focusRequester(navigation.tabsFocus.real) else Modifier)
                            .onFocusChanged {
                                // Focus come up onto the tabs (from the tiles, Up) puts the navigation back on them.
                                if (it.isFocused) ScreenStateProvider(navigation, 6.toByte()).invoke()
                                if (it.isFocused && index != selectedTab) choose.invoke(index)
                            }
                            // Left at the first tab opens the rail, opened from the tabs.
                            .onKeyEvent { index == 0 && HomeEffects.startEdgeKey(it, ScreenStateProvider(navigation, 7.toByte())) }
                        tabs.add(ModeTab(tab.name, selected, Supplier2<Any?> { choose.invoke(index) }, tab.name, null, null,
                            IdentityModifier.INSTANCE.then(focus)))
                    }
                    // The shell's stage flag: behind the open rail the tabs take no focus.
                    val row = TabRailItems(tabs, shown)
                    tabs.indices.forEach { index -> key(index) { row.invoke(index, Composer.of(currentComposer), 0) } }
                }
                if (countLabel != null) {
                    StyledText(countLabel, FontFamilies.bodyFamily.textStyle, PlayerStrings.secondaryColor,
                        Modifier.padding(start = TAB_GAP.dp), 1, null)
                }
            }
        }
        trailing?.content?.invoke(c, 0)
        c.endRestartGroup()?.updateBlock = LayoutPass2(navigation, state, mode, selectedTab, pinRequired, pinEntry,
            preview, onScroll, favouritesEmpty, emptyHeadline, emptyLine, countLabel, now, formatter, fullscreen,
            remoteControlled, shown, trailing, onFavouriteToggle, onTopBarAction, modifier, changed, changed1)
    }
}

/**
 * The Home content's scroll gate: drag scrolling reaches the content only while guide scrolling is on (the guide
 * mode with no PIN pending); otherwise the content takes what its children leave, so the page does not move.
 */
class GuideScrollElement(@JvmField val kind: Byte, @JvmField val enabled: Boolean) :
    Modifier by Modifier.nestedScroll(Gate(enabled)) {
    private class Gate(private val enabled: Boolean) : NestedScrollConnection {
        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
            if (enabled) Offset.Zero else available
    }
}
