/*
 * Runs DispatchingLambda's remaining three-argument bodies by kind. Kind 1 forwards to
 * reportUndelivered, 2 composes a context menu, 3 hands over a surface, 4 draws a labelled row, 5
 * records a finished search, 6 builds an animated-colour modifier, 7 forwards to a source callback
 * and 9 draws a tab item. Kinds 2, 4, 6 and 9 take the composer from arg2 and keep objects in
 * slots across recompositions. Kind 6 returns a modifier and the others return Unit. Any other
 * kind throws IllegalArgumentException.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.CompositionLocalMap;

import android.view.Surface;

import app.norverio.R;

import java.util.List;

/**
 * DispatchingLambda's kinds 1 to 7 and 9, split off from it with their lines kept; kinds 0 (the about rows), 8 (the
 * series browse's page open) and 10 (the players' captions) are built in DispatchingLambda. Each instance runs one of several bodies picked by kind, and the meaning of first, second and
 * the three arguments changes with it, so the casts must match the kind used at construction.
 */
public final class DispatchingLambdaCases implements SuspendFunction3 {
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * The argument order is (first, second, kind). A wrong kind is only noticed at invoke, as a
     * ClassCastException or the default branch.
     */
    public DispatchingLambdaCases(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // This stays true; kinds 4 and 9 use it only as the true result of their shouldExecute
        // condition.
        boolean enabled = true;
        Object unit = UnitValue.INSTANCE;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (this.kind) {
            case 1: {
                Invokable invokable = (Invokable) firstValue;
                Throwable exception = (Throwable) arg1;
                TaskContext context = (TaskContext) arg3;
                // The callback in first and the value in second go to reportUndelivered together
                // with the context from arg3.
                MiscUtilsKt.reportUndelivered(invokable, secondValue, context);
                return unit;
            }
            case 2: {
                Invokable menuContent = (Invokable) firstValue;
                ContextMenuColors colors = (ContextMenuColors) secondValue;
                MenuColumnScope columnScope = (MenuColumnScope) arg1;
                SlotComposer composer = (SlotComposer) arg2;
                int flags = ((Integer) arg3).intValue();
                // shouldExecute gets bit 0 of flags and whether flags & 17 differs from 16. For
                // example, flags 16 passes false, while 17 or 0 pass true.
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // The MenuEntries holder is created once in this slot and then reused. It is
                    // cleared before menuContent refills it, so entries from an earlier
                    // composition never pile up.
                    Object remembered = composer.nextSlot();
                    if (remembered == ComposerConstants.EMPTY) {
                        remembered = new MenuEntries();
                        composer.updateSlot(remembered);
                    }
                    MenuEntries entries = (MenuEntries) remembered;
                    entries.entries.clear();
                    menuContent.invoke(entries);
                    // The entries are drawn with colors and zero change flags.
                    entries.render(colors, composer, 0);
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
            // Calls the function in first with the binding's target and the Surface from arg1,
            // then returns Unit.
            case 3:
                ((SuspendFunction2) firstValue).invoke(((SurfaceBinding) secondValue).target, (Surface) arg1);
                return unit;
            case 4: {
                String label = (String) firstValue;
                MutableObservableValue selected = (MutableObservableValue) secondValue;
                RowContentScope action = (RowContentScope) arg1;
                SlotComposer composer = (SlotComposer) arg2;
                int flags = ((Integer) arg3).intValue();
                // When flags has no change bits under mask 6, it gains 4 if the composer sees
                // action as changed and 2 if not. For example, flags 0 with an unchanged action
                // becomes 2.
                if ((flags & 6) == 0) {
                    flags = flags | (composer.changed(action) ? 4 : 2);
                }
                // (flags & 19) != 18 supplies the second argument: 18 (unchanged, bit 4 set)
                // passes false, while 2 or 4 pass true.
                if (composer.shouldExecute(flags & 1, (flags & 19) != 18 ? enabled : false)) {
                    // Builds a box layout node by hand: the modifier is centred in the row scope
                    // and a start-biased policy is picked. The compound key hash, the current
                    // locals and the materialized modifier are then written into the node.
                    UiModifier alignedModifier = action.align(IdentityModifier.INSTANCE, CommonUtils3.Center);
                    MeasurePolicy policy = BoxLayouts.policyFor(CommonUtils3.StartBias, false);
                    int keyHash = Long.hashCode(composer.compoundKey);
                    CompositionLocalMap locals = composer.currentLocals();
                    UiModifier materializedModifier = CoroutinesKt.materialize(composer, alignedModifier);
                    UiNodeDefaults.shared.getClass();
                    // A node is created only while inserting; otherwise the existing one is
                    // reused, and the NodeUpdater.set calls then update its policy, locals, key
                    // hash and modifier.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(Layout2.CONSTRUCTOR);
                    } else {
                        composer.reuseNode();
                    }
                    NodeUpdater.set(CommonUtils3.TypeSeven, composer, policy);
                    NodeUpdater.set(CommonUtils3.TypeSix, composer, locals);
                    Integer keyHashValue = Integer.valueOf(keyHash);
                    NodeUpdater.set(CommonUtils3.TypeEight, composer, keyHashValue);
                    NodeUpdater.applyKey(composer);
                    NodeUpdater.set(CommonUtils3.TypeFive, composer, materializedModifier);
                    // The label's style follows the selected value: PlayerStrings.SELECTED when
                    // true, NORMAL otherwise.
                    TextComposables.text(label, FontFamilies.STANDARD, ((Boolean) selected.getValue()).booleanValue() ? PlayerStrings.SELECTED : PlayerStrings.NORMAL, null, 0, null, 0, composer, 0, 248);
                    composer.endGroup(true);
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
            case 5: {
                Counter actionCounter = (Counter) firstValue;
                MutableObservableValue activeSearch = (MutableObservableValue) secondValue;
                Outcome outcome = (Outcome) arg1;
                String searchText = (String) arg2;
                String language = (String) arg3;
                // These getClass calls throw NullPointerException on a null outcome, text or
                // language before the counter or the search value changes.
                outcome.getClass();
                searchText.getClass();
                language.getClass();
                // The counter is raised before SearchDone is built, so each recorded search
                // carries a count one higher than the last. For example, count 3 becomes 4 and the
                // new SearchDone holds 4.
                actionCounter.setCount(actionCounter.getCount() + 1);
                activeSearch.setValue(new SearchDone(outcome, searchText, language, actionCounter.getCount()));
                return unit;
            }
            case 6: {
                Supplier2 currentStateSupplier = (Supplier2) firstValue;
                Invokable modifierFactory = (Invokable) secondValue;
                UiModifier modifier = (UiModifier) arg1;
                SlotComposer composer = (SlotComposer) arg2;
                // The group key and the four slots below are read in the same order on every
                // composition. The derived state, animation, effect and provider each live in one
                // slot.
                composer.startGroup(759876635);
                Object rememberedState = composer.nextSlot();
                if (rememberedState == ComposerConstants.EMPTY) {
                    // derivedStateOf is created only on first composition; later passes reuse the
                    // same derived state.
                    rememberedState = SnapshotStateKt.derivedStateOf(currentStateSupplier);
                    composer.updateSlot(rememberedState);
                }
                ObservableValue targetValue = (ObservableValue) rememberedState;
                Object rememberedAnimation = composer.nextSlot();
                if (rememberedAnimation == ComposerConstants.EMPTY) {
                    // The animation starts from the colour the derived state holds when it is
                    // first composed, and later compositions reuse this AnimatedColor.
                    ColorValue initialColor = (ColorValue) targetValue.getValue();
                    long packedColor = initialColor.packed;
                    MotionSpec spring = BadRequests.DEFAULT_SPEC;
                    ColorValue threshold = new ColorValue(4333543705419175690L);
                    rememberedAnimation = new AnimatedColor(initialColor, spring, threshold, 8);
                    composer.updateSlot(rememberedAnimation);
                }
                AnimatedColor animatedColor = (AnimatedColor) rememberedAnimation;
                boolean animationChanged = composer.changedInstance(animatedColor);
                Object rememberedEffect = composer.nextSlot();
                // The effect lambda is rebuilt when the AnimatedColor instance differs or the slot
                // is empty. It is then passed to rememberUpdatedCallback with Unit.
                if (animationChanged || rememberedEffect == ComposerConstants.EMPTY) {
                    rememberedEffect = new EffectLambda((byte) 25, null, targetValue, animatedColor);
                    composer.updateSlot(rememberedEffect);
                }
                ComposeUtilKt.rememberUpdatedCallback((SuspendFunction2) rememberedEffect, composer, unit);
                AnimationSnapshot animationState = animatedColor.state;
                boolean stateChanged = composer.changed(animationState);
                Object rememberedProvider = composer.nextSlot();
                // The provider is likewise rebuilt only when the animation's state object changes,
                // and modifierFactory receives it as a Supplier2.
                if (stateChanged || rememberedProvider == ComposerConstants.EMPTY) {
                    rememberedProvider = new ProviderDispatch(animationState, (byte) 17);
                    composer.updateSlot(rememberedProvider);
                }
                UiModifier animatedModifier = (UiModifier) modifierFactory.invoke((Supplier2) rememberedProvider);
                // Closes the group opened with key 759876635 before the modifier is returned
                // instead of Unit.
                composer.endGroup(false);
                return animatedModifier;
            }
            // Passes second's two fields and then the three arguments, in that order, to the
            // five-argument function in first.
            case 7:
                ((kotlin.jvm.functions.Function5) firstValue).invoke(((SourceRecord) secondValue).first, ((SourceRecord) secondValue).second, (String) arg1, (Integer) arg2, (Integer) arg3);
                return unit;
            case 9: {
                DisplayCallback onModalAction = (DisplayCallback) firstValue;
                MutableObservableValue highlightedAction = (MutableObservableValue) secondValue;
                TabEntry tabIndex = (TabEntry) arg1;
                SlotComposer composer = (SlotComposer) arg2;
                int itemSize = ((Integer) arg3).intValue();
                // The same change-bit fill-in as kind 4, here for tabIndex: 4 if it changed, 2 if
                // not.
                if ((itemSize & 6) == 0) {
                    itemSize = itemSize | (composer.changed(tabIndex) ? 4 : 2);
                }
                if (composer.shouldExecute(itemSize & 1, (itemSize & 19) != 18 ? enabled : false)) {
                    // (flags << 3) & 112 moves tabIndex's change bits into bits 4 to 6 for render.
                    // For example, flags 4 gives 32 and flags 2 gives 16.
                    onModalAction.render(highlightedAction.getValue(), tabIndex, composer, (itemSize << 3) & 112);
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
            default:
                // Kinds 0, 8 and 10, and any unlisted value, fail only here at the first invoke,
                // never at construction.
                throw new IllegalArgumentException("DispatchingLambda kind " + this.kind + " is built in DispatchingLambda");
        }
    }
}
