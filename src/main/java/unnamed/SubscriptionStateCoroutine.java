/*
 * Runs one licence-gate request when the shared pending flag is true, then sets the flag back to
 * false. It first handles the action: it navigates to the unlock or trial-start screen, or, for
 * any other action, possibly to HomeRoute. In that last case it reads the top screen again and
 * decides whether to pop back to HomeRoute and push a WatchingRoute for the request's session.
 * invoke makes a fresh copy through create and runs its body at once with Unit. Every copy shares
 * the same state holders, navigator and request, because only references are passed along. Before
 * each navigation the id of the entry being left is written to lastEntryId.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Result;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavBackStackEntryKt;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

/**
 * One coroutine body with five behaviours chosen by variant, numbered 0 to 4. This build has variant 0, the licence
 * gate's navigation while the app runs (to the unlock or trial start screen, or back to Home with the watching screen a
 * request names); variants 1 to 4 wait in pending/unnamed/SubscriptionStateCoroutineCases.java. The constructor puts
 * its arguments into corner0..corner5 in its own order; create and invokeSuspend read the slots back in that order.
 * The first commit's placeholder routes are this build's routes: the trial route is TrialStartRoute, landing HomeRoute,
 * the session route WatchingRoute, the media route the film player's ToggleRoute, the content routes the film page,
 * the series page, the search and About, the setup routes Welcome (where the add-source form shows) and Manage, and
 * the two graphs whose saved stacks are cleared the films' and series' graphs (as RouteRestorer clears them).
 */
public final class SubscriptionStateCoroutine extends SuspendLambda2 implements SuspendFunction2 {
    /**
     * The only constructor shown sets this to 0. For any other value, invoke, create and
     * invokeSuspend each throw IllegalStateException.
     */
    public final byte variant;
    /**
     * For variant 0 the slots hold, in order, the pending flag, the NavHostController, the player
     * holder, the last-entry-id holder, the AccessAction and the SessionRequest; each read casts
     * back to that type.
     */
    public final Object corner0;
    public final Object corner1;
    public final Object corner2;
    public final Object corner3;
    public final Object corner4;
    public final Object corner5;

    /**
     * The arguments are stored in a different order than they are passed. create must pass the
     * slots back in parameter order, not slot order, or the casts there would fail.
     */
    public SubscriptionStateCoroutine(MutableState pendingState, AccessAction action, SessionRequest request, NavHostController navigator, MutableState playerState, MutableState lastEntryId, ResultSink resultSink) {
        // The 2 matches the two arguments invoke receives: the coroutine scope and the result
        // sink.
        super(2, resultSink);
        this.variant = 0;
        this.corner0 = pendingState;
        this.corner4 = action;
        this.corner5 = request;
        this.corner1 = navigator;
        this.corner2 = playerState;
        this.corner3 = lastEntryId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        ResultSink resultSink = (ResultSink) obj2;
        // The copy from create is bound to the given result sink. Its invokeSuspend gets Unit as
        // the resumed value, and this instance's own slots stay untouched.
        switch (variant) {
            case 0:
                {
                    ((SubscriptionStateCoroutine) create(resultSink, scope)).invokeSuspend(unit);
                    return unit;
                }
        }
        throw new IllegalStateException("variant " + variant);
    }

    @Override
    public final ResultSink create(ResultSink resultSink, Object obj) {
        // The scope argument obj is not used; only the result sink differs between this instance
        // and the copy.
        switch (this.variant) {
            case 0:
                return new SubscriptionStateCoroutine((MutableState) this.corner0, (AccessAction) this.corner4, (SessionRequest) this.corner5, (NavHostController) this.corner1, (MutableState) this.corner2, (MutableState) this.corner3, resultSink);
        }
        throw new IllegalStateException("variant " + this.variant);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                {
                    SessionRequest request = (SessionRequest) this.corner5;
                    ResultChecks.throwOnFailure(obj);
                    MutableState pendingState = (MutableState) this.corner0;
                    // If the flag is false the body does nothing, and the flag is left as it is. A
                    // null value would fail when unboxed.
                    if ((Boolean) pendingState.getValue()) {
                        AccessAction action = (AccessAction) this.corner4;
                        SessionInfo session = request.session;
                        NavHostController navigator = (NavHostController) this.corner1;
                                                // The player is read once here, so every
                                                // stopPlayback below uses the value current when
                                                // this run started. It may be null, and each stop
                                                // checks for that.
                                                ZapController player = (ZapController) ((MutableState) this.corner2).getValue();
                        MutableState lastEntryId = (MutableState) this.corner3;
                        Supplier2 onDone = request.onDone;
                        // This is the top entry when the run starts. The unlock and trial branches
                        // and the landing checks use it, while the screen checks after landing
                        // read the top again.
                        NavBackStackEntry entry = navigator.getCurrentBackStackEntry();
                        if (action == AccessAction.UNLOCK) {
                            unlockHandled: {
                                if (entry != null) {
                                    NavDestination destination = entry.getDestination();
                                    if (destination != null) {
                                        ReflectionHolder factory = ReflectionHolder.factory;
                                        // toRoute decodes the entry's arguments into an
                                        // UnlockRoute only after hasRoute has matched. An
                                        // UnlockRoute with isEntryGate false on top does not skip,
                                        // and a new UnlockRoute(true) is navigated to.
                                        if (NavDestination.Companion.hasRoute(destination, factory.classOf(UnlockRoute.class)) && ((UnlockRoute) NavBackStackEntryKt.toRoute(entry, factory.classOf(UnlockRoute.class))).isEntryGate) {
                                            break unlockHandled;
                                        }
                                    }
                                }
                                if (entry != null) {
                                    NavDestination destination = entry.getDestination();
                                    if (destination != null) {
                                        // Playback is stopped only when the screen being left is a
                                        // ToggleRoute and a player exists.
                                        if (NavDestination.Companion.hasRoute(destination, ReflectionHolder.factory.classOf(ToggleRoute.class)) && player != null) {
                                            player.stopPlayback();
                                        }
                                    }
                                }
                                // This is set before navigate so the id names the screen being
                                // left. It is null when the stack has no current entry.
                                lastEntryId.setValue(entry != null ? entry.getId() : null);
                                UnlockRoute unlockRoute = new UnlockRoute(true);
                                // Each navigation gives NavOptionsBlock its own byte: 20 here, 21
                                // for the trial screen, 22 for HomeRoute and 19 for the session
                                // screen.
                                navigator.navigate(unlockRoute, new NavOptionsBlock((byte) 20));
                            }
                            // onDone runs whether or not navigation happened, because the skip
                            // breaks out of the labelled block just before this call.
                            onDone.invoke();
                        } else if (action == AccessAction.TRIAL_START) {
                            // A trial start follows the same pattern. Nothing is navigated if the
                            // current entry is already a TrialStartRoute.
                            trialHandled: {
                                if (entry != null) {
                                    NavDestination destination = entry.getDestination();
                                    if (destination != null) {
                                        // Unlike the unlock check, no route argument is read: any
                                        // TrialStartRoute on top is enough to skip.
                                        if (NavDestination.Companion.hasRoute(destination, ReflectionHolder.factory.classOf(TrialStartRoute.class))) {
                                            break trialHandled;
                                        }
                                    }
                                }
                                if (entry != null) {
                                    NavDestination destination = entry.getDestination();
                                    if (destination != null) {
                                        if (NavDestination.Companion.hasRoute(destination, ReflectionHolder.factory.classOf(ToggleRoute.class)) && player != null) {
                                            player.stopPlayback();
                                        }
                                    }
                                }
                                lastEntryId.setValue(entry != null ? entry.getId() : null);
                                TrialStartRoute trialRoute = TrialStartRoute.INSTANCE;
                                navigator.navigate(trialRoute, new NavOptionsBlock((byte) 21));
                            }
                            onDone.invoke();
                        } else {
                            // Landing is navigated to when the current entry passes
                            // EntryChecks.test, when it is a TrialStartRoute, when the UnlockRoute
                            // entry passes the test, or when a TrialStartRoute entry can be looked up.
                            // It is skipped in every other case.
                            landingHandled: {
                                showLanding: {
                                    // EntryChecks.test gets the top entry as it is, which may be
                                    // null. If the test passes, landing happens with no back-stack
                                    // lookup at all.
                                    if (!EntryChecks.test(entry)) {
                                        if (entry != null) {
                                            if (NavDestination.Companion.hasRoute(entry.getDestination(), ReflectionHolder.factory.classOf(TrialStartRoute.class))) {
                                                break showLanding;
                                            }
                                        }
                                        // A failed lookup is kept as a FailureResult instead of being thrown.
                                        Object unlockEntry;
                                        try {
                                            unlockEntry = navigator.getBackStackEntry(ReflectionHolder.factory.classOf(UnlockRoute.class));
                                        } catch (Throwable t) {
                                            unlockEntry = new Result.Failure(t);
                                        }
                                        // When the UnlockRoute lookup fails, the test is given
                                        // null in its place.
                                        if (!EntryChecks.test((NavBackStackEntry) (unlockEntry instanceof Result.Failure ? null : unlockEntry))) {
                                            Object trialEntry;
                                            try {
                                                trialEntry = navigator.getBackStackEntry(ReflectionHolder.factory.classOf(TrialStartRoute.class));
                                            } catch (Throwable t) {
                                                trialEntry = new Result.Failure(t);
                                            }
                                            if (trialEntry instanceof Result.Failure) {
                                                // This is the only way to skip landing: every check
                                                // above failed and the TrialStartRoute lookup threw as
                                                // well.
                                                break landingHandled;
                                            }
                                        }
                                    }
                                }
                                // Example: action neither unlock nor trial, a top entry that fails
                                // the test, and no UnlockRoute or TrialStartRoute on the stack.
                                // Both lookups throw, and if the test also rejects null, HomeRoute
                                // is skipped and lastEntryId keeps its old value.
                                lastEntryId.setValue(entry != null ? entry.getId() : null);
                                HomeRoute landingRoute = HomeRoute.INSTANCE;
                                navigator.navigate(landingRoute, new NavOptionsBlock((byte) 22));
                            }
                            // The top is read again after any landing navigation, so the four
                            // flags below describe the screen shown now. They do not describe the
                            // entry captured at the start.
                            NavBackStackEntry current = navigator.getCurrentBackStackEntry();
                            // The flags are ints used as yes-or-no, 1 or 0. A null entry or null
                            // destination gives 0 for every flag.
                            int onSession;
                            if (current != null) {
                                NavDestination destination = current.getDestination();
                                if (destination != null) {
                                    if (NavDestination.Companion.hasRoute(destination, ReflectionHolder.factory.classOf(WatchingRoute.class))) {
                                        onSession = 1;
                                    } else {
                                        onSession = 0;
                                    }
                                } else {
                                    onSession = 0;
                                }
                            } else {
                                onSession = 0;
                            }
                            // The content page routes are tested in order, and the first match
                            // breaks out with 1.
                            int onContent;
                            contentChecked: {
                                if (current != null) {
                                    NavDestination destination = current.getDestination();
                                    if (destination != null) {
                                        if (NavDestination.Companion.hasRoute(destination, ReflectionHolder.factory.classOf(FilmPageRoute.class))) {
                                            onContent = 1;
                                            break contentChecked;
                                        }
                                    }
                                }
                                if (current != null) {
                                    NavDestination destination = current.getDestination();
                                    if (destination != null) {
                                        if (NavDestination.Companion.hasRoute(destination, ReflectionHolder.factory.classOf(ContentPageRoute.class))) {
                                            onContent = 1;
                                            break contentChecked;
                                        }
                                    }
                                }
                                if (current != null) {
                                    NavDestination destination = current.getDestination();
                                    if (destination != null) {
                                        if (NavDestination.Companion.hasRoute(destination, ReflectionHolder.factory.classOf(SearchRouteSerializer.class))) {
                                            onContent = 1;
                                            break contentChecked;
                                        }
                                    }
                                }
                                if (current != null) {
                                    NavDestination destination = current.getDestination();
                                    if (destination != null) {
                                        if (NavDestination.Companion.hasRoute(destination, ReflectionHolder.factory.classOf(AboutRouteSerializer.class))) {
                                            onContent = 1;
                                        } else {
                                            onContent = 0;
                                        }
                                    } else {
                                        onContent = 0;
                                    }
                                } else {
                                    onContent = 0;
                                }
                            }
                            // The setup flag matters only when a session is given. With no
                            // session, a setup screen stays in place.
                            int onSetup;
                            setupChecked: {
                                if (current != null) {
                                    NavDestination destination = current.getDestination();
                                    if (destination != null) {
                                        if (NavDestination.Companion.hasRoute(destination, ReflectionHolder.factory.classOf(WelcomeRoute.class))) {
                                            onSetup = 1;
                                            break setupChecked;
                                        }
                                    }
                                }
                                if (current != null) {
                                    NavDestination destination = current.getDestination();
                                    if (destination != null) {
                                        if (NavDestination.Companion.hasRoute(destination, ReflectionHolder.factory.classOf(ManageRoute.class))) {
                                            onSetup = 1;
                                        } else {
                                            onSetup = 0;
                                        }
                                    } else {
                                        onSetup = 0;
                                    }
                                } else {
                                    onSetup = 0;
                                }
                            }
                            // A ToggleRoute on top sets this flag. The pop paths below then stop
                            // playback first, as leaving that screen does in the unlock and trial
                            // branches.
                            int onMedia;
                            if (current != null) {
                                NavDestination destination = current.getDestination();
                                if (destination != null) {
                                    boolean isMedia = NavDestination.Companion.hasRoute(destination, ReflectionHolder.factory.classOf(ToggleRoute.class));
                                    onMedia = 1;
                                    if (!isMedia) {
                                        onMedia = 0;
                                    }
                                } else {
                                    onMedia = 0;
                                }
                            } else {
                                onMedia = 0;
                            }
                            // NavController.getBackStackEntry throws when the route has no entry
                            // on the stack. That case alone leads to clearBackStack for the
                            // route's saved state.
                            Object startEntry;
                            try {
                                startEntry = navigator.getBackStackEntry(ReflectionHolder.factory.classOf(MoviesGraph.class));
                            } catch (Throwable t) {
                                startEntry = new Result.Failure(t);
                            }
                            // When looking up the MoviesGraph entry throws, that route's back stack
                            // is cleared. SeriesGraph gets the same treatment below.
                            if (startEntry instanceof Result.Failure) {
                                navigator.clearBackStack(ReflectionHolder.factory.classOf(MoviesGraph.class));
                            }
                            // This lookup runs whatever the MoviesGraph result was.
                            Object rootEntry;
                            try {
                                rootEntry = navigator.getBackStackEntry(ReflectionHolder.factory.classOf(SeriesGraph.class));
                            } catch (Throwable t) {
                                rootEntry = new Result.Failure(t);
                            }
                            if (rootEntry instanceof Result.Failure) {
                                navigator.clearBackStack(ReflectionHolder.factory.classOf(SeriesGraph.class));
                            }
                            sessionHandled: {
                                if (session == null) {
                                    // With no session, a setup screen is left in place. Only
                                    // session, content and media screens are popped back to
                                    // HomeRoute.
                                    if (onSession != 0 || onContent != 0 || onMedia != 0) {
                                        // The media flag can be 1 while the player is null. The
                                        // screen is then popped without stopping anything.
                                        if (onMedia != 0 && player != null) {
                                            player.stopPlayback();
                                        }
                                        // current cannot be null here: at least one flag is 1, and
                                        // every flag is 0 for a null entry.
                                        lastEntryId.setValue(current.getId());
                                        // Passing inclusive false keeps HomeRoute itself on the
                                        // stack, and saveState false drops the popped screens'
                                        // saved state.
                                        navigator.popBackStack(ReflectionHolder.factory.classOf(HomeRoute.class), false, false);
                                    }
                                } else {
                                    // The new route carries the session key, its list's key and
                                    // rankedAt. It is built before the check below even if no
                                    // navigation follows.
                                    String key = session.key;
                                    String credential = session.list.key();
                                    WatchingRoute sessionRoute = new WatchingRoute(key, credential, session.rankedAt);
                                    if (onSession != 0) {
                                        // Already on an equivalent session screen: nothing to navigate.
                                        WatchingRoute existing = (WatchingRoute) NavBackStackEntryKt.toRoute(current, ReflectionHolder.factory.classOf(WatchingRoute.class));
                                        // This is decoded only when onSession is 1, so current is
                                        // non-null and its destination is a WatchingRoute.
                                        String existingKey = existing.channel;
                                        String existingCredential = existing.list;
                                        // An existing route counts as equivalent when its channel
                                        // matches and its list is either equal or the favourites
                                        // (this build's WatchingRoute carries no kind to compare).
                                        if (ObjectsUtil.areEqual(existingKey, key) && (ObjectsUtil.areEqual(existingCredential, credential) || CommonUtils3.parseEntry(existingCredential) instanceof EmptyRequest)) {
                                            break sessionHandled;
                                        }
                                    }
                                    // With a session, setup screens are also popped back to
                                    // HomeRoute before the session route is pushed.
                                    if (onSession != 0 || onContent != 0 || onSetup != 0 || onMedia != 0) {
                                        if (onMedia != 0 && player != null) {
                                            player.stopPlayback();
                                        }
                                        // Example: a FilmPageRoute on top with a session given.
                                        // onContent is 1, so the stack is popped back to HomeRoute
                                        // and the new WatchingRoute is pushed.
                                        lastEntryId.setValue(current.getId());
                                        navigator.popBackStack(ReflectionHolder.factory.classOf(HomeRoute.class), false, false);
                                    }
                                    // A WatchingRoute on top whose channel differs reaches this
                                    // push after being popped back to HomeRoute.
                                    navigator.navigate(sessionRoute, new NavOptionsBlock((byte) 19));
                                }
                            }
                            // onDone runs on every path through this branch, including when an
                            // equivalent session screen was already showing.
                            onDone.invoke();
                        }
                        // This is reset only after navigation and onDone, so the next run does
                        // nothing unless the flag is set to true again.
                        pendingState.setValue(Boolean.FALSE);
                    }
                    // The body never suspends and always ends with Unit.
                    return unit;
                }
        }
        throw new IllegalStateException("variant " + variant);
    }
}
