package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavDestination;
import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import java.util.Iterator;

/**
 * One class serves four content variants. kind records which constructor ran, and so how D casts
 * the shared fields first through fourth, since each constructor fills them in its own order.
 */
public final class MainScreenContent2 implements a63 {
    public final NavHostController scope;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public MainScreenContent2(PlayerState playerState, NavHostController navController, gq content, SuspendFunction3 action, RouteRestorer routeRestorer) {
        this.kind = 1;
        this.first = playerState;
        this.scope = navController;
        this.third = content;
        this.fourth = action;
        this.second = routeRestorer;
    }

    public MainScreenContent2(NavHostController navController, Supplier2 firstAction, Supplier2 secondAction, Supplier2 thirdAction, LifecycleOwner delegatingHolder) {
        this.kind = 2;
        this.scope = navController;
        this.first = firstAction;
        this.second = secondAction;
        this.third = thirdAction;
        this.fourth = delegatingHolder;
    }

    public MainScreenContent2(gq content, State hiddenState, State lastRouteState, NavHostController navController, MutableState selectionState) {
        this.kind = 3;
        this.second = content;
        this.third = hiddenState;
        this.fourth = lastRouteState;
        this.scope = navController;
        this.first = selectionState;
    }

    public MainScreenContent2(MutableState playlistState, NavHostController navController, RouteRestorer routeRestorer, DisplayCallback displayCallback, SuspendFunction3 action) {
        this.kind = 0;
        this.first = playlistState;
        this.scope = navController;
        this.second = routeRestorer;
        this.third = displayCallback;
        this.fourth = action;
    }

    /**
     * Dispatches on kind; kind 3 and any other value fall to the default branch. Every branch
     * checks its arguments for null and returns nn9.a.
     */
    @Override
    public final Object D(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        byte kind = this.kind;
        NavHostController navController = this.scope;
        Mode mode = null;
        Unit unitValue = Unit.INSTANCE;
        Object emptyValue = ComposerConstants.EMPTY;
        Object first = this.first;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        switch (kind) {
            case 0: {
                State playlistState = (MutableState) first;
                RouteRestorer routeRestorer = (RouteRestorer) second;
                DisplayCallback displayCallback = (DisplayCallback) third;
                SuspendFunction3 action = (SuspendFunction3) fourth;
                AnimatedContentScope animatedScope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                animatedScope.getClass();
                entry.getClass();
                // Saved-state flags are read with defaults: null for the chip name and false for
                // the others.
                State doneChipState = CoroutineIntrinsics.collectAsState(entry.getSavedStateHandle().getStateFlow("homeDoneChip", null), composer, 0);
                SavedStateHandle savedState = entry.getSavedStateHandle();
                Boolean falseValue = Boolean.FALSE;
                State focusPillState = CoroutineIntrinsics.collectAsState(savedState.getStateFlow("focusPillOnReturn", falseValue), composer, 0);
                State switchToLiveTvState = CoroutineIntrinsics.collectAsState(entry.getSavedStateHandle().getStateFlow("switchToLiveTv", falseValue), composer, 0);
                State returnToGuideState = CoroutineIntrinsics.collectAsState(entry.getSavedStateHandle().getStateFlow("returnToGuide", falseValue), composer, 0);
                State returnFromModeRootState = CoroutineIntrinsics.collectAsState(entry.getSavedStateHandle().getStateFlow("returnToGuideFromModeRoot", falseValue), composer, 0);
                State returnToFavouritesState = CoroutineIntrinsics.collectAsState(entry.getSavedStateHandle().getStateFlow("returnToFavourites", falseValue), composer, 0);
                String doneChipName = (String) doneChipState.getValue();
                ChannelState doneChip;
                // The chip name is matched against ChannelState names. A null or unknown name
                // yields no chip.
                if (doneChipName != null) {
                    Iterator it = ChannelState.getEntries().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            doneChip = null;
                            break;
                        }
                        Object next = it.next();
                        if (u94.i(((ChannelState) next).name(), doneChipName)) {
                            doneChip = (ChannelState) next;
                            break;
                        }
                    }
                } else {
                    doneChip = null;
                }
                String playlistName = (String) playlistState.getValue();
                // A done chip wins; otherwise a set playlist name shows PLAYLIST_SWITCHED. E.g. no
                // chip and playlist "News" gives PLAYLIST_SWITCHED with label "News", while any
                // chip gives label "".
                ChannelState shownChip = doneChip == null ? playlistName != null ? ChannelState.PLAYLIST_SWITCHED : null : doneChip;
                // This pattern repeats below. An object is rebuilt and stored with l0 when any
                // listed input reports a change or Q yields ComposerConstants.EMPTY; otherwise the stored one is
                // reused. Every value a constructor captures must be in its change test, or a
                // stale instance survives. A null chip is passed as -1 so it differs from every
                // real ordinal.
                boolean changed = composer.d(doneChip == null ? -1 : doneChip.ordinal()) | composer.h(entry) | composer.f(playlistState);
                Object remembered = composer.Q();
                if (changed || remembered == emptyValue) {
                    remembered = new SwitchTask(doneChip, entry, playlistState, (byte) 5);
                    composer.l0(remembered);
                }
                Supplier2 onDoneChipHandled = (Supplier2) remembered;
                String label = doneChip == null && playlistName != null ? playlistName : "";
                PatternRequest patternRequest = new PatternRequest(shownChip, onDoneChipHandled, label);
                boolean changed2 = composer.h(navController);
                Object remembered2 = composer.Q();
                if (changed2 || remembered2 == emptyValue) {
                    remembered2 = new ControllerTask(navController, (byte) 5);
                    composer.l0(remembered2);
                }
                Supplier2 navigateTask = (Supplier2) remembered2;
                NavigateAction navigateAction = new NavigateAction(navigateTask);
                boolean focusPill = (Boolean) focusPillState.getValue();
                boolean changed3 = composer.h(entry);
                Object remembered3 = composer.Q();
                if (changed3 || remembered3 == emptyValue) {
                    // The byte selects the EntryFlagTask variant. Here 0 to 3 go with the
                    // focus-pill, live TV switch, guide-return and favourites-return handlers, so
                    // keep each byte with its consumer.
                    remembered3 = new EntryFlagTask(entry, (byte) 0);
                    composer.l0(remembered3);
                }
                Supplier2 onFocusPillHandled = (Supplier2) remembered3;
                boolean changed4 = composer.h(navController) | composer.f(routeRestorer);
                Object remembered4 = composer.Q();
                if (changed4 || remembered4 == emptyValue) {
                    remembered4 = new ObservableHandler(navController, routeRestorer, (byte) 0);
                    composer.l0(remembered4);
                }
                Invokable restoreRoute = (Invokable) remembered4;
                boolean switchToLiveTv = (Boolean) switchToLiveTvState.getValue();
                boolean changed5 = composer.h(entry);
                Object remembered5 = composer.Q();
                if (changed5 || remembered5 == emptyValue) {
                    remembered5 = new EntryFlagTask(entry, (byte) 1);
                    composer.l0(remembered5);
                }
                Supplier2 onSwitchHandled = (Supplier2) remembered5;
                ReturnFocusState returnFocus = new ReturnFocusState(focusPill, onFocusPillHandled, restoreRoute, switchToLiveTv, onSwitchHandled);
                boolean returnToGuide = (Boolean) returnToGuideState.getValue();
                boolean returnFromModeRoot = (Boolean) returnFromModeRootState.getValue();
                boolean changed6 = composer.h(entry);
                Object remembered6 = composer.Q();
                if (changed6 || remembered6 == emptyValue) {
                    remembered6 = new EntryFlagTask(entry, (byte) 2);
                    composer.l0(remembered6);
                }
                Supplier2 onGuideReturnHandled = (Supplier2) remembered6;
                RetryPolicy2 guideReturn = new RetryPolicy2(returnToGuide, returnFromModeRoot, onGuideReturnHandled);
                boolean returnToFavourites = (Boolean) returnToFavouritesState.getValue();
                boolean changed7 = composer.h(entry);
                Object remembered7 = composer.Q();
                if (changed7 || remembered7 == emptyValue) {
                    remembered7 = new EntryFlagTask(entry, (byte) 3);
                    composer.l0(remembered7);
                }
                // The five locals are filled by index before being passed together, so every slot
                // must be set.
                ja7[] providedValues = new ja7[5];
                Supplier2 onFavouritesHandled = (Supplier2) remembered7;
                FavouritesReturnState favouritesReturn = new FavouritesReturnState(onFavouritesHandled, returnToFavourites);
                providedValues[0] = NavigationLocals.localPatternRequest.a(patternRequest);
                providedValues[1] = NavigationLocals.localNavigateAction.a(navigateAction);
                providedValues[2] = NavigationLocals.localReturnFocus.a(returnFocus);
                providedValues[3] = NavigationLocals.localGuideReturn.a(guideReturn);
                providedValues[4] = NavigationLocals.localFavouritesReturn.a(favouritesReturn);
                f61.b(providedValues, u94.R(-926155803, new HomeRouteContent(displayCallback, navController, action), composer), composer, 48);
                return unitValue;
            }
            case 1: {
                PlayerState playerState = (PlayerState) first;
                gq content = (gq) third;
                SuspendFunction3 action = (SuspendFunction3) fourth;
                RouteRestorer routeRestorer = (RouteRestorer) second;
                AnimatedContentScope animatedScope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                animatedScope.getClass();
                entry.getClass();
                boolean changed = composer.f(playerState) | composer.h(navController);
                Object remembered = composer.Q();
                if (changed || remembered == emptyValue) {
                    remembered = new SwitchedTask((byte) 0, playerState, navController);
                    composer.l0(remembered);
                }
                Supplier2 playerAction = (Supplier2) remembered;
                boolean changed2 = composer.f(entry);
                Object remembered2 = composer.Q();
                if (changed2 || remembered2 == emptyValue) {
                    // Any throwable from the MainRoute lookup becomes a null main entry instead of
                    // propagating. The lookup runs again only when entry changes.
                    Object lookup;
                    try {
                        lookup = navController.getBackStackEntry(hi7.a.b(MainRoute.class));
                    } catch (Throwable e) {
                        lookup = new im7(e);
                    }
                    remembered2 = (NavBackStackEntry) (lookup instanceof im7 ? null : lookup);
                    composer.l0(remembered2);
                }
                NavBackStackEntry mainEntry = (NavBackStackEntry) remembered2;
                // mainEntry may be null here when the lookup failed.
                SuspendFunction2 handler = (SuspendFunction2) content.x(mainEntry, composer, 0);
                boolean changed3 = composer.f(handler) | composer.h(navController) | composer.f(action);
                Object remembered3 = composer.Q();
                if (changed3 || remembered3 == emptyValue) {
                    remembered3 = new SuspendFunction3Holder(handler, navController, action, (byte) 1);
                    composer.l0(remembered3);
                }
                SuspendFunction3 routeAction = (SuspendFunction3) remembered3;
                boolean changed4 = composer.h(navController) | composer.f(playerState);
                Object remembered4 = composer.Q();
                if (changed4 || remembered4 == emptyValue) {
                    remembered4 = new PlayerHandler((byte) 0, playerState, navController);
                    composer.l0(remembered4);
                }
                SuspendFunction2 primaryHandler = (SuspendFunction2) remembered4;
                boolean changed5 = composer.h(navController) | composer.f(playerState);
                Object remembered5 = composer.Q();
                if (changed5 || remembered5 == emptyValue) {
                    remembered5 = new PlayerHandler((byte) 1, playerState, navController);
                    composer.l0(remembered5);
                }
                SuspendFunction2 secondaryHandler = (SuspendFunction2) remembered5;
                boolean changed6 = composer.h(navController) | composer.f(routeRestorer);
                Object remembered6 = composer.Q();
                if (changed6 || remembered6 == emptyValue) {
                    remembered6 = new UnitSource(navController, routeRestorer, (byte) 1);
                    composer.l0(remembered6);
                }
                Invokable restoreAction = (Invokable) remembered6;
                boolean changed7 = composer.h(navController);
                Object remembered7 = composer.Q();
                if (changed7 || remembered7 == emptyValue) {
                    remembered7 = new ChannelStepTask(navController, (byte) 1);
                    composer.l0(remembered7);
                }
                Supplier2 channelStep = (Supplier2) remembered7;
                boolean changed8 = composer.h(navController) | composer.f(routeRestorer);
                Object remembered8 = composer.Q();
                if (changed8 || remembered8 == emptyValue) {
                    remembered8 = new RouteStepTask(navController, routeRestorer, (byte) 1);
                    composer.l0(remembered8);
                }
                Supplier2 routeStep = (Supplier2) remembered8;
                boolean changed9 = composer.f(entry);
                Object remembered9 = composer.Q();
                if (changed9 || remembered9 == emptyValue) {
                    // Mode is worked out only when the entry from navController.getCurrentBackStackEntry() has the same
                    // w as this entry. Otherwise null is stored and passed to ModeContent.
                    NavBackStackEntry topEntry = navController.getCurrentBackStackEntry();
                    // Movies wins over series in the destination hierarchy; otherwise live TV.
                    findMode:
                    {
                        if (u94.i(topEntry != null ? topEntry.getId() : null, entry.getId())) {
                            NavBackStackEntry currentEntry = navController.getCurrentBackStackEntry();
                            // LIVE_TV is also the result when the current entry or its destination
                            // is null.
                            mode = Mode.LIVE_TV;
                            if (currentEntry != null) {
                                NavDestination destination = currentEntry.getDestination();
                                if (destination != null) {
                                    int companion = s26.v;
                                    Iterator moviesIterator = fz.I(destination).iterator();
                                    NavDestination moviesParent;
                                    do {
                                        if (!moviesIterator.hasNext()) {
                                            int seriesCompanion = s26.v;
                                            Iterator seriesIterator = fz.I(destination).iterator();
                                            NavDestination seriesParent;
                                            do {
                                                if (!seriesIterator.hasNext()) {
                                                    break findMode;
                                                }
                                                seriesParent = (NavDestination) seriesIterator.next();
                                                int seriesItemCompanion = s26.v;
                                            } while (!fz.K(seriesParent, hi7.a.b(SeriesGraph.class)));
                                            mode = Mode.SERIES;
                                            break findMode;
                                        }
                                        moviesParent = (NavDestination) moviesIterator.next();
                                        int moviesItemCompanion = s26.v;
                                    } while (!fz.K(moviesParent, hi7.a.b(MoviesGraph.class)));
                                    mode = Mode.MOVIES;
                                }
                            }
                        }
                    }
                    // The mode, null included, is stored per entry. Later navigation does not
                    // change it until entry changes.
                    composer.l0(mode);
                    remembered9 = mode;
                }
                Mode currentMode = (Mode) remembered9;
                // Only the two player handlers go into locals; the other values reach ModeContent
                // directly.
                f61.b(new ja7[]{NavigationLocals.localPrimaryHandler.a(primaryHandler), NavigationLocals.localSecondaryHandler.a(secondaryHandler)},
                        u94.R(1853937565, new ModeContent(playerAction, routeAction, mainEntry, primaryHandler, secondaryHandler, restoreAction, channelStep, routeStep, currentMode), composer), composer, 48);
                return unitValue;
            }
            case 2: {
                Supplier2 firstAction = (Supplier2) first;
                Supplier2 secondAction = (Supplier2) second;
                Supplier2 thirdAction = (Supplier2) third;
                LifecycleOwner delegatingHolder = (LifecycleOwner) fourth;
                AnimatedContentScope animatedScope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                animatedScope.getClass();
                entry.getClass();
                // ScreenRoute is decoded from the entry on every pass, not stored, so enabled is
                // read fresh each time.
                ScreenRoute screenRoute = (ScreenRoute) o82.A0(entry, hi7.a.b(ScreenRoute.class));
                boolean changed = composer.h(navController) | composer.h(screenRoute);
                Object remembered = composer.Q();
                if (changed || remembered == emptyValue) {
                    remembered = new ScreenTask(navController, screenRoute, (byte) 5);
                    composer.l0(remembered);
                }
                Supplier2 screenTask = (Supplier2) remembered;
                boolean changed2 = composer.h(navController);
                Object remembered2 = composer.Q();
                if (changed2 || remembered2 == emptyValue) {
                    remembered2 = new ChannelStepTask(navController, (byte) 6);
                    composer.l0(remembered2);
                }
                Supplier2 channelStep = (Supplier2) remembered2;
                // This c0 call is balanced by the p(false) after renderContent. Keep the pair
                // around everything between them.
                composer.c0(-169276744);
                boolean enabled = screenRoute.enabled;
                boolean changed3 = composer.h(screenRoute) | composer.h(delegatingHolder) | composer.h(navController);
                Object remembered3 = composer.Q();
                if (changed3 || remembered3 == emptyValue) {
                    remembered3 = new TaskDispatcher4(screenRoute, delegatingHolder, navController, (byte) 17);
                    composer.l0(remembered3);
                }
                // Argument order differs from field order: secondAction and thirdAction go third
                // and fourth, firstAction sixth.
                AppHelpers.renderContent(enabled, screenTask, secondAction, thirdAction, channelStep, firstAction, (Supplier2) remembered3, (TypeFive) composer.j(DefaultConfig2.DEFAULT_CONFIG), composer, 0);
                composer.p(false);
                return unitValue;
            }
            // Kind 3, built by the third constructor.
            default: {
                gq content = (gq) second;
                State hiddenState = (State) third;
                State lastRouteState = (State) fourth;
                MutableState selectionState = (MutableState) first;
                AnimatedContentScope animatedScope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                animatedScope.getClass();
                entry.getClass();
                String routeId = entry.getId();
                Object remembered = composer.Q();
                // The coroutine scope has no inputs to compare. It is built only when the slot is
                // empty and then kept.
                if (remembered == emptyValue) {
                    remembered = f61.H(composer);
                    composer.l0(remembered);
                }
                CoroutineScope coroutineScope = (CoroutineScope) remembered;
                boolean changed = composer.f(entry);
                Object remembered2 = composer.Q();
                if (changed || remembered2 == emptyValue) {
                    Object lookup;
                    try {
                        lookup = navController.getBackStackEntry(hi7.a.b(MainRoute.class));
                    } catch (Throwable e) {
                        lookup = new im7(e);
                    }
                    remembered2 = (NavBackStackEntry) (lookup instanceof im7 ? null : lookup);
                    composer.l0(remembered2);
                }
                NavBackStackEntry mainEntry = (NavBackStackEntry) remembered2;
                SuspendFunction3 loader = (SuspendFunction3) content.x(mainEntry, composer, 0);
                // The route, the parsed channel list and the filtered list are each recomputed
                // only when entry changes.
                boolean changed2 = composer.f(entry);
                Object remembered3 = composer.Q();
                if (changed2 || remembered3 == emptyValue) {
                    remembered3 = (DetailRoute) o82.A0(entry, hi7.a.b(DetailRoute.class));
                    composer.l0(remembered3);
                }
                DetailRoute detailRoute = (DetailRoute) remembered3;
                boolean changed3 = composer.f(entry);
                Object remembered4 = composer.Q();
                if (changed3 || remembered4 == emptyValue) {
                    remembered4 = CommonUtils3.parseEntry(detailRoute.source);
                    composer.l0(remembered4);
                }
                ChannelList channelList = (ChannelList) remembered4;
                boolean changed4 = composer.f(entry);
                Object remembered5 = composer.Q();
                if (changed4 || remembered5 == emptyValue) {
                    // Listener3 instances are left out of the list handed to LoadTask. channelList
                    // keeps them for the null test below.
                    if (channelList != null && !(channelList instanceof Listener3)) {
                        remembered5 = channelList;
                    } else {
                        remembered5 = null;
                    }
                    composer.l0(remembered5);
                }
                ChannelList channelList2 = (ChannelList) remembered5;
                // Nothing is shown while hiddenState is true or when this route id equals
                // lastRouteState. Each path opens and closes its own c0 and p(false) pair.
                if (!((Boolean) hiddenState.getValue()) && !routeId.equals(lastRouteState.getValue())) {
                    composer.c0(1272941071);
                    // With no parsed channel list, a CoroutineTask is passed to f61.i together
                    // with routeId.
                    if (channelList == null) {
                        composer.c0(1272900957);
                        boolean changed5 = composer.h(navController);
                        Object remembered6 = composer.Q();
                        if (changed5 || remembered6 == emptyValue) {
                            remembered6 = new CoroutineTask(navController, null, (byte) 11);
                            composer.l0(remembered6);
                        }
                        f61.i((SuspendFunction2) remembered6, composer, routeId);
                        composer.p(false);
                    } else {
                        composer.c0(1273131039);
                        boolean changed5 = composer.h(navController) | composer.h(mainEntry);
                        Object remembered6 = composer.Q();
                        if (changed5 || remembered6 == emptyValue) {
                            remembered6 = new FunctionHolder(navController, mainEntry, (byte) 4);
                            composer.l0(remembered6);
                        }
                        Supplier2 backAction = (Supplier2) remembered6;
                        boolean changed6 = composer.f(selectionState) | composer.h(entry);
                        Object remembered7 = composer.Q();
                        if (changed6 || remembered7 == emptyValue) {
                            remembered7 = new EntryCallback(selectionState, entry, (byte) 1);
                            composer.l0(remembered7);
                        }
                        Invokable entryCallback = (Invokable) remembered7;
                        // loadingState starts as false again whenever routeId changes.
                        boolean changed7 = composer.f(routeId);
                        Object remembered8 = composer.Q();
                        if (changed7 || remembered8 == emptyValue) {
                            remembered8 = KClassUtils.mutableStateOf(Boolean.FALSE);
                            composer.l0(remembered8);
                        }
                        MutableState loadingState = (MutableState) remembered8;
                        boolean changed8 = composer.f(loadingState) | composer.h(loader) | composer.h(channelList2);
                        Object remembered9 = composer.Q();
                        if (changed8 || remembered9 == emptyValue) {
                            remembered9 = new LoadTask(loader, channelList2, loadingState, null);
                            composer.l0(remembered9);
                        }
                        // The four locals are filled by index: DetailLocals first, then the entry
                        // callback last.
                        ja7[] providedValues = new ja7[4];
                        SuspendFunction3 loadTask = (SuspendFunction3) remembered9;
                        providedValues[0] = DetailLocals.localEntry.a(mainEntry);
                        providedValues[1] = DetailLocals.localBackAction.a(backAction);
                        providedValues[2] = DetailLocals.localLoader.a(loadTask);
                        providedValues[3] = NavigationLocals.localEntryCallback.a(entryCallback);
                        f61.b(providedValues, u94.R(-377724693, new StepInvoker(detailRoute, mainEntry, navController, loadingState, coroutineScope, loader, channelList2, (byte) 0), composer), composer, 48);
                        composer.p(false);
                    }
                    composer.p(false);
                } else {
                    composer.c0(1275530966);
                    composer.p(false);
                }
                return unitValue;
            }
        }
    }
}
