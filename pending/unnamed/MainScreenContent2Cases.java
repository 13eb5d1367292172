/*
 * Supplies the Compose content for three navigation destinations through one Function4 object
 * whose kind byte, set by the chosen constructor, selects the branch in invoke. Each constructor
 * stores its five inputs in scope and the four generic fields, and invoke casts them back by kind,
 * so a constructor and its branch must agree on which field holds what. Inside a branch, each
 * value is built and handed to composer.l0. It is built again only when a composer.f or composer.h
 * check reports true or composer.Q returns ComposerConstants.EMPTY, so the Q and l0 calls must
 * come in the same order on every pass. Kinds 1 and 3 both look up the MainRoute back stack entry
 * and pass it to content.x.
 */
package unnamed;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavDestination;
import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavBackStackEntryKt;
import androidx.navigation.NavHostController;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import java.util.Iterator;

/**
 * MainScreenContent2's kinds 1 to 3, split off from it: the channel graph's mode content (kind 1), the search graph's
 * screen (kind 2) and the import detail page (kind 3). Each names classes that have no file yet (ModeContent, ScreenRoute,
 * DetailRoute, the navigation locals of those screens...). Their first-commit lines, to go back into MainScreenContent2
 * when they compile; kind 0 (Home) is built there.
 */
public final class MainScreenContent2Cases implements Function4 {
    /**
     * Holds the NavHostController in every kind; the other four fields change meaning with kind.
     */
    public final NavHostController scope;
    /**
     * first is playerState for kind 1, firstAction for kind 2 and selectionState for kind 3, and
     * invoke casts it to match.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The constructors assign only 1, 2 and 3, and invoke treats any value other than 1 and 2 as
     * kind 3.
     */
    public final byte kind;

    /**
     * Kind 1: playerState goes to first, routeRestorer to second, content to third and action to
     * fourth.
     */
    public MainScreenContent2Cases(PlayerState playerState, NavHostController navController, gq content, SuspendFunction3 action, RouteRestorer routeRestorer) {
        this.kind = 1;
        this.first = playerState;
        this.scope = navController;
        this.third = content;
        this.fourth = action;
        this.second = routeRestorer;
    }

    /**
     * Kind 2: the three actions fill first to third in parameter order, and delegatingHolder goes
     * to fourth.
     */
    public MainScreenContent2Cases(NavHostController navController, Supplier2 firstAction, Supplier2 secondAction, Supplier2 thirdAction, LifecycleOwner delegatingHolder) {
        this.kind = 2;
        this.scope = navController;
        this.first = firstAction;
        this.second = secondAction;
        this.third = thirdAction;
        this.fourth = delegatingHolder;
    }

    /**
     * Kind 3: selectionState goes to first, content to second, hiddenState to third and
     * lastRouteState to fourth, so field order differs from parameter order.
     */
    public MainScreenContent2Cases(gq content, State hiddenState, State lastRouteState, NavHostController navController, MutableState selectionState) {
        this.kind = 3;
        this.second = content;
        this.third = hiddenState;
        this.fourth = lastRouteState;
        this.scope = navController;
        this.first = selectionState;
    }

    /**
     * Dispatches on kind; kind 3 and any other value fall to the default branch. Every branch
     * checks its arguments for null and returns nn9.a.
     */
    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        // Copies the fields into locals once, so every branch reads the same values for this call.
        byte kind = this.kind;
        NavHostController navController = this.scope;
        Mode mode = null;
        Unit unitValue = Unit.INSTANCE;
        // The sentinel that composer.Q results are compared with; an EMPTY result forces the value
        // to be built even when no input reports a change.
        Object emptyValue = ComposerConstants.EMPTY;
        Object first = this.first;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        switch (kind) {
            case 1: {
                PlayerState playerState = (PlayerState) first;
                gq content = (gq) third;
                SuspendFunction3 action = (SuspendFunction3) fourth;
                RouteRestorer routeRestorer = (RouteRestorer) second;
                AnimatedContentScope animatedScope = (AnimatedContentScope) scopeArg;
                NavBackStackEntry entry = (NavBackStackEntry) entryArg;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // These getClass calls throw NullPointerException for a null argument before any
                // composer call is made.
                animatedScope.getClass();
                entry.getClass();
                // The non-short-circuit | evaluates both composer calls on every pass, so the
                // sequence of composer calls never depends on the first result.
                boolean changed = composer.f(playerState) | composer.h(navController);
                Object remembered = composer.Q();
                if (changed || remembered == emptyValue) {
                    // SwitchedTask with tag 0 captures playerState and navController, which is why
                    // both are part of the change check above.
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
                        // Reflection supplies the Kotlin class of MainRoute, so the entry is found
                        // by route type rather than by a route string.
                        lookup = navController.getBackStackEntry(Reflection.getOrCreateKotlinClass(MainRoute.class));
                    } catch (Throwable e) {
                        lookup = new im7(e);
                    }
                    // The im7 wrapper marks a caught failure; the instanceof test maps it to null
                    // and passes any found entry through unchanged.
                    remembered2 = (NavBackStackEntry) (lookup instanceof im7 ? null : lookup);
                    composer.l0(remembered2);
                }
                NavBackStackEntry mainEntry = (NavBackStackEntry) remembered2;
                // mainEntry may be null here when the lookup failed.
                SuspendFunction2 handler = (SuspendFunction2) content.x(mainEntry, composer, 0);
                // handler comes from content.x on each pass, so a new handler from content also
                // causes the holder below to be built again.
                boolean changed3 = composer.f(handler) | composer.h(navController) | composer.f(action);
                Object remembered3 = composer.Q();
                if (changed3 || remembered3 == emptyValue) {
                    // SuspendFunction3Holder with tag 1 combines the handler from content with
                    // navController and the caller's action into routeAction.
                    remembered3 = new SuspendFunction3Holder(handler, navController, action, (byte) 1);
                    composer.l0(remembered3);
                }
                SuspendFunction3 routeAction = (SuspendFunction3) remembered3;
                boolean changed4 = composer.h(navController) | composer.f(playerState);
                Object remembered4 = composer.Q();
                if (changed4 || remembered4 == emptyValue) {
                    // Tag 0 here and tag 1 below build two PlayerHandler objects from the same
                    // inputs; each is stored separately, and both are built again together when
                    // navController or playerState changes.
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
                    // UnitSource with tag 1 becomes restoreAction, and it is read back as an
                    // Invokable, not a Supplier2.
                    remembered6 = new UnitSource(navController, routeRestorer, (byte) 1);
                    composer.l0(remembered6);
                }
                Invokable restoreAction = (Invokable) remembered6;
                boolean changed7 = composer.h(navController);
                Object remembered7 = composer.Q();
                if (changed7 || remembered7 == emptyValue) {
                    // ChannelStepTask depends only on navController, so a change to playerState or
                    // routeRestorer leaves it as it was.
                    remembered7 = new ChannelStepTask(navController, (byte) 1);
                    composer.l0(remembered7);
                }
                Supplier2 channelStep = (Supplier2) remembered7;
                boolean changed8 = composer.h(navController) | composer.f(routeRestorer);
                Object remembered8 = composer.Q();
                if (changed8 || remembered8 == emptyValue) {
                    // RouteStepTask with tag 1 pairs navController with routeRestorer to form the
                    // routeStep supplier.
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
                        // Example: if the current entry's id equals entry's id, entry is on top
                        // and its mode is worked out; if the current entry is null, null is
                        // compared with entry's id, the test fails and mode stays null.
                        if (Intrinsics.areEqual(topEntry != null ? topEntry.getId() : null, entry.getId())) {
                            NavBackStackEntry currentEntry = navController.getCurrentBackStackEntry();
                            // LIVE_TV is also the result when the current entry or its destination
                            // is null.
                            mode = Mode.LIVE_TV;
                            if (currentEntry != null) {
                                NavDestination destination = currentEntry.getDestination();
                                if (destination != null) {
                                    int companion = s26.v;
                                    // Walks the elements fz.I yields for destination and stops at
                                    // the first one that fz.K matches to MoviesGraph; if none
                                    // matches, the series walk below starts on a fresh iterator.
                                    Iterator moviesIterator = fz.I(destination).iterator();
                                    NavDestination moviesParent;
                                    do {
                                        if (!moviesIterator.hasNext()) {
                                            int seriesCompanion = s26.v;
                                            Iterator seriesIterator = fz.I(destination).iterator();
                                            NavDestination seriesParent;
                                            do {
                                                if (!seriesIterator.hasNext()) {
                                                    // Leaving the labelled block here keeps mode at
                                                    // LIVE_TV.
                                                    break findMode;
                                                }
                                                seriesParent = (NavDestination) seriesIterator.next();
                                                int seriesItemCompanion = s26.v;
                                            } while (!fz.K(seriesParent, Reflection.getOrCreateKotlinClass(SeriesGraph.class)));
                                            // Reached only after the movies walk ran out with no
                                            // match and an element matched SeriesGraph.
                                            mode = Mode.SERIES;
                                            break findMode;
                                        }
                                        moviesParent = (NavDestination) moviesIterator.next();
                                        int moviesItemCompanion = s26.v;
                                    } while (!fz.K(moviesParent, Reflection.getOrCreateKotlinClass(MoviesGraph.class)));
                                    // Set as soon as the movies walk stops on a match, so the
                                    // series walk never runs in that case.
                                    mode = Mode.MOVIES;
                                }
                            }
                        }
                    }
                    // The mode, null included, is stored per entry. Later navigation does not
                    // change it until entry changes.
                    composer.l0(mode);
                    // Keeps the local the same as the value passed to l0, so currentMode reads
                    // that value on this pass.
                    remembered9 = mode;
                }
                // currentMode may be null when entry was not on top at the time the mode was
                // stored.
                Mode currentMode = (Mode) remembered9;
                // Only the two player handlers go into locals; the other values reach ModeContent
                // directly.
                f61.b(new ja7[]{NavigationLocals.localPrimaryHandler.a(primaryHandler), NavigationLocals.localSecondaryHandler.a(secondaryHandler)},
                        u94.R(1853937565, new ModeContent(playerAction, routeAction, mainEntry, primaryHandler, secondaryHandler, restoreAction, channelStep, routeStep, currentMode), composer), composer, 48);
                return unitValue;
            }
            // Kind 2 makes no MainRoute lookup; it works from a ScreenRoute decoded from its own
            // entry.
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
                ScreenRoute screenRoute = (ScreenRoute) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(ScreenRoute.class));
                // composer.h(screenRoute) is checked on every pass because screenRoute is decoded
                // again each time; ScreenTask is built again whenever that check reports true.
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
                    // The same ChannelStepTask class as in kind 1, built here with tag 6.
                    remembered2 = new ChannelStepTask(navController, (byte) 6);
                    composer.l0(remembered2);
                }
                Supplier2 channelStep = (Supplier2) remembered2;
                // This c0 call is balanced by the p(false) after renderContent. Keep the pair
                // around everything between them.
                composer.c0(-169276744);
                // enabled is read inside the c0 group, from the ScreenRoute decoded on this pass.
                boolean enabled = screenRoute.enabled;
                boolean changed3 = composer.h(screenRoute) | composer.h(delegatingHolder) | composer.h(navController);
                Object remembered3 = composer.Q();
                if (changed3 || remembered3 == emptyValue) {
                    // TaskDispatcher4 with tag 17 depends on screenRoute, delegatingHolder and
                    // navController, and it becomes renderContent's seventh argument.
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
                // Reads the kind 3 fields in the same layout that the third constructor wrote.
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
                // routeId drives both the visibility test and the reset of loadingState further
                // down.
                String routeId = entry.getId();
                Object remembered = composer.Q();
                // The coroutine scope has no inputs to compare. It is built only when the slot is
                // empty and then kept.
                if (remembered == emptyValue) {
                    // The scope from EffectsAndCollections.createCompositionCoroutineScope is
                    // later handed to StepInvoker.
                    remembered = EffectsAndCollections.createCompositionCoroutineScope(composer);
                    composer.l0(remembered);
                }
                CoroutineScope coroutineScope = (CoroutineScope) remembered;
                boolean changed = composer.f(entry);
                Object remembered2 = composer.Q();
                if (changed || remembered2 == emptyValue) {
                    Object lookup;
                    try {
                        // The same MainRoute lookup as in kind 1; a caught throwable becomes a
                        // null mainEntry through the im7 test.
                        lookup = navController.getBackStackEntry(Reflection.getOrCreateKotlinClass(MainRoute.class));
                    } catch (Throwable e) {
                        lookup = new im7(e);
                    }
                    remembered2 = (NavBackStackEntry) (lookup instanceof im7 ? null : lookup);
                    composer.l0(remembered2);
                }
                NavBackStackEntry mainEntry = (NavBackStackEntry) remembered2;
                // loader is produced on every pass, and it feeds both LoadTask and StepInvoker.
                SuspendFunction3 loader = (SuspendFunction3) content.x(mainEntry, composer, 0);
                // The route, the parsed channel list and the filtered list are each recomputed
                // only when entry changes.
                boolean changed2 = composer.f(entry);
                Object remembered3 = composer.Q();
                if (changed2 || remembered3 == emptyValue) {
                    // DetailRoute is decoded once per entry, so detailRoute.source stays fixed
                    // until entry changes.
                    remembered3 = (DetailRoute) NavBackStackEntryKt.toRoute(entry, Reflection.getOrCreateKotlinClass(DetailRoute.class));
                    composer.l0(remembered3);
                }
                DetailRoute detailRoute = (DetailRoute) remembered3;
                boolean changed3 = composer.f(entry);
                Object remembered4 = composer.Q();
                if (changed3 || remembered4 == emptyValue) {
                    // parseEntry may return null, and a null result selects the CoroutineTask path
                    // further down.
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
                        // Example: a parsed list that is not a Listener3 is kept as it is; a
                        // Listener3 list leaves channelList2 null while channelList is non-null,
                        // so the detail path still runs, with a null list.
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
                    // Outer group for the visible case, closed by the p(false) after the inner if.
                    composer.c0(1272941071);
                    // With no parsed channel list, a CoroutineTask is passed to EffectsAndCollections.LaunchedEffect together
                    // with routeId.
                    if (channelList == null) {
                        // Inner group for the case with no parsed list.
                        composer.c0(1272900957);
                        boolean changed5 = composer.h(navController);
                        Object remembered6 = composer.Q();
                        if (changed5 || remembered6 == emptyValue) {
                            // CoroutineTask with tag 11 holds navController and a null second
                            // argument, and it is built again only when navController changes.
                            remembered6 = new CoroutineTask(navController, null, (byte) 11);
                            composer.l0(remembered6);
                        }
                        // routeId is passed together with the task.
                        EffectsAndCollections.LaunchedEffect((SuspendFunction2) remembered6, composer, routeId);
                        composer.p(false);
                    } else {
                        // Inner group for the case with a parsed list.
                        composer.c0(1273131039);
                        boolean changed5 = composer.h(navController) | composer.h(mainEntry);
                        Object remembered6 = composer.Q();
                        if (changed5 || remembered6 == emptyValue) {
                            // FunctionHolder with tag 4 pairs navController with mainEntry, which
                            // may be null after a failed lookup, to form backAction.
                            remembered6 = new FunctionHolder(navController, mainEntry, (byte) 4);
                            composer.l0(remembered6);
                        }
                        Supplier2 backAction = (Supplier2) remembered6;
                        boolean changed6 = composer.f(selectionState) | composer.h(entry);
                        Object remembered7 = composer.Q();
                        if (changed6 || remembered7 == emptyValue) {
                            // EntryCallback with tag 1 ties selectionState to this entry, and it
                            // is provided through NavigationLocals.localEntryCallback.
                            remembered7 = new EntryCallback(selectionState, entry, (byte) 1);
                            composer.l0(remembered7);
                        }
                        Invokable entryCallback = (Invokable) remembered7;
                        // loadingState starts as false again whenever routeId changes.
                        boolean changed7 = composer.f(routeId);
                        Object remembered8 = composer.Q();
                        if (changed7 || remembered8 == emptyValue) {
                            // KClassUtils.mutableStateOf makes a fresh state that holds false for
                            // each new routeId.
                            remembered8 = KClassUtils.mutableStateOf(Boolean.FALSE);
                            composer.l0(remembered8);
                        }
                        MutableState loadingState = (MutableState) remembered8;
                        boolean changed8 = composer.f(loadingState) | composer.h(loader) | composer.h(channelList2);
                        Object remembered9 = composer.Q();
                        if (changed8 || remembered9 == emptyValue) {
                            // LoadTask receives loader, the filtered list channelList2 (possibly
                            // null) and loadingState, so a new loadingState also causes it to be
                            // built again.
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
                        // StepInvoker, with tag 0, gets the detailRoute, mainEntry, loadingState,
                        // scope, loader and filtered list used by the locals above; it is wrapped
                        // by u94.R and passed with providedValues to f61.b.
                        f61.b(providedValues, u94.R(-377724693, new StepInvoker(detailRoute, mainEntry, navController, loadingState, coroutineScope, loader, channelList2, (byte) 0), composer), composer, 48);
                        composer.p(false);
                    }
                    composer.p(false);
                } else {
                    // The hidden case still opens and closes an empty group, so each path makes
                    // one c0 and one matching p(false) at this level.
                    composer.c0(1275530966);
                    composer.p(false);
                }
                // Both exits of kind 3 reach this return only after their groups are closed.
                return unitValue;
            }
        }
    }
}
