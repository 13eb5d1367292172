/*
 * Acts as a two-argument content lambda for a ranked section, in one of two modes set by the
 * constructor. Mode 1 forwards its stored inputs unchanged to CoroutineIntrinsics.renderSection.
 * Mode 0 derives those inputs itself. It picks a ScoredTab and a Cell by comparing key with the
 * selected value and with the config's primary and secondary. It then fills a HintState from the
 * focused and selected values, wraps content in a WatchingLambda, and calls renderSection. The
 * four Object fields hold different types in each mode and are cast back in invoke.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ModalLambda extends ByteBasedEnum implements SuspendFunction2 {
    /**
     * Chooses the branch in invoke: 1 from the first constructor, 0 from the second. Any value
     * other than 0 takes the forwarding branch.
     */
    public final byte mode;
    public final TrackSelectionInfo state;
    public final Invokable slotTable;
    public final DisplayCallback content;
    public final Object key;
    public final Object value;
    public final Object owner;
    public final Object dispatcher;

    /**
     * Mode 1 keeps ready-made renderSection inputs. key, value, owner and dispatcher hold a
     * Combinable, a Guide, a Cell and a SuspendFunction2, in that order.
     */
    public ModalLambda(TrackSelectionInfo imageCacheStore, Invokable focusHistoryData, Combinable combinable, Guide guide, Cell cell, SuspendFunction2 suspendFunction2, DisplayCallback displayCallback, int i) {
        super(2);
        this.mode = (byte) 1;
        this.state = imageCacheStore;
        this.slotTable = focusHistoryData;
        this.key = combinable;
        this.value = guide;
        this.owner = cell;
        this.dispatcher = suspendFunction2;
        this.content = displayCallback;
    }

    /**
     * Mode 0 compares key with ObjectsUtil.areEqual against the selection values. value is a
     * RankingItem that may be null, owner is a RankingSource, and dispatcher is a Listeners passed
     * on to WatchingLambda.
     */
    public ModalLambda(Object key, TrackSelectionInfo trackSelectionInfo, RankingItem rankingItem, Invokable invokable, RankingSource context, Listeners listeners, DisplayCallback displayCallback) {
        super(2);
        this.mode = (byte) 0;
        this.key = key;
        this.state = trackSelectionInfo;
        this.value = rankingItem;
        this.slotTable = invokable;
        this.owner = context;
        this.dispatcher = listeners;
        this.content = displayCallback;
    }

    @Override
    public final Object invoke(Object obj, Object flags) {
        byte b = this.mode;
        Unit unitValue = Unit.INSTANCE;
        Object listeners = this.dispatcher;
        Object owner = this.owner;
        Object value = this.value;
        Object key = this.key;
        switch (b) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) flags).intValue();
                RankingItem rankingItem = (RankingItem) value;
                RankingSource rankingSource = (RankingSource) owner;
                // Rendering happens only when composer.T returns true. It is given the low bit of
                // flags and whether the low two bits differ from 2. When it returns false,
                // composer.W() runs instead.
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    TrackSelectionInfo trackSelectionInfo = this.state;
                    MutableState animatableValue = trackSelectionInfo.selected;
                    MutableState animatableValue2 = trackSelectionInfo.focused;
                    // The ScoredTab is rebuilt only when composer.g reports a change in whether
                    // key equals the selected value, or when composer.Q() yields
                    // ComposerConstants.EMPTY. Otherwise the stored one is reused.
                    boolean selectedChanged = composer.g(ObjectsUtil.areEqual(key, animatableValue.getValue()));
                    Object nextSlot = composer.Q();
                    Object empty = ComposerConstants.EMPTY;
                    if (selectedChanged || nextSlot == empty) {
                        // Source choice works in three cases. A selected key with a non-null
                        // rankingItem scores that item. A key equal to the primary or the
                        // secondary scores rankingSource. Any other key scores a new RankingItem
                        // of rankingSource, the primary and key.
                        if (ObjectsUtil.areEqual(key, animatableValue.getValue()) && rankingItem != null) {
                            nextSlot = (ScoredTab) this.slotTable.invoke(rankingItem);
                        } else if (ObjectsUtil.areEqual(key, trackSelectionInfo.getConfig().getPrimary()) || ObjectsUtil.areEqual(key, trackSelectionInfo.getConfig().getSecondary())) {
                            nextSlot = (ScoredTab) this.slotTable.invoke(rankingSource);
                        } else {
                            nextSlot = (ScoredTab) this.slotTable.invoke(new RankingItem(rankingSource, trackSelectionInfo.getConfig().getPrimary(), key));
                        }
                        composer.l0(nextSlot);
                    }
                    ScoredTab scoredTab = (ScoredTab) nextSlot;
                    boolean equals = ObjectsUtil.areEqual(trackSelectionInfo.getConfig().getSecondary(), key);
                    boolean equals2 = ObjectsUtil.areEqual(key, animatableValue.getValue());
                    // The non-short-circuit | makes sure both booleans are passed to composer.g on
                    // every pass.
                    boolean changed = composer.g(equals) | composer.g(equals2);
                    Object nextSlot2 = composer.Q();
                    if (changed || nextSlot2 == empty) {
                        // The Cell is Cell.EMPTY when key is the secondary, or when key is
                        // selected and rankingItem is non-null. Otherwise it is the cell of a
                        // ScoredTab built as above, but with key and primary swapped in the new
                        // RankingItem.
                        if (!ObjectsUtil.areEqual(trackSelectionInfo.getConfig().getSecondary(), key) && (!ObjectsUtil.areEqual(key, animatableValue.getValue()) || rankingItem == null)) {
                            if (ObjectsUtil.areEqual(key, trackSelectionInfo.getConfig().getPrimary()) || ObjectsUtil.areEqual(key, trackSelectionInfo.getConfig().getSecondary())) {
                                nextSlot2 = ((ScoredTab) this.slotTable.invoke(rankingSource)).cell;
                            } else {
                                nextSlot2 = ((ScoredTab) this.slotTable.invoke(new RankingItem(rankingSource, key, trackSelectionInfo.getConfig().getPrimary()))).cell;
                            }
                        } else {
                            nextSlot2 = Cell.EMPTY;
                        }
                        composer.l0(nextSlot2);
                    }
                    Cell cell = (Cell) nextSlot2;
                    Object nextSlot3 = composer.Q();
                    // The HintState is created only once and seeded with whether key is focused.
                    // Its two values are overwritten on every pass below.
                    if (nextSlot3 == empty) {
                        nextSlot3 = new HintState(ObjectsUtil.areEqual(key, animatableValue2.getValue()));
                        composer.l0(nextSlot3);
                    }
                    HintState hintState = (HintState) nextSlot3;
                    Guide guide = scoredTab.guide;
                    WeightedElement weightedElement = new WeightedElement(scoredTab.score.weightOf(), key);
                    boolean areEqual = ObjectsUtil.areEqual(key, animatableValue2.getValue());
                    hintState.first.setValue(areEqual);
                    boolean areEqual2 = ObjectsUtil.areEqual(key, animatableValue.getValue());
                    // This is true only when key is selected and not focused, and key also differs
                    // from the value returned by scope.isEnabled().
                    hintState.second.setValue(areEqual2 && !ObjectsUtil.areEqual(key, animatableValue2.getValue()) && !ObjectsUtil.areEqual(key, trackSelectionInfo.scope.isEnabled()));
                    Combinable combine = weightedElement.combine(hintState);
                    // The SwitchLambda is rebuilt when composer.h reports a change in key, and the
                    // ObservedCallback when composer.f reports a change in cell.
                    boolean changed2 = composer.h(key);
                    Object nextSlot4 = composer.Q();
                    if (changed2 || nextSlot4 == empty) {
                        nextSlot4 = new SwitchLambda(key, (byte) 0);
                        composer.l0(nextSlot4);
                    }
                    Invokable invokable = (Invokable) nextSlot4;
                    boolean changed3 = composer.f(cell);
                    Object nextSlot5 = composer.Q();
                    if (changed3 || nextSlot5 == empty) {
                        nextSlot5 = new ObservedCallback(cell);
                        composer.l0(nextSlot5);
                    }
                    SuspendFunction2 suspendFunction2 = (SuspendFunction2) nextSlot5;
                    // content is wrapped together with key, the listeners and rankingSource under
                    // the fixed key 1831990167. renderSection then receives the fixed flag value
                    // 100663296.
                    DisplayCallback lambda = ObjectsUtil.composableLambda(1831990167, new WatchingLambda(key, (Listeners) listeners, rankingSource, this.content), composer);
                    CoroutineIntrinsics.renderSection(trackSelectionInfo, invokable, combine, guide, cell, suspendFunction2, lambda, composer, 100663296);
                } else {
                    composer.W();
                }
                return unitValue;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) flags).intValue();
                // Mode 1 ignores the incoming flags and passes updateChangedFlags(100663297)
                // instead. It casts the Object fields back to the types the first constructor
                // stored.
                CoroutineIntrinsics.renderSection(this.state, this.slotTable, (Combinable) key, (Guide) value, (Cell) owner, (SuspendFunction2) listeners, this.content, composer2, Assertions.updateChangedFlags(100663297));
                return unitValue;
        }
    }
}
