package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Result;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import java.util.List;

/**
 * One coroutine body with five behaviours chosen by variant, numbered 0 to 4, where 4 is reached
 * through the default branches. Each constructor puts its arguments into corner0..corner5 in its
 * own order. create and invokeSuspend read the slots back in that same order, so reordering a
 * constructor means changing all three.
 */
public final class SubscriptionStateCoroutine extends SuspendLambda2 implements SuspendFunction2 {
    public final byte variant;
    public final Object corner0;
    public final Object corner1;
    public final Object corner2;
    public final Object corner3;
    public final Object corner4;
    public final Object corner5;

    public SubscriptionStateCoroutine(RetryPolicy2 retryPolicy, HomeViewModel homeViewModel, StateHolder uiState, StateHolder flagState, Counter incrementCounter, Counter sequenceCounter, ResultSink resultSink) {
        super(2, resultSink);
        this.variant = 2;
        this.corner3 = retryPolicy;
        this.corner4 = homeViewModel;
        this.corner0 = uiState;
        this.corner2 = flagState;
        this.corner5 = incrementCounter;
        this.corner1 = sequenceCounter;
    }

    public SubscriptionStateCoroutine(PlaybackViewModel playbackViewModel, PlayerHolder playerHolder, StateHolder uiState, StateHolder firstFlag, StateHolder secondFlag, StateHolder visibleState, ResultSink resultSink) {
        super(2, resultSink);
        this.variant = 3;
        this.corner4 = playbackViewModel;
        this.corner5 = playerHolder;
        this.corner0 = uiState;
        this.corner2 = firstFlag;
        this.corner3 = secondFlag;
        this.corner1 = visibleState;
    }

    public SubscriptionStateCoroutine(StateHolder pendingState, AccessAction action, SessionRequest request, AppNavigator navigator, StateHolder playerState, StateHolder lastEntryId, ResultSink resultSink) {
        super(2, resultSink);
        this.variant = 0;
        this.corner0 = pendingState;
        this.corner4 = action;
        this.corner5 = request;
        this.corner1 = navigator;
        this.corner2 = playerState;
        this.corner3 = lastEntryId;
    }

    public SubscriptionStateCoroutine(TrackSelectionInfo selectionInfo, AppNavigator navigator, BackStackEntry expectedEntry, FloatMap floatMap, EntryListState entries, Settings3 settings, ResultSink resultSink) {
        super(2, resultSink);
        this.variant = 4;
        this.corner0 = selectionInfo;
        this.corner1 = navigator;
        this.corner2 = expectedEntry;
        this.corner3 = floatMap;
        this.corner4 = entries;
        this.corner5 = settings;
    }

    public SubscriptionStateCoroutine(ResetState resetState, PlaybackViewModel playbackViewModel, PlayerHolder playerHolder, HomeViewModel homeViewModel, StateHolder firstFlag, StateHolder secondFlag, ResultSink resultSink) {
        super(2, resultSink);
        this.variant = 1;
        this.corner3 = resetState;
        this.corner4 = playbackViewModel;
        this.corner5 = playerHolder;
        this.corner1 = homeViewModel;
        this.corner0 = firstFlag;
        this.corner2 = secondFlag;
    }

    /**
     * Every variant does the same thing here. It binds a fresh copy to the given sink through
     * create, then runs its body once with UnitValue as the resume value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        ResultSink resultSink = (ResultSink) obj2;
        switch (variant) {
            case 0:
                {
                    ((SubscriptionStateCoroutine) create(resultSink, scope)).invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    ((SubscriptionStateCoroutine) create(resultSink, scope)).invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    ((SubscriptionStateCoroutine) create(resultSink, scope)).invokeSuspend(unit);
                    return unit;
                }
            case 3:
                {
                    ((SubscriptionStateCoroutine) create(resultSink, scope)).invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    ((SubscriptionStateCoroutine) create(resultSink, scope)).invokeSuspend(unit);
                    return unit;
                }
        }
    }

    /**
     * This builds an instance of the same variant for a new sink by passing the stored slots back
     * to the matching constructor. The second argument is ignored.
     */
    @Override
    public final ResultSink create(ResultSink resultSink, Object obj) {
        switch (this.variant) {
            case 0:
                return new SubscriptionStateCoroutine((StateHolder) this.corner0, (AccessAction) this.corner4, (SessionRequest) this.corner5, (AppNavigator) this.corner1, (StateHolder) this.corner2, (StateHolder) this.corner3, resultSink);
            case 1:
                return new SubscriptionStateCoroutine((ResetState) this.corner3, (PlaybackViewModel) this.corner4, (PlayerHolder) this.corner5, (HomeViewModel) this.corner1, (StateHolder) this.corner0, (StateHolder) this.corner2, resultSink);
            case 2:
                return new SubscriptionStateCoroutine((RetryPolicy2) this.corner3, (HomeViewModel) this.corner4, (StateHolder) this.corner0, (StateHolder) this.corner2, (Counter) this.corner5, (Counter) this.corner1, resultSink);
            case 3:
                return new SubscriptionStateCoroutine((PlaybackViewModel) this.corner4, (PlayerHolder) this.corner5, (StateHolder) this.corner0, (StateHolder) this.corner2, (StateHolder) this.corner3, (StateHolder) this.corner1, resultSink);
            default:
                return new SubscriptionStateCoroutine((TrackSelectionInfo) this.corner0, (AppNavigator) this.corner1, (BackStackEntry) this.corner2, (FloatMap) this.corner3, (EntryListState) this.corner4, (Settings3) this.corner5, resultSink);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte variant = this.variant;
        Mode guide = Mode.GUIDE;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                {
                    SessionRequest request = (SessionRequest) this.corner5;
                    ResultChecks.throwOnFailure(obj);
                    StateHolder pendingState = (StateHolder) this.corner0;
                    // Variant 0 acts only while the pending flag is true. The flag is cleared at
                    // the end of the branch, so each raised flag is handled once.
                    if ((Boolean) pendingState.getValue()) {
                        AccessAction action = (AccessAction) this.corner4;
                        SessionInfo session = request.session;
                        AppNavigator navigator = (AppNavigator) this.corner1;
                        BackStack backStack = navigator.backStack;
                        PlayerSession player = (PlayerSession) ((StateHolder) this.corner2).getValue();
                        StateHolder lastEntryId = (StateHolder) this.corner3;
                        Callback onDone = request.onDone;
                        BackStackEntry entry = backStack.currentEntry();
                        // An unlock does no navigation when the current entry is already an
                        // UnlockRoute with confirmed set. onDone runs either way.
                        if (action == AccessAction.UNLOCK) {
                            unlockHandled: {
                                if (entry != null) {
                                    Destination destination = entry.destination;
                                    if (destination != null) {
                                        int nextId = Destination.nextId;
                                        ReflectionHolder factory = ReflectionHolder.factory;
                                        if (RouteMatch.hasRoute(destination, factory.classOf(UnlockRoute.class)) && ((UnlockRoute) RouteParser.toRoute(entry, factory.classOf(UnlockRoute.class))).confirmed) {
                                            break unlockHandled;
                                        }
                                    }
                                }
                                if (entry != null) {
                                    Destination destination = entry.destination;
                                    if (destination != null) {
                                        int nextId = Destination.nextId;
                                        // Playback is stopped only when the screen being left is a
                                        // MediaRoute and a player exists.
                                        if (RouteMatch.hasRoute(destination, ReflectionHolder.factory.classOf(MediaRoute.class)) && player != null) {
                                            PlayerSession.stop(player);
                                        }
                                    }
                                }
                                // The id of the screen being left is recorded before navigating.
                                // It is null when the back stack has no current entry.
                                lastEntryId.setValue(entry != null ? entry.id : null);
                                UnlockRoute unlockRoute = new UnlockRoute(true);
                                navigator.navigate(new NavOptionsBlock((byte) 20), unlockRoute);
                            }
                            onDone.invoke();
                        } else if (action == AccessAction.TRIAL_START) {
                            // A trial start follows the same pattern. Nothing is navigated if the
                            // current entry is already a TrialRoute.
                            trialHandled: {
                                if (entry != null) {
                                    Destination destination = entry.destination;
                                    if (destination != null) {
                                        int nextId = Destination.nextId;
                                        if (RouteMatch.hasRoute(destination, ReflectionHolder.factory.classOf(TrialRoute.class))) {
                                            break trialHandled;
                                        }
                                    }
                                }
                                if (entry != null) {
                                    Destination destination = entry.destination;
                                    if (destination != null) {
                                        int nextId = Destination.nextId;
                                        if (RouteMatch.hasRoute(destination, ReflectionHolder.factory.classOf(MediaRoute.class)) && player != null) {
                                            PlayerSession.stop(player);
                                        }
                                    }
                                }
                                lastEntryId.setValue(entry != null ? entry.id : null);
                                TrialRoute trialRoute = TrialRoute.INSTANCE;
                                navigator.navigate(new NavOptionsBlock((byte) 21), trialRoute);
                            }
                            onDone.invoke();
                        } else {
                            // Landing is navigated to when the current entry passes
                            // EntryChecks.test, when it is a TrialRoute, when the UnlockRoute
                            // entry passes the test, or when a TrialRoute entry can be looked up.
                            // It is skipped in every other case.
                            landingHandled: {
                                showLanding: {
                                    if (!EntryChecks.test(entry)) {
                                        if (entry != null) {
                                            int nextId = Destination.nextId;
                                            if (RouteMatch.hasRoute(entry.destination, ReflectionHolder.factory.classOf(TrialRoute.class))) {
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
                                        // A thrown UnlockRoute lookup counts as a null entry for
                                        // the test.
                                        if (!EntryChecks.test((BackStackEntry) (unlockEntry instanceof Result.Failure ? null : unlockEntry))) {
                                            Object trialEntry;
                                            try {
                                                trialEntry = navigator.getBackStackEntry(ReflectionHolder.factory.classOf(TrialRoute.class));
                                            } catch (Throwable t) {
                                                trialEntry = new Result.Failure(t);
                                            }
                                            if (trialEntry instanceof Result.Failure) {
                                                // This is the only way to skip landing: every check
                                                // above failed and the TrialRoute lookup threw as
                                                // well.
                                                break landingHandled;
                                            }
                                        }
                                    }
                                }
                                lastEntryId.setValue(entry != null ? entry.id : null);
                                LandingRoute landingRoute = LandingRoute.INSTANCE;
                                navigator.navigate(new NavOptionsBlock((byte) 22), landingRoute);
                            }
                            // The current entry is read again after the possible landing
                            // navigation, so the flags below describe the screen that is now
                            // current.
                            BackStackEntry current = backStack.currentEntry();
                            // Each on* flag is 1 only when current and its destination are
                            // non-null and the route matches. onContent covers List, Grid, Panel
                            // and Dialog routes, and onSetup covers Wizard and Gate routes.
                            int onSession;
                            if (current != null) {
                                Destination destination = current.destination;
                                if (destination != null) {
                                    int nextId = Destination.nextId;
                                    if (RouteMatch.hasRoute(destination, ReflectionHolder.factory.classOf(SessionRoute.class))) {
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
                            int onContent;
                            contentChecked: {
                                if (current != null) {
                                    Destination destination = current.destination;
                                    if (destination != null) {
                                        int nextId = Destination.nextId;
                                        if (RouteMatch.hasRoute(destination, ReflectionHolder.factory.classOf(ListRoute.class))) {
                                            onContent = 1;
                                            break contentChecked;
                                        }
                                    }
                                }
                                if (current != null) {
                                    Destination destination = current.destination;
                                    if (destination != null) {
                                        int nextId = Destination.nextId;
                                        if (RouteMatch.hasRoute(destination, ReflectionHolder.factory.classOf(GridRoute.class))) {
                                            onContent = 1;
                                            break contentChecked;
                                        }
                                    }
                                }
                                if (current != null) {
                                    Destination destination = current.destination;
                                    if (destination != null) {
                                        int nextId = Destination.nextId;
                                        if (RouteMatch.hasRoute(destination, ReflectionHolder.factory.classOf(PanelRoute.class))) {
                                            onContent = 1;
                                            break contentChecked;
                                        }
                                    }
                                }
                                if (current != null) {
                                    Destination destination = current.destination;
                                    if (destination != null) {
                                        int nextId = Destination.nextId;
                                        if (RouteMatch.hasRoute(destination, ReflectionHolder.factory.classOf(DialogRoute.class))) {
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
                            int onSetup;
                            setupChecked: {
                                if (current != null) {
                                    Destination destination = current.destination;
                                    if (destination != null) {
                                        int nextId = Destination.nextId;
                                        if (RouteMatch.hasRoute(destination, ReflectionHolder.factory.classOf(WizardRoute.class))) {
                                            onSetup = 1;
                                            break setupChecked;
                                        }
                                    }
                                }
                                if (current != null) {
                                    Destination destination = current.destination;
                                    if (destination != null) {
                                        int nextId = Destination.nextId;
                                        if (RouteMatch.hasRoute(destination, ReflectionHolder.factory.classOf(GateRoute.class))) {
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
                            int onMedia;
                            if (current != null) {
                                Destination destination = current.destination;
                                if (destination != null) {
                                    int nextId = Destination.nextId;
                                    boolean isMedia = RouteMatch.hasRoute(destination, ReflectionHolder.factory.classOf(MediaRoute.class));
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
                            Object startEntry;
                            try {
                                startEntry = navigator.getBackStackEntry(ReflectionHolder.factory.classOf(StartRoute.class));
                            } catch (Throwable t) {
                                startEntry = new Result.Failure(t);
                            }
                            // When looking up the StartRoute entry throws, that route's back stack
                            // is cleared. RootRoute gets the same treatment below.
                            if (startEntry instanceof Result.Failure) {
                                navigator.clearBackStack(ReflectionHolder.factory.classOf(StartRoute.class));
                            }
                            Object rootEntry;
                            try {
                                rootEntry = navigator.getBackStackEntry(ReflectionHolder.factory.classOf(RootRoute.class));
                            } catch (Throwable t) {
                                rootEntry = new Result.Failure(t);
                            }
                            if (rootEntry instanceof Result.Failure) {
                                navigator.clearBackStack(ReflectionHolder.factory.classOf(RootRoute.class));
                            }
                            sessionHandled: {
                                if (session == null) {
                                    // With no session, a setup screen is left in place. Only
                                    // session, content and media screens are popped back to
                                    // LandingRoute.
                                    if (onSession != 0 || onContent != 0 || onMedia != 0) {
                                        if (onMedia != 0 && player != null) {
                                            PlayerSession.stop(player);
                                        }
                                        // current is non-null here, because every flag stays 0
                                        // when current is null.
                                        lastEntryId.setValue(current.id);
                                        navigator.popBackStack(ReflectionHolder.factory.classOf(LandingRoute.class), false, false);
                                    }
                                } else {
                                    String key = session.key;
                                    String credential = session.credential.asString();
                                    SessionRoute sessionRoute = new SessionRoute(key, credential, session.label, false, session.options, 0L, 0L, null, 472);
                                    if (onSession != 0) {
                                        // Already on an equivalent session screen: nothing to navigate.
                                        SessionRoute existing = (SessionRoute) RouteParser.toRoute(current, ReflectionHolder.factory.classOf(SessionRoute.class));
                                        String existingKey = existing.key;
                                        String existingCredential = existing.credential;
                                        // An existing route counts as equivalent when its key and
                                        // kind match and its credential is either equal or parses
                                        // as EmptyCredential.
                                        if (ObjectsUtil.areEqual(existingKey, key) && (ObjectsUtil.areEqual(existingCredential, credential) || CredentialParser.parse(existingCredential) instanceof EmptyCredential)
                                                && existing.kind == sessionRoute.kind) {
                                            break sessionHandled;
                                        }
                                    }
                                    // With a session, setup screens are also popped back to
                                    // LandingRoute before the session route is pushed.
                                    if (onSession != 0 || onContent != 0 || onSetup != 0 || onMedia != 0) {
                                        if (onMedia != 0 && player != null) {
                                            PlayerSession.stop(player);
                                        }
                                        lastEntryId.setValue(current.id);
                                        navigator.popBackStack(ReflectionHolder.factory.classOf(LandingRoute.class), false, false);
                                    }
                                    navigator.navigate(new NavOptionsBlock((byte) 19), sessionRoute);
                                }
                            }
                            onDone.invoke();
                        }
                        // The flag is cleared on every path through the branch, after onDone has
                        // run.
                        pendingState.setValue(Boolean.FALSE);
                    }
                    return unit;
                }
            case 1:
                {
                    ResultChecks.throwOnFailure(obj);
                    ResetState resetState = (ResetState) this.corner3;
                    // Nothing happens unless resetState.active is set. onReset runs last, after
                    // both view models, both flags and the player have been reset.
                    if (resetState.active) {
                        ((PlaybackViewModel) this.corner4).reset();
                        StateFlags.setFlag((StateHolder) this.corner0, false);
                        StateFlags.clearFlag((StateHolder) this.corner2, false);
                        ((PlayerHolder) this.corner5).setActive(false);
                        ((HomeViewModel) this.corner1).reset();
                        resetState.onReset.invoke();
                    }
                    return unit;
                }
            case 2:
                {
                    Counter sequenceCounter = (Counter) this.corner1;
                    Counter incrementCounter = (Counter) this.corner5;
                    HomeViewModel homeViewModel = (HomeViewModel) this.corner4;
                    ResultChecks.throwOnFailure(obj);
                    RetryPolicy2 retryPolicy2 = (RetryPolicy2) this.corner3;
                    if (retryPolicy2.active) {
                        // GUIDE is applied only when the UI state lists it among its modes.
                        // Otherwise the mode falls back to LIVE_TV with the flag turned off.
                        boolean contains = ((HomeUiState) ((StateHolder) this.corner0).getValue()).modes.contains(guide);
                        StateHolder flagState = (StateHolder) this.corner2;
                        if (contains) {
                            StateFlags.setFlag(flagState, retryPolicy2.enabled);
                            homeViewModel.setMode(guide);
                            HashUtils.increment(incrementCounter, 1);
                            // The sequence counter grows by one for each handled guide switch, for
                            // example 3 becomes 4. The boxed old value is thrown away.
                            int count = sequenceCounter.get();
                            sequenceCounter.set(count + 1);
                            ComposeHelpers.boxInt(count);
                        } else {
                            StateFlags.setFlag(flagState, false);
                            homeViewModel.setMode(Mode.LIVE_TV);
                        }
                        // onHandled runs on both paths, but only while the policy is active.
                        retryPolicy2.onHandled.invoke();
                    }
                    return unit;
                }
            case 3:
                ResultChecks.throwOnFailure(obj);
                // Any selected mode other than GUIDE resets playback, clears both flags, hides the
                // visible state and deactivates the player.
                if (((HomeUiState) ((StateHolder) this.corner0).getValue()).selectedMode != guide) {
                    ((PlaybackViewModel) this.corner4).reset();
                    StateFlags.setFlag((StateHolder) this.corner2, false);
                    StateFlags.clearFlag((StateHolder) this.corner3, false);
                    ((StateHolder) this.corner1).setValue(Boolean.FALSE);
                    ((PlayerHolder) this.corner5).setActive(false);
                }
                return unit;
            default:
                {
                    ResultChecks.throwOnFailure(obj);
                    TrackSelectionInfo trackSelectionInfo = (TrackSelectionInfo) this.corner0;
                    Object currentId = trackSelectionInfo.session.currentId();
                    MutableState state = trackSelectionInfo.state;
                    // Pruning goes ahead only when the session's current id equals the state value
                    // and either no back stack entry is current or the state equals the expected
                    // entry.
                    if (ObjectsUtil.areEqual(currentId, state.getValue()) && (((AppNavigator) this.corner1).backStack.currentEntry() == null || ObjectsUtil.areEqual(state.getValue(), (BackStackEntry) this.corner2))) {
                        Iterable entries = (List) ((EntryListState) this.corner4).getValue();
                        SinkOwner owner = (Settings3) this.corner5;
                        // Every listed entry is added to the owner's sink before the map is
                        // pruned.
                        for (BackStackEntry entry : (Iterable<BackStackEntry>) entries) {
                            owner.sink().add(entry);
                        }
                        // Mark every slot whose key differs from the current entry's id as deleted.
                        FloatMap floatMap = (FloatMap) this.corner3;
                        long[] metadata = floatMap.metadata;
                        // Each metadata word holds eight one-byte slot markers. The final word is
                        // never scanned as a group, and an array shorter than two words leaves the
                        // map untouched.
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int index = 0;
                            while (true) {
                                long word = metadata[index];
                                // The decimal constant equals 0x8080808080808080. A group is
                                // skipped only when each of its bytes has the high bit set and the
                                // low bit clear, which is never true of a byte below 128.
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // This is 7 when index equals lastIndex and 8 otherwise. With
                                    // three metadata words, for example, lastIndex is 1, so groups
                                    // 0 and 1 cover slots 0 to 14.
                                    int bitCount = 8 - (~(index - lastIndex) >>> 31);
                                    for (int bit = 0; bit < bitCount; bit++) {
                                        // A marker byte below 128 is an occupied slot. Other bytes
                                        // are passed over.
                                        if ((word & 0xffL) < 128L) {
                                            // For example, byte 5 of group 2 is slot 21.
                                            int slot = (index << 3) + bit;
                                            Object key = floatMap.keys[slot];
                                            float value = floatMap.values[slot];
                                            if (!ObjectsUtil.areEqual((String) key, ((BackStackEntry) state.getValue()).id)) {
                                                floatMap.size--;
                                                long[] slots = floatMap.metadata;
                                                int capacity = floatMap.capacity;
                                                int group = slot >> 3;
                                                // Slot 13 is byte 5 of group 1, so the shift is 40.
                                                // That byte is replaced with 254 while the other
                                                // seven bytes of the word keep their values.
                                                int shift = (slot & 7) << 3;
                                                slots[(slot - 7 & capacity) + (capacity & 7) >> 3] = slots[group] = slots[group] & ~(255L << shift)
                                                        | 254L << shift;
                                                floatMap.keys[slot] = null;
                                            }
                                        }
                                        // This moves the next slot's marker byte into the low
                                        // eight bits.
                                        word >>= 8;
                                    }
                                    // A short group can only be the last one, so the scan ends
                                    // there.
                                    if (bitCount != 8) {
                                        return unit;
                                    }
                                }
                                if (index == lastIndex) {
                                    return unit;
                                }
                                index++;
                            }
                        }
                    }
                    return unit;
                }
        }
    }
}
