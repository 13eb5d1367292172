package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Result;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import java.util.List;

/**
 * SubscriptionStateCoroutine's variants 1 to 4, split off from it with their lines kept: variant 1 resets Home's
 * playback, variant 2 switches Home to the guide, variant 3 resets playback off the guide, variant 4 prunes the
 * back stack's saved positions. They name classes and members with no file yet (StateHolder as a state, RetryPolicy2,
 * ResetState, Counter, TrackSelectionInfo, FloatMap, EntryListState, Settings3, ...). Variant 0, the licence gate's
 * navigation, stays in SubscriptionStateCoroutine.
 */
public final class SubscriptionStateCoroutineCases extends SuspendLambda2 implements SuspendFunction2 {
    public final byte variant;
    public final Object corner0;
    public final Object corner1;
    public final Object corner2;
    public final Object corner3;
    public final Object corner4;
    public final Object corner5;

    public SubscriptionStateCoroutineCases(RetryPolicy2 retryPolicy, HomeViewModel homeViewModel, StateHolder uiState, StateHolder flagState, Counter incrementCounter, Counter sequenceCounter, ResultSink resultSink) {
        super(2, resultSink);
        this.variant = 2;
        this.corner3 = retryPolicy;
        this.corner4 = homeViewModel;
        this.corner0 = uiState;
        this.corner2 = flagState;
        this.corner5 = incrementCounter;
        this.corner1 = sequenceCounter;
    }

    public SubscriptionStateCoroutineCases(PlaybackViewModel playbackViewModel, PlayerHolder playerHolder, StateHolder uiState, StateHolder firstFlag, StateHolder secondFlag, StateHolder visibleState, ResultSink resultSink) {
        super(2, resultSink);
        this.variant = 3;
        this.corner4 = playbackViewModel;
        this.corner5 = playerHolder;
        this.corner0 = uiState;
        this.corner2 = firstFlag;
        this.corner3 = secondFlag;
        this.corner1 = visibleState;
    }

    public SubscriptionStateCoroutineCases(TrackSelectionInfo selectionInfo, AppNavigator navigator, BackStackEntry expectedEntry, FloatMap floatMap, EntryListState entries, Settings3 settings, ResultSink resultSink) {
        super(2, resultSink);
        this.variant = 4;
        this.corner0 = selectionInfo;
        this.corner1 = navigator;
        this.corner2 = expectedEntry;
        this.corner3 = floatMap;
        this.corner4 = entries;
        this.corner5 = settings;
    }

    public SubscriptionStateCoroutineCases(ResetState resetState, PlaybackViewModel playbackViewModel, PlayerHolder playerHolder, HomeViewModel homeViewModel, StateHolder firstFlag, StateHolder secondFlag, ResultSink resultSink) {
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
            case 1:
                {
                    ((SubscriptionStateCoroutineCases) create(resultSink, scope)).invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    ((SubscriptionStateCoroutineCases) create(resultSink, scope)).invokeSuspend(unit);
                    return unit;
                }
            case 3:
                {
                    ((SubscriptionStateCoroutineCases) create(resultSink, scope)).invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    ((SubscriptionStateCoroutineCases) create(resultSink, scope)).invokeSuspend(unit);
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
                return new SubscriptionStateCoroutineCases((ResetState) this.corner3, (PlaybackViewModel) this.corner4, (PlayerHolder) this.corner5, (HomeViewModel) this.corner1, (StateHolder) this.corner0, (StateHolder) this.corner2, resultSink);
            case 2:
                return new SubscriptionStateCoroutineCases((RetryPolicy2) this.corner3, (HomeViewModel) this.corner4, (StateHolder) this.corner0, (StateHolder) this.corner2, (Counter) this.corner5, (Counter) this.corner1, resultSink);
            case 3:
                return new SubscriptionStateCoroutineCases((PlaybackViewModel) this.corner4, (PlayerHolder) this.corner5, (StateHolder) this.corner0, (StateHolder) this.corner2, (StateHolder) this.corner3, (StateHolder) this.corner1, resultSink);
            default:
                return new SubscriptionStateCoroutineCases((TrackSelectionInfo) this.corner0, (AppNavigator) this.corner1, (BackStackEntry) this.corner2, (FloatMap) this.corner3, (EntryListState) this.corner4, (Settings3) this.corner5, resultSink);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte variant = this.variant;
        Mode guide = Mode.GUIDE;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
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
