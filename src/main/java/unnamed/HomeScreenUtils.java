/*
 * Builds a TV home screen through an explicit composer protocol, and maps home notices to string
 * ids. homeScreen first packs per-argument change flags into four dirty masks, then either skips
 * its body or runs it. When it runs, it clamps the tab and channel selection, picks the active
 * mode, and gets a TvNavigationController whose counters and states it compares with incoming
 * tokens to move the focus scope. It then remembers the clock snapshot, formatter, widths, grid
 * state and handlers, and runs the effects. Content is laid out directly when a player is present,
 * otherwise inside BrowseShell, and endRestartGroup closes the call so it can be replayed.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.collections.EmptyList;
import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.View;

import app.norverio.R;

import java.time.Clock;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static members: two composition-local keys and two functions. homeScreen keeps its
 * state in the composer's remembered slots, not in fields.
 */
public abstract class HomeScreenUtils {

    /**
     * Each holder is built once when the class loads and pairs a DefaultLocalProvider2 with a byte
     * tag; the two holders differ only in the tag given to the provider.
     */
    public static final ByteKeyHolder primarySpec = new ByteKeyHolder(new DefaultLocalProvider2((byte) 4), (byte) 1);
    /**
     * homeScreen consumes this key from the composer; a non-null value is a Supplier2 that is
     * wrapped and run as a side effect on every composition that executes the body.
     */
    public static final ByteKeyHolder secondarySpec = new ByteKeyHolder(new DefaultLocalProvider2((byte) 5), (byte) 1);

    /**
     * changed through changed3 carry the caller's knowledge of each argument in 3-bit slots:
     * changed covers state through onSettings, changed1 modifier through options, changed2
     * searchQuery through restoreToken, and changed3 railFirst through onTopBarAction; bit 0 of
     * changed marks the modifier as supplied.
     */
    public static final void homeScreen(ItemList2 state, int tabIndex, int channelIndex, Invokable onTabChange,
            SuspendFunction2 onChannelClick, Invokable onChannelFocus, Supplier2 onSearch, Invokable onChannelLongClick, Invokable onFavouriteToggle,
            Supplier2 onSettings, Combinable modifier, boolean clockRunning, Supplier2 onClockTick, Supplier2 onGuide, Supplier2 onRailPhone,
            int resetToken, Supplier2 onAccount, boolean fullscreen, boolean remoteControlled, Options options,
            String searchQuery, Mode mode, Invokable onModeChange, int focusToken, Deferred2 preview, DisplayCallback overlay,
            boolean guideScrollable, int tabsToken, int tilesToken, int restoreToken, boolean railFirst,
            Supplier2 onRailOpen, Supplier2 onRailClose, Invokable onKey, Supplier2 onMenu, Supplier2 onEmpty, int columnHint,
            TopBarTrailingSlot topBarTrailingSlot, Invokable onTopBarAction, Composer composer, int changed, int changed1,
            int changed2, int changed3) {
        // getClass() on a null reference throws NullPointerException, so these seven calls reject
        // null for the arguments listed; onSearch, onRailPhone, overlay, options and
        // topBarTrailingSlot are not checked here, and several of them are tested for null later.
        state.getClass();
        onTabChange.getClass();
        onChannelClick.getClass();
        onChannelFocus.getClass();
        onChannelLongClick.getClass();
        onFavouriteToggle.getClass();
        onSettings.getClass();
        // Opens the group that endRestartGroup closes at the end; every path in between, the skip
        // path included, must leave the composer's groups balanced.
        composer.startRestartGroup(2001071739);
        // Record which arguments changed so that an unchanged call can be skipped.
        int dirtyPart;
        // When the caller left a slot's check bits clear, the composer compares the value itself:
        // for state, 4 means changed and 2 means unchanged. Slots the caller already filled are
        // kept as given.
        if ((changed & 6) == 0) {
            dirtyPart = changed | (composer.changed(state) ? 4 : 2);
        } else {
            dirtyPart = changed;
        }
        if ((changed & 0x30) == 0) {
            dirtyPart |= composer.changed(tabIndex) ? 32 : 16;
        }
        // The bitN locals only hold power-of-two constants, reused below for changed2's and
        // changed3's slots at the same bit positions.
        int bit8 = 256;
        if ((changed & 0x180) == 0) {
            dirtyPart |= composer.changed(channelIndex) ? 256 : 128;
        }
        int bit10 = 1024;
        if ((changed & 0xc00) == 0) {
            dirtyPart |= composer.changedInstance(onTabChange) ? 2048 : 1024;
        }
        int bit13 = 8192;
        if ((changed & 0x6000) == 0) {
            dirtyPart |= composer.changedInstance(onChannelClick) ? 16384 : 8192;
        }
        int bit16 = 65536;
        if ((changed & 0x30000) == 0) {
            dirtyPart |= composer.changedInstance(onChannelFocus) ? 131072 : 65536;
        }
        int bit19 = 524288;
        if ((changed & 0x180000) == 0) {
            dirtyPart |= composer.changedInstance(onSearch) ? 1048576 : 524288;
        }
        int bit22 = 4194304;
        if ((changed & 0xc00000) == 0) {
            dirtyPart |= composer.changedInstance(onChannelLongClick) ? 8388608 : 4194304;
        }
        int bit25 = 33554432;
        if ((changed & 0x6000000) == 0) {
            dirtyPart |= composer.changedInstance(onFavouriteToggle) ? 67108864 : 33554432;
        }
        int bit28 = 268435456;
        int dirty = (changed & 0x30000000) == 0 ? dirtyPart | (composer.changedInstance(onSettings) ? 536870912 : 268435456) : dirtyPart;
        // changed1's first slot belongs to modifier and is forced to 6, so modifier is never
        // compared here; bit 0 of changed decides whether it is used.
        int dirty1Part = changed1 | 6;
        if ((changed1 & 0x30) == 0) {
            dirty1Part |= composer.changed(clockRunning) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1Part |= composer.changedInstance(onClockTick) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1Part |= composer.changedInstance(onGuide) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1Part |= composer.changedInstance(onRailPhone) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1Part |= composer.changed(resetToken) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1Part |= composer.changedInstance(onAccount) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1Part |= composer.changed(fullscreen) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty1Part |= composer.changed(remoteControlled) ? 67108864 : 33554432;
        }
        int dirty1 = (changed1 & 0x30000000) == 0 ? dirty1Part | (composer.changed(options) ? 536870912 : 268435456) : dirty1Part;
        int dirty2Part;
        if ((changed2 & 6) == 0) {
            dirty2Part = changed2 | (composer.changed(searchQuery) ? 4 : 2);
        } else {
            dirty2Part = changed2;
        }
        if ((changed2 & 0x30) == 0) {
            // mode is compared by ordinal, with -1 used for null, so a null mode still compares as
            // a distinct value.
            dirty2Part |= composer.changed(mode == null ? -1 : mode.ordinal()) ? 32 : 16;
        }
        if ((changed2 & 0x180) == 0) {
            dirty2Part |= composer.changedInstance(onModeChange) ? 256 : 128;
        }
        if ((changed2 & 0xc00) == 0) {
            dirty2Part |= composer.changed(focusToken) ? 2048 : 1024;
        }
        if ((changed2 & 0x6000) == 0) {
            dirty2Part |= composer.changed(preview) ? 16384 : 8192;
        }
        if ((changed2 & 0x30000) == 0) {
            dirty2Part |= composer.changedInstance(overlay) ? 131072 : 65536;
        }
        if ((changed2 & 0x180000) == 0) {
            dirty2Part |= composer.changed(guideScrollable) ? 1048576 : 524288;
        }
        if ((changed2 & 0xc00000) == 0) {
            dirty2Part |= composer.changed(tabsToken) ? 8388608 : 4194304;
        }
        if ((changed2 & 0x6000000) == 0) {
            dirty2Part |= composer.changed(tilesToken) ? 67108864 : 33554432;
        }
        int dirty2 = (changed2 & 0x30000000) == 0 ? dirty2Part | (composer.changed(restoreToken) ? 536870912 : bit28) : dirty2Part;
        int dirty3Part;
        if ((changed3 & 6) == 0) {
            dirty3Part = changed3 | (composer.changed(railFirst) ? 4 : 2);
        } else {
            dirty3Part = changed3;
        }
        if ((changed3 & 0x30) == 0) {
            dirty3Part |= composer.changedInstance(onRailOpen) ? 32 : 16;
        }
        if ((changed3 & 0x180) == 0) {
            dirty3Part |= !composer.changedInstance(onRailClose) ? 128 : bit8;
        }
        if ((changed3 & 0xc00) == 0) {
            dirty3Part |= composer.changedInstance(onKey) ? 2048 : bit10;
        }
        if ((changed3 & 0x6000) == 0) {
            dirty3Part |= composer.changedInstance(onMenu) ? 16384 : bit13;
        }
        if ((changed3 & 0x30000) == 0) {
            dirty3Part |= composer.changedInstance(onEmpty) ? 131072 : bit16;
        }
        if ((changed3 & 0x180000) == 0) {
            dirty3Part |= composer.changed(columnHint) ? 1048576 : bit19;
        }
        if ((changed3 & 0xc00000) == 0) {
            dirty3Part |= composer.changed(topBarTrailingSlot) ? 8388608 : bit22;
        }
        int dirty3 = (changed3 & 0x6000000) == 0 ? dirty3Part | (composer.changedInstance(onTopBarAction) ? 67108864 : bit25) : dirty3Part;
        Combinable resolvedModifier;
        // The masks keep bit 0 and the low 'unchanged' bit of every slot; 0x12492492 (306783378)
        // is the value when all ten slots report unchanged and bit 0 is clear. Example: if
        // tabIndex changed, its slot holds 32 instead of 16, the masked value loses bit 4, and the
        // comparison becomes true. changed3 has nine slots, hence its shorter mask. Both values go
        // to composer.shouldExecute.
        if (composer.shouldExecute(dirty & 1,
                (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378
                || (dirty2 & 0x12492493) != 306783378 || (dirty3 & 0x2492493) != 38347922)) {
            // startDefaults and endDefaults bracket default-argument resolution, which here
            // decides only the modifier.
            composer.startDefaults();
            IdentityModifier emptyModifier = IdentityModifier.INSTANCE;
            // The modifier argument is used only when bit 0 of changed is set and composer.getDefaultsInvalid() is
            // false. Otherwise the empty modifier replaces it.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedModifier = modifier;
            } else {
                resolvedModifier = emptyModifier;
            }
            composer.endDefaults();
            // The replace groups use different keys for the null and non-null branches, so each
            // branch keeps its own slots; the end(false) after the branch closes either one. The
            // EffectLambda is remembered and rebuilt only when the consumed value changes.
            Supplier2 localAction = (Supplier2) composer.consume(HomeScreenUtils.secondarySpec);
            Object empty = ComposerConstants.EMPTY;
            if (localAction == null) {
                composer.startReplaceGroup(-216379905);
            } else {
                composer.startReplaceGroup(-216379904);
                boolean actionChanged = composer.changed(localAction);
                Object effect = composer.rememberedValue();
                if (actionChanged || effect == empty) {
                    effect = new EffectLambda(localAction, (byte) 3);
                    composer.updateRememberedValue(effect);
                }
                EffectsAndCollections.SideEffect((Supplier2) effect, composer);
            }
            composer.end(false);
            // player may be null, and much of the rest branches on it: between player data and
            // navigation flows, and finally between a plain layout node and BrowseShell.
            PlayerState player = (PlayerState) composer.consume(BrowseShellKt.LocalPlayerState);
            int selectedTab;
            // Out-of-range tab indices fall back to 0: with three tabs, tabIndex 5 or -1 both
            // select tab 0. At least one tab must exist, because tab 0 is then read
            // unconditionally.
            if (tabIndex >= 0 && tabIndex < state.tabs.size()) {
                selectedTab = tabIndex;
            } else {
                selectedTab = 0;
            }
            HomeTab tab = (HomeTab) state.tabs.get(selectedTab);
            // tab.row is tested for emptiness, while channelItems, its source, supplies the sizes
            // used for clamping, tile widths and item counts.
            MappedList channels = tab.row;
            ChannelList2 channelItems = channels.source;
            int selectedChannel;
            // An empty row gives -1, the value later tested as 'no channel'; otherwise
            // channelIndex is clamped with coerceIn into 0 to size - 1, so 12 with 10 items
            // becomes 9.
            if (channels.size() == 0) {
                selectedChannel = -1;
            } else {
                selectedChannel = ClampsAndEffects.coerceIn(channelIndex, 0, channelItems.size() - 1);
            }
            List modes = state.modes;
            List shownModes;
            // shownModes is only for display and is never empty. The membership test below uses
            // the raw modes list, so when modes is empty every mode other than LIVE_TV is replaced
            // by LIVE_TV.
            if (!modes.isEmpty()) {
                shownModes = modes;
            } else {
                shownModes = EffectsAndCollections.listOf(Mode.LIVE_TV);
            }
            Mode liveTv = Mode.LIVE_TV;
            Mode activeMode = mode;
            if (mode != liveTv && !modes.contains(mode)) {
                activeMode = liveTv;
            }
            // favouritesEmpty and pinRequired feed the top bar, the content, the effects and the
            // actions alike, so each is computed once here.
            boolean favouritesEmpty = tab.isFavourites && channels.size() == 0;
            PinEntryState pinEntry = state.pinEntry;
            boolean pinRequired;
            // A PIN is required only in LIVE_TV or GUIDE mode, on a locked tab, while a pinEntry
            // exists; every other combination leaves pinRequired false.
            if (activeMode != liveTv && activeMode != Mode.GUIDE || !tab.isLocked || pinEntry == null) {
                pinRequired = false;
            } else {
                pinRequired = true;
            }
            String stateId = state.countryCode;
            // These shifts move each argument's 3-bit slot to where the callee expects it.
            // Example: preview sits at 0xe000 in dirty2, and shifted left by 15 it lands at
            // 0x70000000, the slot of rememberNavigation's tenth argument, preview. dirty1Bits
            // likewise moves fullscreen from 0x1c00000 to 0xe000000, the ninth argument's slot.
            int dirty1Shl3 = dirty1 << 3;
            int dirty1Bits = dirty1Shl3 & 0xe000000;
            int dirty2Shl15 = dirty2 << 15;
            int dirty2Shr12 = dirty2 >> 12;
            int dirty3Shl21 = dirty3 << 21;
            int dirtyShr12 = dirty >> 12;
            TvNavigationController navigation = NavigationKt.rememberNavigation(player, selectedTab, stateId, channels,
                    selectedChannel, activeMode, pinRequired, pinEntry, fullscreen, preview, topBarTrailingSlot != null,
                    resetToken, focusToken, tabsToken, tilesToken, restoreToken, onTabChange, onModeChange, onRailOpen,
                    onRailClose, onGuide, onRailPhone, onSearch, onSettings, onAccount, composer,
                    dirty1Bits | dirty2Shl15 & 0x70000000,
                    dirty1 >> 12 & 0x70 | dirty2 >> 3 & 0x380 | dirty2Shr12 & 0x1c00 | 0xe000 & dirty2Shr12
                    | 0x70000 & dirty2Shr12 | dirty << 9 & 0x380000 | dirty2Shl15 & 0x1c00000
                    | dirty3Shl21 & 0xe000000 | dirty3Shl21 & 0x70000000);
            // The rail is allowed only outside fullscreen, and then only while player.isLoading()
            // is true or, without a player, while navigation.playingFlow holds true.
            int railAllowed = !fullscreen && (player != null ? player.isLoading()
                    : navigation.playingFlow.getValue().booleanValue()) ? 1 : 0;
            String currentId = state.countryCode;
            // These locals alias state owned by navigation; writing through them changes the
            // controller's own state.
            MutableState savedScope = navigation.savedScope;
            Counter gridResetCount = navigation.gridResetCount;
            Counter gridKey = navigation.gridKey;
            MutableState stateIdState = navigation.stateId;
            Counter tabIndexState = navigation.tabIndex;
            Counter restoreTokenState = navigation.restoreToken;
            Counter tilesTokenState = navigation.tilesToken;
            Counter tabsTokenState = navigation.tabsToken;
            Counter focusTokenState = navigation.focusToken;
            Counter channelIndexState = navigation.channelIndex;
            ResetSignal resetSignal = navigation.resetSignal;
            MutableState scopeState = navigation.modeFlow;
            currentId.getClass();
            Counter resetTokenState = navigation.resetToken;
            int resetChanged;
            // resetToken is compared with what resetTokenState.g() returns; a difference marks a
            // reset request, which is handled before the other tokens.
            if (resetToken != resetTokenState.g()) {
                resetChanged = 1;
            } else {
                resetChanged = 0;
            }
            Scope tiles = Scope.Tiles;
            Scope tabs = Scope.Tabs;
            if (resetChanged != 0) {
                resetTokenState.h(resetToken);
                // The reset moves focus only when there is something to undo: a pending reset
                // signal, a mode other than Tabs, or a tab or country that differs from the stored
                // one. The initial scope is Tiles when a channel is selected and the controller
                // has no tabs, otherwise Tabs, and it is written both to the mode flow and to
                // navMode.
                if (resetSignal.pending || navigation.getMode() != tabs || selectedTab != tabIndexState.g()
                        || !currentId.equals((String) stateIdState.getValue())) {
                    navigation.onBack();
                    Scope initial;
                    if (selectedChannel != -1 && !navigation.hasTabs) {
                        initial = tiles;
                    } else {
                        initial = tabs;
                    }
                    scopeState.setValue(initial);
                    navigation.navMode = initial;
                    // Bumping gridKey changes the key of the movable grid group below, so the
                    // grid's remembered line state is created afresh; gridResetCount is bumped
                    // alongside it.
                    if (resetSignal.pending) {
                        gridKey.h(gridKey.g() + 1);
                        gridResetCount.h(gridResetCount.g() + 1);
                    }
                }
            }
            // The stored tab, country and channel are refreshed whenever any of them differs or a
            // reset arrived, and the grid is scrolled to the channel; Math.max turns -1 (no
            // channel) into 0.
            if (resetChanged != 0 || selectedTab != tabIndexState.g() || !currentId.equals((String) stateIdState.getValue())
                    || selectedChannel != channelIndexState.g()) {
                tabIndexState.h(selectedTab);
                stateIdState.setValue(currentId);
                channelIndexState.h(selectedChannel);
                navigation.gridColumns.scrollTo(Math.max(selectedChannel, 0));
            }
            Scope rail = Scope.Rail;
            // Leaves the rail for Tiles when the rail is no longer allowed, unless the rail is
            // pinned.
            if (railAllowed == 0 && !navigation.railPinned && navigation.getMode() == rail) {
                scopeState.setValue(tiles);
            }
            // Each changed token asks for focus to move to another part of the screen.
            int currentFocusToken = focusTokenState.g();
            // The four token checks run in this order, so when several tokens change in one pass,
            // the last one that writes scopeState wins, with restoreToken last.
            OpenTrigger firstTarget = OpenedDirectly.INSTANCE;
            // A new focus token opens the rail through showRail, with OpenedDirectly as the
            // trigger.
            if (focusToken != currentFocusToken) {
                focusTokenState.h(focusToken);
                navigation.showRail(firstTarget, null);
            }
            // A new tabs token backs out through onBack and then sets the scope to Tabs.
            if (tabsToken != tabsTokenState.g()) {
                tabsTokenState.h(tabsToken);
                navigation.onBack();
                scopeState.setValue(tabs);
            }
            // railFirst makes Rail the scope saved for a later restore. With tabs, the scope
            // becomes PinPad while navigation.isPlaying is false and Tabs otherwise; without tabs
            // it becomes Tiles if a channel is selected, and the rail is opened when none is.
            if (tilesToken != tilesTokenState.g()) {
                tilesTokenState.h(tilesToken);
                if (railFirst) {
                    savedScope.setValue(rail);
                }
                if (navigation.hasTabs) {
                    navigation.onBack();
                    scopeState.setValue(!navigation.isPlaying ? Scope.PinPad : tabs);
                } else if (selectedChannel != -1) {
                    navigation.onBack();
                    scopeState.setValue(tiles);
                } else {
                    navigation.showRail(firstTarget, null);
                }
            }
            // The tabs local is reused as the chosen scope. It stays Tabs unless railFirst forces
            // Rail, or the saved scope is restored because it is not Tiles, or because it is Tiles
            // and the tab equals restoreTabIndex with a channel selected. Example: saved Tiles,
            // restore tab 2, current tab 1 gives Tabs. After this block tabs may no longer hold
            // Scope.Tabs.
            if (restoreToken != restoreTokenState.g()) {
                restoreTokenState.h(restoreToken);
                Scope saved = (Scope) savedScope.getValue();
                int restoreTab = navigation.restoreTabIndex.g();
                // savedScope must hold a non-null scope here; getClass() throws otherwise.
                saved.getClass();
                if (railFirst) {
                    tabs = rail;
                } else if (saved != tiles || selectedTab == restoreTab && selectedChannel != -1) {
                    tabs = saved;
                }
                navigation.restoredScope.setValue(tabs);
                scopeState.setValue(tabs);
                // Rail is opened through showRail; every other scope goes through onBack, after
                // the scope has been written.
                if (tabs == rail) {
                    navigation.showRail(firstTarget, null);
                } else {
                    navigation.onBack();
                }
            }
            boolean railOpen = navigation.isPlayingNow();
            // (dirty1 & 0x70) == 32 is clockRunning's 'changed' flag, so the FlowSource snapshot
            // of clock.instant() is retaken when the clock object or clockRunning changes, and
            // kept otherwise.
            boolean clockChanged = composer.changed(state.clock) | (dirty1 & 0x70) == 32;
            Object nowState = composer.rememberedValue();
            if (clockChanged || nowState == empty) {
                nowState = new FlowSource(state.clock.instant(), (byte) 0);
                composer.updateRememberedValue(nowState);
            }
            FlowSource now = (FlowSource) nowState;
            // The last argument moves clockRunning's slot from 0x70 in dirty1 to 0x380 and
            // onClockTick's slot from 0x380 to 0x70000, matching their third and sixth argument
            // positions.
            HomeEffects.clockEffect(navigation, state.clock, clockRunning, channels, now, onClockTick, composer,
                    dirty1Shl3 & 0x380 | dirty1 << 9 & 0x70000);
            Clock clock = state.clock;
            clock.getClass();
            Context context = (Context) composer.consume(PlatformLocals.context);
            Configuration configuration = (Configuration) composer.consume(PlatformLocals.configuration);
            // Only the first configured locale is used. The formatter is rebuilt whenever the
            // clock, configuration, resources, that locale or the 24-hour setting changes, and its
            // zone is taken from the clock.
            Locale locale = configuration.getLocales().get(0);
            boolean is24HourFormat = DateFormat.is24HourFormat(context);
            Resources resources = context.getResources();
            boolean formatChanged = composer.changed(clock) | composer.changed(configuration) | composer.changed(resources)
                    | composer.changed(locale) | composer.changed(is24HourFormat);
            Object formatterState = composer.rememberedValue();
            if (formatChanged || formatterState == empty) {
                resources.getClass();
                ZoneId zone = clock.getZone();
                zone.getClass();
                locale.getClass();
                TimeFormatSettings settings = new TimeFormatSettings(zone, is24HourFormat, locale);
                formatterState = new GuideTextFormatter(resources, settings);
                composer.updateRememberedValue(formatterState);
            }
            GuideTextFormatter formatter = (GuideTextFormatter) formatterState;
            int channelCount = channelItems.size();
            // Tile widths depend only on the tab and the item count, so the list is kept while
            // both stay the same, even if the items themselves change.
            boolean widthsChanged = composer.changed(selectedTab) | composer.changed(channelCount);
            Object widthsState = composer.rememberedValue();
            if (widthsChanged || widthsState == empty) {
                int count = channelItems.size();
                CardSlot tileWidth = LayoutDimens.TILE_WIDTH;
                widthsState = Paging.itemWidths(count, EmptyList.INSTANCE, tileWidth);
                composer.updateRememberedValue(widthsState);
            }
            List itemWidths = (List) widthsState;
            boolean tabChanged = composer.changed(selectedTab);
            Object initialFocusState = composer.rememberedValue();
            // focusFirst is read from state.guide.isActive() once per tab; a later change in the
            // guide state has no effect until the selected tab changes.
            if (tabChanged || initialFocusState == empty) {
                initialFocusState = state.guide.isActive();
                composer.updateRememberedValue(initialFocusState);
            }
            boolean focusFirst = (Boolean) initialFocusState;
            // columns.width is passed to rememberLineState and also stored as
            // navigation.tileSpacing.
            TrialPillState columns = HomeScreenSections.trialPillState(state, composer);
            String gridId = state.countryCode;
            int gridKeyValue = navigation.gridKey.g();
            gridId.getClass();
            // The movable group key names the tab and gridKey, plus the country id for
            // non-favourite tabs, so switching tab or country, or bumping gridKey, gives the grid
            // fresh remembered state; favourites keys leave the country out.
            composer.startMovableGroup(-1115262796, tab.isFavourites ? new HomeFavouritesGridKey(selectedTab, gridKeyValue)
                    : new HomeGridKey(selectedTab, gridKeyValue, gridId));
            // The grid starts from the controller's current column index, with a negative index
            // raised to 0.
            PageLoader2 gridLayout = GridLinesKt.rememberLineState(itemWidths, Math.max(navigation.gridColumns.getIndex(), 0),
                    LayoutDimens.TILE_SPACING, columns.width, LayoutDimens.TILE_WIDTH, focusFirst, composer, 0, 0);
            composer.end(false);
            float columnWidth = columns.width;
            gridLayout.getClass();
            // The controller is given the current widths, grid state and spacing on every executed
            // composition, so later calls on navigation see the grid built in this pass.
            navigation.rowList = itemWidths;
            navigation.grid = gridLayout;
            navigation.tileSpacing = columnWidth;
            boolean layoutChanged = composer.changed(navigation) | composer.changed(gridLayout);
            Object scrollState = composer.rememberedValue();
            if (layoutChanged || scrollState == empty) {
                scrollState = new NavigationLambda(navigation, gridLayout, (byte) 16);
                composer.updateRememberedValue(scrollState);
            }
            Supplier2 onScroll = (Supplier2) scrollState;
            int railIndex;
            if (player != null) {
                railIndex = player.retryCounter.g();
            } else {
                railIndex = 0;
            }
            Boolean pinLocked = pinEntry != null ? Boolean.valueOf(pinEntry.isLocked()) : null;
            boolean tabLocked = tab.isLocked;
            boolean tabHidden = tab.isAdult;
            int itemCount = channelItems.size();
            // fullscreenFlags moves fullscreen's slot from 0x1c00000 in dirty1 down to 0xe, and is
            // reused for both rememberOptions calls and for navigationEffects.
            int fullscreenFlags = dirty1 >> 21 & 0xe;
            // The first flag word shifts tabsToken, tilesToken and restoreToken down by 12 bits to
            // 0x1c00, 0xe000 and 0x70000, and moves mode's slot up by 18 bits to 0x1c00000,
            // matching their argument positions.
            HomeEffects.navigationEffects(navigation, player, railIndex, tabsToken, tilesToken, restoreToken, activeMode,
                    mode, modes, railOpen, fullscreen, pinRequired, pinLocked, selectedTab, tabLocked, tabHidden,
                    itemCount, topBarTrailingSlot != null, onTopBarAction, composer,
                    dirty2Shr12 & 0x7fc00 | dirty2 << 18 & 0x1c00000, fullscreenFlags | dirty3 & 0xe000000);
            View view = (View) composer.consume(PlatformLocals.view);
            boolean viewChanged = composer.changed(navigation) | composer.changed(railOpen) | composer.changedInstance(view);
            Object viewHandler = composer.rememberedValue();
            if (viewChanged || viewHandler == empty) {
                viewHandler = new ScopeViewLambda(navigation, view, railOpen, (byte) 1);
                composer.updateRememberedValue(viewHandler);
            }
            Combinable viewModifier = HomeModifiers.onFocusChanged(emptyModifier, (Invokable) viewHandler);
            HomeEffects.focusEffect(navigation, pinRequired, favouritesEmpty, activeMode, overlay != null, channels,
                    composer, 0);
            HomeEffects.gridEffect(navigation, channels, itemWidths, gridLayout, activeMode, overlay != null, pinRequired,
                    railOpen, fullscreen, onEmpty, onChannelClick, composer,
                    dirty1Bits | dirty3 << 12 & 0x70000000, dirtyShr12 & 0xe);
            // rememberOptions is called twice with the same inputs. The first call gives
            // railPadding for railEffect and the content; the second gives a value that a non-null
            // options argument replaces. Both calls run on every pass, so the slot layout does not
            // depend on options.
            Options railPadding = VerticalHelper.rememberOptions(fullscreenFlags, composer, fullscreen);
            HomeEffects.railEffect(navigation, fullscreen, railPadding, composer, dirty1 >> 18 & 0x70);
            HomeActions actions = HomeActions.create(navigation, player, state, tab, activeMode, pinRequired, pinEntry,
                    preview, onRailPhone != null, remoteControlled);
            Options railOptions = VerticalHelper.rememberOptions(fullscreenFlags, composer, fullscreen);
            if (options != null) {
                railOptions = options;
            }
            int hasRailPhone = onRailPhone != null ? 1 : 0;
            // effectFlags carries state's slot to 0x380 and fullscreen's slot to 0x380000; every
            // other slot it leaves at 0, which the test below treats as unknown.
            int effectFlags = dirty << 6 & 0x380 | dirty1 >> 3 & 0x380000;
            state.getClass();
            shownModes.getClass();
            railOptions.getClass();
            Object[] countryArgs = new Object[1];
            String country = state.regionName;
            countryArgs[0] = country;
            // regionName fills the spoken country string. The rail phone description exists only
            // when onRailPhone is non-null, and the empty replace group keeps the group sequence
            // the same on both branches.
            String countrySpoken = ResourcesKt.formattedString(R.string.home_country_spoken, countryArgs, composer);
            String searchSpoken = ResourcesKt.string(R.string.home_search_spoken, composer);
            String railDescription;
            if (hasRailPhone != 0) {
                railDescription = CaseUtils.stringInGroup(composer, -486060789, R.string.rail_phone_description, composer, false);
            } else {
                composer.startReplaceGroup(2112041735);
                composer.end(false);
                railDescription = null;
            }
            OpenTrigger health;
            // health is the player's sort state, or navigation.selectedFlow's value when there is
            // no player or that state is null.
            if (player == null || (health = player.getSortState()) == null) {
                health = navigation.selectedFlow.getValue();
            }
            String bundleId = state.countryCode;
            boolean showRail = !fullscreen;
            Object stream;
            // stream prefers the player's error state; without a player it takes
            // navigation.focusedFlow, then itemFlow if that is null.
            if (player != null) {
                stream = player.errorState.getValue();
            } else {
                stream = navigation.focusedFlow.getValue();
                if (stream == null) {
                    stream = navigation.itemFlow.getValue();
                }
            }
            // level comes from player.refreshCounter, or from navigation.railCounter without a
            // player.
            int level = player != null ? player.refreshCounter.g() : navigation.railCounter.g();
            // A host keeps whether its rail is open: Home's model asks it to keep the rail open (expanded) only
            // without one, or the host could never close it (setContentType is ignored while kept open).
            RailModel bundle = new RailModel(railOpen && player == null, health, activeMode, shownModes, bundleId, country,
                    countrySpoken, searchSpoken, railDescription, showRail, false, stream, level, null, 25600);
            // The sync is rebuilt when player, bundle, actions, navigation, fullscreen or
            // railOptions changes. For fullscreen, effectFlags & 0x380000 holds 1048576 when the
            // caller's check found a change, which counts directly; it holds 524288 when
            // unchanged, which adds nothing; and it holds 0 when unknown, which makes 0x180000
            // exceed 1048576 and calls composer.changed(fullscreen). The other tested slots are 0,
            // so they always fall back to composer.changed.
            if (player != null) {
                composer.startReplaceGroup(2112781303);
                boolean syncChanged = ((effectFlags & 0x70 ^ 0x30) > 32 && composer.changed(player) || (effectFlags & 0x30) == 32)
                        | composer.changed(bundle)
                        | ((effectFlags & 0xe000000 ^ 0x6000000) > 67108864 && composer.changed(actions)
                        || (effectFlags & 0x6000000) == 67108864)
                        | ((effectFlags & 0xe ^ 6) > 4 && composer.changed(navigation) || (effectFlags & 6) == 4)
                        | ((effectFlags & 0x380000 ^ 0x180000) > 1048576 && composer.changed(fullscreen)
                        || (effectFlags & 0x180000) == 1048576)
                        | ((effectFlags & 0x70000000 ^ 0x30000000) > 536870912 && composer.changed(railOptions)
                        || (effectFlags & 0x30000000) == 536870912);
                Object sync = composer.rememberedValue();
                if (syncChanged || sync == empty) {
                    NowPlayingSync nowPlayingSync = new NowPlayingSync(player, bundle, actions, navigation, fullscreen,
                            railOptions);
                    composer.updateRememberedValue(nowPlayingSync);
                    sync = nowPlayingSync;
                }
                EffectsAndCollections.SideEffect((Supplier2) sync, composer);
                composer.end(false);
            } else {
                // Without a player, an empty replace group takes the same place, so the group
                // sequence matches on both branches.
                composer.startReplaceGroup(2113416524);
                composer.end(false);
            }
            Combinable topBarModifier;
            // In fullscreen, the top bar gets a semantics modifier built from a SemanticsLambda
            // that is remembered once, with no key; outside fullscreen it uses the empty modifier.
            if (fullscreen) {
                composer.startReplaceGroup(-1115168864);
                Object semantics = composer.rememberedValue();
                if (semantics == empty) {
                    semantics = new SemanticsLambda((byte) 10);
                    composer.updateRememberedValue(semantics);
                }
                topBarModifier = SemanticsModifiers.semantics(emptyModifier, (Invokable) semantics);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1115167517);
                composer.endReplaceGroup();
                topBarModifier = emptyModifier;
            }
            Combinable gridModifier;
            // The grid follows the same pattern as the top bar, with its own group keys and its
            // own lambda tag.
            if (fullscreen) {
                composer.startReplaceGroup(-1115165536);
                Object semantics = composer.rememberedValue();
                if (semantics == empty) {
                    semantics = new SemanticsLambda((byte) 11);
                    composer.updateRememberedValue(semantics);
                }
                gridModifier = SemanticsModifiers.semantics(emptyModifier, (Invokable) semantics);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1115164189);
                composer.endReplaceGroup();
                gridModifier = emptyModifier;
            }
            String paneLabel = ResourcesKt.string(R.string.home_pane, composer);
            String emptyHeadline = ResourcesKt.string(R.string.home_favourites_empty_headline, composer);
            String emptyLine = ResourcesKt.string(R.string.home_favourites_empty_line, composer);
            // The StateHolder4 is remembered once, with no key, and passed to both the content and
            // the key handler, so both work on the same instance.
            Object requesterState = composer.rememberedValue();
            if (requesterState == empty) {
                requesterState = new StateHolder4();
                composer.updateRememberedValue(requesterState);
            }
            StateHolder4 focusRequester = (StateHolder4) requesterState;
            String channelCountLabel;
            // The count label uses tab.count, not the loaded item count, and is skipped for an
            // empty favourites tab or a locked tab.
            if (!favouritesEmpty && !tab.isLocked) {
                composer.startReplaceGroup(-210015294);
                Object[] countArgs = new Object[1];
                int count = tab.count;
                countArgs[0] = CoroutineLauncher.formatCount(count, composer);
                channelCountLabel = ResourcesKt.pluralString(R.plurals.category_channels, count, countArgs, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-210043597);
                composer.endReplaceGroup();
                channelCountLabel = null;
            }
            // topBar is built first because content receives it; each is wrapped by rememberLambda
            // under its own key.
            DisplayCallback topBar = ObjectsUtil.rememberLambda(1465273042,
                    new HomeTopBarContent(navigation, state, activeMode, selectedTab, pinRequired, pinEntry, preview,
                    onScroll, favouritesEmpty, emptyHeadline, emptyLine, channelCountLabel, now, formatter, fullscreen,
                    remoteControlled, topBarTrailingSlot, onFavouriteToggle, onTopBarAction, topBarModifier), composer);
            DisplayCallback content = ObjectsUtil.rememberLambda(124973763,
                    new HomeContentLambda(navigation, player, state, selectedTab, tab, modes, activeMode, pinRequired,
                    pinEntry, favouritesEmpty, emptyHeadline, emptyLine, itemWidths, gridLayout, columns,
                    focusRequester, now, formatter, focusFirst, overlay, searchQuery, railOptions, railPadding,
                    gridModifier, columnHint, onChannelClick, onChannelFocus, onChannelLongClick, onKey, onMenu,
                    topBar), composer);
            Combinable focusGroup = HomeModifiers.focusGroup(resolvedModifier);
            // Guide scrolling is switched on only in GUIDE mode, when guideScrollable is set and
            // no PIN is needed.
            boolean scrollGuide = guideScrollable && activeMode == Mode.GUIDE && !pinRequired;
            focusGroup.getClass();
            Combinable guideModifier = focusGroup.then(new GuideScrollElement((byte) 3, scrollGuide));
            // The handler is rebuilt when a compared value changes, or when a caller-provided slot
            // says an argument changed. For example, (dirty1 & 0x1c00000) == 8388608 is
            // fullscreen's 'changed' flag and the 0xe000000 test is remoteControlled's. The dirty3
            // tests cover railFirst, onKey and onMenu, and the dirty tests cover onFavouriteToggle
            // and onChannelLongClick.
            boolean keysChanged = composer.changed(navigation) | composer.changed(player) | composer.changed(tab) | composer.changedInstance(modes)
                    | composer.changed(activeMode.ordinal()) | composer.changed(pinEntry) | composer.changed(railOpen)
                    | (dirty1 & 0x1c00000) == 8388608 | (dirty1 & 0xe000000) == 67108864 | (dirty3 & 0xe) == 4
                    | composer.changed(railOptions) | composer.changed(focusRequester) | (dirty3 & 0x1c00) == 2048
                    | (0xe000 & dirty3) == 16384 | (dirty & 0xe000000) == 67108864 | (dirty & 0x1c00000) == 8388608;
            Object keyState = composer.rememberedValue();
            if (keysChanged || keyState == empty) {
                RemoteKeyHandler keyHandler = new RemoteKeyHandler(navigation, player, tab, modes, activeMode, pinEntry,
                        railOpen, fullscreen, remoteControlled, railFirst, railOptions, focusRequester, onKey, onMenu,
                        onFavouriteToggle, onChannelLongClick);
                composer.updateRememberedValue(keyHandler);
                keyState = keyHandler;
            }
            Combinable keyModifier = HomeModifiers.onPreviewKeyEvent(guideModifier, (Invokable) keyState);
            boolean labelChanged = composer.changed(paneLabel);
            Object labelState = composer.rememberedValue();
            if (labelChanged || labelState == empty) {
                labelState = new SemanticsLambda(paneLabel, (byte) 3);
                composer.updateRememberedValue(labelState);
            }
            Combinable paneModifier = SemanticsModifiers.semantics(keyModifier, (Invokable) labelState);
            // The rail can take focus only outside fullscreen and while railOpen is false.
            boolean railFocusable = !fullscreen && !railOpen;
            boolean navigationChanged = composer.changed(navigation);
            Object focusState = composer.rememberedValue();
            if (navigationChanged || focusState == empty) {
                focusState = new NavigationFocusLambda(navigation, null, (byte) 2);
                composer.updateRememberedValue(focusState);
            }
            // The chain starts from resolvedModifier and adds a focus group, guide scrolling, the
            // key handler, the pane label, the focus properties and finally the view focus
            // listener, each wrapping the previous result.
            Combinable shellModifier = HomeModifiers.focusProperties(paneModifier, railFocusable, (Invokable) focusState).then(viewModifier);
            // With a player, the content is laid out directly under shellModifier. browseShell,
            // with its rail, tab and top bar actions, is used only when there is no player.
            // Under a player the pane's own focus group takes shellModifier's focus properties, as
            // browseShell's stage does: Back (focus exit) from the tabs stops at the pane.
            if (player != null) {
                // A node with a BoxLayouts TOP_START measure policy is emitted by hand. A new node
                // is created while the composer is inserting, and the existing one is reused
                // otherwise; its measure policy, locals, key hash and modifier are then set before
                // content runs inside it.
                composer.startReplaceGroup(-206597854);
                MeasurePolicy measurePolicy = BoxLayouts.measurePolicy(UiConstants.TOP_START, false);
                int keyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap locals = composer.currentLocalMap();
                Combinable materialized = ScopeUtils.materializeModifier(composer, HomeModifiers.focusGroup(shellModifier));
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(Layout2.CONSTRUCTOR);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(NodeUpdater.SET_MEASURE_POLICY, composer, measurePolicy);
                NodeUpdater.set(NodeUpdater.SET_LOCALS, composer, locals);
                Integer keyHashValue = keyHash;
                NodeUpdater.set(NodeUpdater.SET_KEY_HASH, composer, keyHashValue);
                NodeUpdater.applyPending(composer);
                NodeUpdater.set(NodeUpdater.SET_MODIFIER, composer, materialized);
                // The 6 passed to content is its changed value for this call.
                content.invoke(composer, 6);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-206494221);
                Invokable railActions = actions.railActions;
                Supplier2 tabActions = actions.tabActions;
                Supplier2 gridActions = actions.gridActions;
                Supplier2 topBarActions = actions.topBarActions;
                // onBack is a new ShellLambda on each composition, while the rail and grid actions
                // below are remembered and rebuilt only when navigation changes.
                Supplier2 onBack = new ShellLambda(navigation, (byte) 3);
                Supplier2 startActions = actions.startActions;
                Supplier2 endActions = actions.endActions;
                boolean railActionChanged = composer.changed(navigation);
                Object railActionState = composer.rememberedValue();
                if (railActionChanged || railActionState == empty) {
                    railActionState = new ShellLambda(navigation, (byte) 1);
                    composer.updateRememberedValue(railActionState);
                }
                Invokable railAction = (Invokable) railActionState;
                boolean gridActionChanged = composer.changed(navigation);
                Object gridActionState = composer.rememberedValue();
                if (gridActionChanged || gridActionState == empty) {
                    gridActionState = new ShellLambda(navigation, (byte) 2);
                    composer.updateRememberedValue(gridActionState);
                }
                // The shell's content wraps the same content lambda that the player branch invokes
                // directly.
                BrowseShellKt.BrowseShell(bundle, railActions, tabActions, gridActions, railAction, topBarActions, onBack,
                        topBar, shellModifier, startActions, null, endActions, (Invokable) gridActionState, false, false,
                        railOptions, ObjectsUtil.rememberLambda(782770576, new ShellContent(content), composer), composer,
                        12582912, 12582912, 58368);
                composer.endReplaceGroup();
            }
        } else {
            // When nothing changed, the whole group is skipped and the caller's modifier is kept
            // for the restart block.
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        // Lets the runtime call this function again when its scope is invalidated.
        RestartScope restartScope = composer.endRestartGroup();
        // A null scope means nothing can invalidate this call; otherwise the stored block captures
        // every argument, the resolved modifier and the caller's original changed values.
        if (restartScope != null) {
            restartScope.block = (new HomeScreenRestart(state, tabIndex, channelIndex, onTabChange, onChannelClick,
                    onChannelFocus, onSearch, onChannelLongClick, onFavouriteToggle, onSettings, resolvedModifier,
                    clockRunning, onClockTick, onGuide, onRailPhone, resetToken, onAccount, fullscreen,
                    remoteControlled, options, searchQuery, mode, onModeChange, focusToken, preview, overlay,
                    guideScrollable, tabsToken, tilesToken, restoreToken, railFirst, onRailOpen, onRailClose, onKey,
                    onMenu, onEmpty, columnHint, topBarTrailingSlot, onTopBarAction, changed, changed1, changed2,
                    changed3));
        }
    }

    /**
     * Returns a pair of headline and line string ids chosen by HomeNotice ordinal, so reordering
     * the constants changes the text shown. Ordinals 1 and 2 share a headline but use different
     * lines. Any other ordinal reaches KotlinFailures.noWhenBranchMatched() and then returns null.
     */
    public static final Pair3 errorStrings(HomeNotice error) {
        // error.ordinal() dereferences error, so a null notice throws NullPointerException before
        // any branch; each returned Pair3 boxes two resource ids, headline first.
        switch (error.ordinal()) {
            case 0:
                return new Pair3(Integer.valueOf(R.string.error_login_headline), Integer.valueOf(R.string.error_login_line_phone));
            case 1:
                return new Pair3(Integer.valueOf(R.string.error_sub_ended_headline), Integer.valueOf(R.string.error_sub_ended_line_switch));
            case 2:
                return new Pair3(Integer.valueOf(R.string.error_sub_ended_headline), Integer.valueOf(R.string.error_sub_ended_line_phone));
            case 3:
                return new Pair3(Integer.valueOf(R.string.error_unreachable_headline), Integer.valueOf(R.string.error_unreachable_line_home));
            case 4:
                return new Pair3(Integer.valueOf(R.string.error_offline_headline), Integer.valueOf(R.string.error_offline_line));
            default:
                Unreachable.fail();
                return null;
        }
    }
}
