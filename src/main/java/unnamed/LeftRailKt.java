/*
 * Draws a navigation rail with Jetpack Compose: a fixed-order column of entries for a pane, one
 * per mode, an optional multi entry, an optional phone entry and a closing country entry.
 * renderRail builds that item list, works out which entry should get focus, and keeps one
 * remembered HashMap of Deferred2 requesters, filled through deferredFor, so each entry can point
 * its up and down moves at its neighbours. renderRail then draws each entry through renderItem, or
 * renderCountryItem for the last one, passing shared SwitchState, click callbacks and focus
 * callbacks. Every composable here opens a restart group and folds the caller's change bits with
 * its own comparisons into a dirty word. It skips its body when every parameter reports unchanged,
 * and stores a restart lambda that calls it again with the same arguments. rememberSwitchState
 * creates the SwitchState that the other methods read and keeps it in step with the active and
 * expanded flags.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.foundation.shape.CornerBasedShape;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.CompositionLocalMap;

import app.norverio.R;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.CompositionLocalsKt;
import kotlinx.coroutines.CoroutineScope;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Holds only static composables and shared styling values, so the class itself is never
 * instantiated.
 */
public abstract class LeftRailKt {
    /**
     * Body font with the title weight applied; built once in the static block.
     */
    public static final TypeRole titleStyle;
    /**
     * Same body font as titleStyle, but with the subtitle weight.
     */
    public static final TypeRole subtitleStyle;
    /**
     * Full-height modifier with a fixed rail width, prepared once so each use shares one instance.
     */
    public static final Combinable railWidthModifier;
    /**
     * Border drawn around a selected entry by renderItem and renderCountryItem; a focused entry
     * replaces it with BorderSpec.DEFAULT.
     */
    public static final BorderSpec selectedIndicator;

    static {
        // Both text styles derive from this one base role, so changing it moves title and subtitle
        // together.
        TypeRole baseRole = FontFamilies.body;
        titleStyle = FontFamilies.styleWith(baseRole, FontWeights.titleWeight);
        subtitleStyle = FontFamilies.styleWith(baseRole, FontWeights.subtitleWeight);
        Combinable fillHeight = Modifiers.fillMaxHeight(Modifiers.base);
        float iconSize = LayoutDimens.railMarkStart;
        // Width 184 is applied after the full-height modifier, so the rail spans the parent's
        // height at that fixed width.
        railWidthModifier = SizeModifiers.width(fillHeight, 184.0F);
        selectedIndicator = new BorderSpec(LayoutDimens.railIndicatorWidth, PlayerStrings.ColorSecondary);
    }

    /**
     * Draws a medium-shaped box in the active colour over departingState's own modifier, with a
     * ProgressAction built from switchState attached through ShellModifiers.layer, and tags it for
     * tests.
     */
    public static final void renderDepartingFill(DepartingState departingState, SwitchState switchState, Composer composer, int changed) {
        // The restart group lets the runtime recompose just this call; the matching
        // endRestartGroup must run on both the execute and the skip path.
        composer.startRestartGroup(1629747129);
        int dirty;
        // Bits 1–2 of changed carry what the caller already knows about departingState; only when
        // they are zero does the composer compare it itself, storing 4 for changed or 2 for
        // unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(departingState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The switchState slot sits three bits higher, so its answers are 32 (changed) and 16
        // (unchanged).
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(switchState) ? 32 : 16;
        }
        int flagSet = 1;
        // Masking with 0x13 keeps bit 0 and both slots; the value 18 means departingState reported
        // 2 and switchState reported 16, so the body may be skipped. Any other mix, for example 4
        // | 16 = 20, forces it to run.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Combinable modifier = departingState.getModifier();
            // The remembered action is rebuilt only when the switchState slot reads exactly 32,
            // the changed answer.
            int switchChanged = (dirty & 0x70) != 32 ? 0 : flagSet;
            Object remembered = composer.rememberedValue();
            // EMPTY marks a slot that was never written, so the first composition always creates
            // the ProgressAction.
            if (switchChanged != 0 || remembered == ComposerConstants.EMPTY) {
                remembered = new ProgressAction(switchState, (byte) 12);
                composer.updateRememberedValue(remembered);
            }
            BoxLayouts.box(CursorUtils.testTag(ComposeHelpers.background(ShellModifiers.layer(modifier, (Invokable) remembered), PlayerStrings.ColorActive, ShapeTokens.medium), "leftRail.departingFill"), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup gives null when nothing in the body was read in a way that needs
        // recomposing, and then no restart lambda is stored.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The lambda keeps the original changed value, not dirty, so a restart re-derives the
            // bits from scratch.
            scope.block = new SwitchedAction(departingState, switchState, changed, (byte) 3);
        }
    }

    /**
     * Builds the whole rail: resolves default arguments, builds the ordered item list, picks a
     * focus target, installs back and key handling, then lays out a box holding the brand mark,
     * the optional brand label and every entry. The defaults word marks omitted trailing
     * parameters: bit 0x80 is the modifier and bits 0x100 to 0x2000 cover the optional callbacks
     * and the focus key.
     */
    public static final void renderRail(RailModel model, SwitchState switchState, Invokable onModeSelected, Supplier2 onPaneClick, Supplier2 onCountryClick, Supplier2 onExit, Supplier2 onBack, Combinable modifier, Supplier2 onPhoneClick, Supplier2 onMultiClick, Supplier2 onSecondaryAction,
            Invokable onItemFocused, Invokable onFocusChanged, int focusRequestKey, Composer composer, int changed, int changed1, int defaults) {
        // Model fields are read once into locals, so every later use in this pass sees the same
        // snapshot.
        boolean visible = model.visible;
        boolean expanded = model.expanded;
        RailItem targetItem = model.targetItem;
        Mode mode = model.mode;
        String phoneNumber = model.phoneNumber;
        // showMulti becomes 0 or 1, so the value works both as a flag and as an index offset; the
        // phone index below adds it to skip over the multi entry.
        int multiCount = model.showMulti ? 1 : 0;
        List modes = model.modes;
        composer.startRestartGroup(1050536353);
        int dirtyLow;
        // Each parameter owns a three-bit slot in the change word; the first seven go into dirty,
        // starting with model in bits 1–2.
        if ((changed & 6) == 0) {
            dirtyLow = (composer.changed(model) ? 4 : 2) | changed;
        } else {
            dirtyLow = changed;
        }
        int flag16 = 16;
        if ((changed & 0x30) == 0) {
            dirtyLow |= composer.changed(switchState) ? 32 : 16;
        }
        int flag128 = 128;
        if ((changed & 0x180) == 0) {
            dirtyLow |= composer.changedInstance(onModeSelected) ? 256 : 128;
        }
        int flag1024 = 1024;
        // onPaneClick lands in the 0x1c00 slot; this position matters because the pane call below
        // shifts it down into renderItem's onClick slot.
        int dirty = (changed & 0xc00) == 0 ? dirtyLow | (composer.changedInstance(onPaneClick) ? 2048 : 1024) : dirtyLow;
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onCountryClick) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changedInstance(onExit) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedInstance(onBack) ? 1048576 : 524288;
        }
        // When the modifier was omitted, its slot is set to 0xC00000 so it is never compared, and
        // the identity modifier is used later.
        int modifierDefault = defaults & 0x80;
        int modifierFlag = 12582912;
        if (modifierDefault == 0) {
            if ((changed & 0xc00000) == 0) {
                modifierFlag = composer.changed(modifier) ? 8388608 : 4194304;
                dirty |= modifierFlag;
            }
        } else {
            dirty |= modifierFlag;
        }
        // An omitted phone callback is marked the same way and later becomes null instead of the
        // passed value.
        int phoneClickDefault = defaults & 0x100;
        if (phoneClickDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onPhoneClick) ? 67108864 : 33554432;
        }
        int multiClickDefault = defaults & 0x200;
        if (multiClickDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(onMultiClick) ? 536870912 : 268435456;
        }
        int secondaryDefault = defaults & 0x400;
        int dirty1;
        // Parameters past the seventh slot go into a second word, dirty1, beginning again at bits
        // 1–2 with onSecondaryAction.
        if (secondaryDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changedInstance(onSecondaryAction) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int itemFocusedDefault = defaults & 0x800;
        if (itemFocusedDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(onItemFocused) ? 32 : flag16;
        }
        int focusChangedDefault = defaults & 0x1000;
        if (focusChangedDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changedInstance(onFocusChanged) ? 256 : flag128;
        }
        // The focus key is an int, so changed(int) compares it by value.
        int keyDefault = defaults & 0x2000;
        if (keyDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changed(focusRequestKey) ? 2048 : flag1024;
        }
        Supplier2 secondaryAction;
        Supplier2 phoneClick;
        Invokable itemFocused;
        Supplier2 multiClick;
        Invokable focusChanged;
        Combinable railModifier;
        // 306783378 is the dirty mask with every parameter slot holding the unchanged answer and
        // bit 0 clear, and 1170 is the same for the four dirty1 slots. The body is skipped only
        // when both words match those patterns.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x493) != 1170)) {
            // Defaults are resolved only on the execute path; on the skip path the incoming values
            // are kept so the restart lambda sees them unchanged.
            Combinable base = IdentityModifier.INSTANCE;
            railModifier = modifierDefault != 0 ? base : modifier;
            Supplier2 phoneClickArg;
            if (phoneClickDefault != 0) {
                phoneClickArg = null;
            } else {
                phoneClickArg = onPhoneClick;
            }
            Supplier2 multiClickArg;
            if (multiClickDefault != 0) {
                multiClickArg = null;
            } else {
                multiClickArg = onMultiClick;
            }
            Supplier2 secondaryArg;
            if (secondaryDefault != 0) {
                secondaryArg = null;
            } else {
                secondaryArg = onSecondaryAction;
            }
            if (itemFocusedDefault != 0) {
                itemFocused = null;
            } else {
                itemFocused = onItemFocused;
            }
            Invokable focusChangedArg;
            if (focusChangedDefault != 0) {
                focusChangedArg = null;
            } else {
                focusChangedArg = onFocusChanged;
            }
            if (keyDefault != 0) {
                // An omitted focus key becomes 0, and that resolved value is what the restart
                // lambda captures.
                focusRequestKey = 0;
            }
            // Rail order: pane, one entry per mode, optional multi, optional phone, country.
            List itemBuilder = ComposeUtilKt.createList();
            // The pane is a singleton, so the same instance is both a list entry and the key for
            // its requester.
            PaneItem paneItem = PaneItem.INSTANCE;
            itemBuilder.add(paneItem);
            for (Mode itemMode : (List<Mode>) modes) {
                itemBuilder.add(new ModeItem(itemMode));
            }
            MultiItem multiItem = MultiItem.INSTANCE;
            // The multi entry is added only when showMulti was set; phone and country follow, so
            // list positions shift by multiCount.
            if (multiCount != 0) {
                itemBuilder.add(multiItem);
            }
            PhoneItem phoneItem = PhoneItem.INSTANCE;
            if (phoneNumber != null) {
                itemBuilder.add(phoneItem);
            }
            CountryItem countryItem = CountryItem.INSTANCE;
            itemBuilder.add(countryItem);
            // Worked example: two modes, multi shown and a phone number present give [pane, mode0,
            // mode1, multi, phone, country], size 6. The list always holds at least pane and
            // country.
            List items = ComposeUtilKt.makeImmutable(itemBuilder);
            RailItem currentItem = model.getCurrentItem();
            // One requester map lives for the life of this call site and is shared by every entry,
            // the focus effects and deferredFor; it is created only when the slot is still EMPTY.
            Object rememberedMap = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (rememberedMap == empty) {
                rememberedMap = new HashMap<>();
                composer.updateRememberedValue(rememberedMap);
            }
            HashMap requesters = (HashMap) rememberedMap;
            // The mode's ordinal is compared rather than the mode object, so switching the active
            // mode counts as a change even if the value is reused.
            boolean indexInputsChanged = composer.changed(items) | composer.changed(mode.ordinal()) | composer.changed(currentItem) | composer.changed(targetItem);
            Object rememberedIndex = composer.rememberedValue();
            if (indexInputsChanged || rememberedIndex == empty) {
                // Focus goes to the target item, else the current item, else the active mode, else the first item.
                Integer targetIndex;
                // indexOf returns -1 when the target is not in the current list, for example when
                // phone was removed; that case is mapped to null so it drops to the next choice.
                if (targetItem != null) {
                    int targetPosition = items.indexOf(targetItem);
                    targetIndex = targetPosition;
                    if (targetPosition < 0) {
                        targetIndex = null;
                    }
                } else {
                    targetIndex = null;
                }
                int currentPosition = items.indexOf(currentItem);
                Integer currentIndex = currentPosition;
                if (currentPosition < 0) {
                    currentIndex = null;
                }
                // Scans for the first ModeItem whose mode equals the active mode. With [pane, A,
                // B, country] and mode B the loop stops at 2; with no match it ends at -1.
                ListIterator iterator = items.listIterator(0);
                int focusIndex = 0;
                while (true) {
                    ListIterator itemIterator = iterator;
                    if (!itemIterator.hasNext()) {
                        focusIndex = -1;
                        break;
                    }
                    RailItem candidate = (RailItem) itemIterator.next();
                    if (candidate instanceof ModeItem && ((ModeItem) candidate).mode == mode) {
                        break;
                    }
                    focusIndex++;
                }
                // The order is target, then current, then the matching mode, then index 0, the
                // pane, which is in the list in every case.
                if (targetIndex != null) {
                    focusIndex = targetIndex;
                } else if (currentIndex != null) {
                    focusIndex = currentIndex;
                } else if (focusIndex < 0) {
                    focusIndex = 0;
                }
                // The index is stored boxed in the slot; on later passes it is read back as a
                // Number.
                rememberedIndex = focusIndex;
                composer.updateRememberedValue(rememberedIndex);
            }
            // elementAtOrNull returns null instead of throwing when the stored index falls outside
            // the list.
            RailItem focusedItem = (RailItem) CollectionUtils.elementAtOrNull(((Number) rememberedIndex).intValue(), items);
            boolean editing;
            // Editing requires both flags; a rail that is expanded but hidden, or visible but
            // collapsed, is not editing.
            if (expanded && visible) {
                editing = true;
            } else {
                editing = false;
            }
            // Whether the rail as a whole holds focus, starting false; RailFocusAction below
            // receives this state.
            Object rememberedFocused = composer.rememberedValue();
            if (rememberedFocused == empty) {
                rememberedFocused = KClassUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedFocused);
            }
            MutableState railFocused = (MutableState) rememberedFocused;
            // Pending focus target, starting null; the focus effect, the sync effect and the
            // per-item focus action all receive this same state.
            Object rememberedPending = composer.rememberedValue();
            if (rememberedPending == empty) {
                rememberedPending = KClassUtils.mutableStateOf(null);
                composer.updateRememberedValue(rememberedPending);
            }
            MutableState pendingFocus = (MutableState) rememberedPending;
            Object rememberedCounter = composer.rememberedValue();
            // The counter is created through rememberCounter with an initial -1 only while the
            // slot is empty; after that the stored counter is reused.
            Counter focusCounter = (Counter) (rememberedCounter == empty ? HashUtils.rememberCounter(-1, composer) : rememberedCounter);
            // The back handler is enabled only while editing. Shifting right by 15 moves the
            // onBack slot from 0x380000 down to 0x70, where the handler expects its second
            // parameter's bits.
            BackHandlers.backHandler(editing, onBack, composer, dirty >> 15 & 0x70, 0);
            // focusToken and focusRequestKey are effect keys, so a new token or key restarts the
            // focus effect even when editing and focusedItem stay the same.
            Object[] effectKeys = {editing, focusedItem, model.focusToken, focusRequestKey};
            // The RetryLoop2 instance is rebuilt only on editing, focusedItem or requesters
            // changes; a token or key change restarts the effect with the stored instance.
            boolean focusEffectChanged = composer.changed(editing) | composer.changed(focusedItem) | composer.changedInstance(requesters);
            Object rememberedFocusEffect = composer.rememberedValue();
            if (focusEffectChanged || rememberedFocusEffect == empty) {
                rememberedFocusEffect = new RetryLoop2(editing, focusedItem, pendingFocus, focusCounter, requesters, null);
                composer.updateRememberedValue(rememberedFocusEffect);
            }
            ComposeUtilKt.rememberEffectArray(effectKeys, (SuspendFunction2) rememberedFocusEffect, composer);
            Boolean editingKey = editing;
            // The (dirty & 0xe) == 4 term is the model slot reporting changed; the sync also
            // depends on the list and on focusedItem.
            boolean syncChanged = composer.changed(editing) | composer.changedInstance(items) | (dirty & 0xe) == 4 | composer.changed(focusedItem) | composer.changedInstance(requesters);
            Object rememberedSync = composer.rememberedValue();
            boolean editingState;
            if (!syncChanged && rememberedSync != empty) {
                editingState = editing;
            } else {
                // editingState is set only here or in the branch above, so later code reads one
                // value whichever branch ran.
                RailFocusSync sync = new RailFocusSync(editingState = editing, items, model, focusedItem, pendingFocus, focusCounter, requesters, null);
                composer.updateRememberedValue(sync);
                rememberedSync = sync;
            }
            // This effect restarts only when editing or the item list changes; a model change
            // alone rebuilds the lambda but does not restart it.
            ComposeUtilKt.rememberEffect(editingKey, items, (SuspendFunction2) rememberedSync, composer);
            // (dirty1 & 0x70) == 32 is the onItemFocused slot reporting changed.
            boolean focusActionChanged = composer.changedInstance(items) | (dirty1 & 0x70) == 32;
            Object rememberedFocusAction = composer.rememberedValue();
            if (focusActionChanged || rememberedFocusAction == empty) {
                // The same ListAction is given to every entry's focus wrapper below, so all
                // entries report focus through one shared pending state and counter; itemFocused
                // may be null when omitted.
                rememberedFocusAction = new ListAction(items, itemFocused, pendingFocus, focusCounter, (byte) 1);
                composer.updateRememberedValue(rememberedFocusAction);
            }
            Invokable focusItemAction = (Invokable) rememberedFocusAction;
            String paneTitle = ResourcesKt.stringResource(R.string.rail_pane_title, composer);
            String searchLabel = ResourcesKt.stringResource(R.string.rail_search_label, composer);
            String brandName = ResourcesKt.stringResource(R.string.rail_brand_name, composer);
            Combinable semanticsModifier;
            // Three semantics cases: hidden gets a NoopAction, expanded gets the pane title,
            // collapsed gets none. Each branch has its own replace group key so slots from one
            // branch are not reused by another; the collapsed branch still opens and closes a
            // group to keep the structure matched.
            if (!visible) {
                composer.startReplaceGroup(248237190);
                Object rememberedHidden = composer.rememberedValue();
                if (rememberedHidden == empty) {
                    rememberedHidden = new NoopAction((byte) 26);
                    composer.updateRememberedValue(rememberedHidden);
                }
                semanticsModifier = SemanticsModifiers.semantics(base, false, (Invokable) rememberedHidden);
                composer.end(false);
            } else if (expanded) {
                composer.startReplaceGroup(248239584);
                boolean titleChanged = composer.changed(paneTitle);
                Object rememberedTitle = composer.rememberedValue();
                // Rebuilt when the resolved pane title string changes.
                if (titleChanged || rememberedTitle == empty) {
                    rememberedTitle = new TitleAction(paneTitle, (byte) 4);
                    composer.updateRememberedValue(rememberedTitle);
                }
                semanticsModifier = SemanticsModifiers.semantics(base, false, (Invokable) rememberedTitle);
                composer.end(false);
            } else {
                composer.startReplaceGroup(248243081);
                composer.end(false);
                semanticsModifier = base;
            }
            // Order matters: the caller's modifier comes first, then the fill, then the semantics
            // chosen above.
            Combinable layerModifier = railModifier.combine(Modifiers.filled).combine(semanticsModifier);
            // 256 is the changed answer for the onFocusChanged slot in dirty1.
            int focusChangedFlag = (dirty1 & 0x380) == 256 ? 1 : 0;
            Object rememberedFocusChanged = composer.rememberedValue();
            MutableState focusState;
            if (focusChangedFlag == 0 && rememberedFocusChanged != empty) {
                focusState = railFocused;
                focusChanged = focusChangedArg;
            } else {
                // The action receives both the resolved onFocusChanged callback, which may be
                // null, and the railFocused state it shares with the key filter below.
                rememberedFocusChanged = new RailFocusAction(focusChanged = focusChangedArg, focusState = railFocused);
                composer.updateRememberedValue(rememberedFocusChanged);
            }
            Combinable focusModifier = FlowBuilder.onDraw(layerModifier, (Invokable) rememberedFocusChanged);
            // The filter is rebuilt when editing, onSecondaryAction ((dirty1 & 0xe) == 4) or
            // onExit ((dirty & 0x70000) == 131072) changes.
            boolean keyFilterChanged = composer.changed(editingState) | (dirty1 & 0xe) == 4 | (dirty & 0x70000) == 131072;
            Object rememberedKeyFilter = composer.rememberedValue();
            if (!keyFilterChanged && rememberedKeyFilter != empty) {
                secondaryAction = secondaryArg;
            } else {
                // The filter receives railFocused through focusState, tying key handling to the
                // rail-level focus flag.
                rememberedKeyFilter = new KeyEventFilter(editingState, secondaryAction = secondaryArg, onExit, focusState);
                composer.updateRememberedValue(rememberedKeyFilter);
            }
            // The key filter goes on the modifier that already carries the focus action, and the
            // whole chain is tagged for tests as the rail layer.
            Combinable layer = CursorUtils.testTag(HomeModifiers.onPreviewKeyEvent(focusModifier, (Invokable) rememberedKeyFilter), "leftRail.layer");
            // From here the box node is emitted inline: a top-start measure policy, the current
            // composition locals, the compound key hash and the materialized modifier are set on
            // the node in this order.
            MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(CommonUtils3.TopStart, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.currentLocalMap();
            Combinable materialized = ScopeUtils.materializeModifier(composer, layer);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = Layout2.CONSTRUCTOR;
            // A new node is created only while inserting for the first time; on later passes the
            // existing node is reused.
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeUpdater.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, boxPolicy);
            Function2 setLocals = NodeUpdater.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer hashKey = keyHash;
            Function2 setHash = NodeUpdater.SET_KEY_HASH;
            NodeUpdater.set(setHash, composer, hashKey);
            // Pending updates are applied before the modifier is set, so the modifier sees the
            // node's locals and key hash already in place.
            NodeUpdater.applyPending(composer);
            Function2 setModifier = NodeUpdater.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            Painter brandPainter = EffectsAndCollections.painterResource(R.drawable.ic_norverio_brand_mark, composer);
            // The mark sits at (railMarkStart, 31.75) with size 22, the same vertical offset and
            // height the brand label uses below.
            Combinable brandModifier = SizeModifiers.size(OffsetModifiers.offset(base, LayoutDimens.railMarkStart, 31.75F), 22.0F);
            Object rememberedBrandSemantics = composer.rememberedValue();
            if (rememberedBrandSemantics == empty) {
                rememberedBrandSemantics = new NoopAction((byte) 27);
                composer.updateRememberedValue(rememberedBrandSemantics);
            }
            PainterImages.image(brandPainter, CursorUtils.testTag(SemanticsModifiers.semantics(brandModifier, false, (Invokable) rememberedBrandSemantics), "leftRail.brandMark"), null, null, 0.0F, composer, 56, 120);
            // The brand label is drawn only while switchState is active; the inactive branch opens
            // an empty group with its own key to keep the group structure matched.
            if (switchState.isActive()) {
                composer.startReplaceGroup(-1979102448);
                Combinable labelArea = SizeModifiers.height(OffsetModifiers.offset(base, LayoutDimens.railNameStart, 31.75F), 22.0F);
                // Same test as in renderDepartingFill: only the changed answer, 32, in the
                // switchState slot rebuilds the ProgressAction.
                int switchChanged = (dirty & 0x70) == 32 ? 1 : 0;
                Object rememberedProgress = composer.rememberedValue();
                if (switchChanged != 0 || rememberedProgress == empty) {
                    rememberedProgress = new ProgressAction(switchState, (byte) 5);
                    composer.updateRememberedValue(rememberedProgress);
                }
                Combinable labelPointer = ShellModifiers.layer(labelArea, (Invokable) rememberedProgress);
                Object rememberedLabelSemantics = composer.rememberedValue();
                if (rememberedLabelSemantics == empty) {
                    rememberedLabelSemantics = new NoopAction((byte) 28);
                    composer.updateRememberedValue(rememberedLabelSemantics);
                }
                Combinable labelModifier = SemanticsModifiers.semantics(labelPointer, false, (Invokable) rememberedLabelSemantics);
                MeasurePolicy labelPolicy = BoxLayouts.boxPolicy(CommonUtils3.Center, false);
                int labelHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap labelLocals = composer.currentLocalMap();
                Combinable labelMaterialized = ScopeUtils.materializeModifier(composer, labelModifier);
                composer.startReusableNode();
                // The label gets its own centred box node, created or reused on the same rule as
                // the outer box.
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, labelPolicy);
                NodeUpdater.set(setLocals, composer, labelLocals);
                NodeUpdater.set(setHash, composer, Integer.valueOf(labelHash));
                NodeUpdater.set(setModifier, composer, labelMaterialized);
                CardTexts.show(brandName, FontFamilies.label, PlayerStrings.ColorSecondary, CursorUtils.testTag(base, "leftRail.brandLabel"), 1, 0, null, composer, 27648, 96);
                // end(true) closes the label node and end(false) closes its replace group; the two
                // calls must stay in this order.
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1978311545);
                composer.end(false);
            }
            float paneTop = LayoutDimens.railPaneTop;
            VectorIcon searchIcon = VectorIcon.Search;
            float paneInset = LayoutDimens.railPaneInset;
            String paneSubtitle = model.paneSubtitle;
            // A pane entry is selected when the model's current item is the pane.
            boolean paneSelected = currentItem.equals(paneItem);
            boolean paneExpanded = model.expanded;
            boolean paneVisible = model.visible;
            boolean paneFocusChanged = composer.changed(focusItemAction);
            Object rememberedPaneFocus = composer.rememberedValue();
            if (paneFocusChanged || rememberedPaneFocus == empty) {
                // ItemAction wraps the shared focusItemAction for the pane; it is rebuilt only
                // when that action instance changes.
                rememberedPaneFocus = new ItemAction(focusItemAction, (byte) 3);
                composer.updateRememberedValue(rememberedPaneFocus);
            }
            Supplier2 paneFocused = (Supplier2) rememberedPaneFocus;
            // deferredFor returns the requester already in the map for this item, or creates and
            // stores one.
            Deferred2 paneRequester = deferredFor(requesters, paneItem);
            Deferred2 emptyRequester = Deferred2.Empty;
            // The pane's down neighbour is list index 1, the first mode when modes exist. Because
            // the list always holds pane and country, index 1 exists.
            RailItem secondItem = (RailItem) CollectionUtils.elementAtOrNull(1, items);
            Deferred2 paneDown = secondItem != null ? deferredFor(requesters, secondItem) : emptyRequester;
            // These shifts move the caller's knowledge into renderItem's slots: switchState stays
            // at 0x70, onPaneClick moves from 0x1c00 down to 0x380 (onClick), and
            // onSecondaryAction moves from dirty1's 0xe up to 0x1c00.
            int switchFlags = dirty & 0x70;
            int secondaryFlags = dirty1 << 9 & 0x1c00;
            // changed 6 marks the item slot static, since the pane is a singleton; the pane passes
            // 0 as the role, while modes pass 4.
            renderItem(paneItem, paneTop, searchIcon, searchIcon, paneInset, searchLabel, paneSubtitle, 0, paneSelected, paneExpanded, paneVisible, switchState, onPaneClick, secondaryAction, paneFocused, paneRequester, emptyRequester, paneDown, composer, 6,
                    switchFlags | dirty >> 3 & 0x380 | secondaryFlags);
            int modeCount = modes.size();
            // The replace group wraps the whole loop; each mode then gets a movable group keyed by
            // its mode, so an entry's remembered state follows its mode if the list is reordered.
            composer.startReplaceGroup(490406374);
            Iterator modeIterator = modes.iterator();
            int index = 0;
            while (modeIterator.hasNext()) {
                Object next = modeIterator.next();
                int nextIndex = index + 1;
                // Guards the running index against wrapping past Integer.MAX_VALUE before it is
                // used as a position.
                if (index < 0) {
                    ComposeUtilKt.throwIndexOverflow();
                    throw null;
                }
                Mode itemMode = (Mode) next;
                ModeItem modeItem = new ModeItem(itemMode);
                composer.startMovableGroup(-854590992, itemMode);
                float firstTop = LayoutDimens.railModesTop;
                // The top grows linearly: the mode at loop index 2 sits at railModesTop + 2 ×
                // railEntryStep.
                float modeTop = LayoutDimens.railEntryStep * index + firstTop;
                int ordinal = itemMode.ordinal();
                VectorIcon icon;
                // Only ordinals 0 to 3 have icons; any other ordinal calls Unreachable.fail() and
                // returns without drawing.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                Unreachable.fail();
                                return;
                            }
                            icon = VectorIcon.Copy;
                        } else {
                            icon = VectorIcon.Monitor;
                        }
                    } else {
                        icon = VectorIcon.Table;
                    }
                } else {
                    icon = VectorIcon.Broadcast;
                }
                // The selected icon follows the same ordinal order with a second set, shown when
                // the entry is selected or focused.
                int selectedOrdinal = itemMode.ordinal();
                VectorIcon selectedIcon;
                if (selectedOrdinal != 0) {
                    if (selectedOrdinal != 1) {
                        if (selectedOrdinal != 2) {
                            if (selectedOrdinal != 3) {
                                Unreachable.fail();
                                return;
                            }
                            selectedIcon = VectorIcon.Duplicate;
                        } else {
                            selectedIcon = VectorIcon.Folder;
                        }
                    } else {
                        selectedIcon = VectorIcon.Dashboard;
                    }
                } else {
                    selectedIcon = VectorIcon.BroadcastAlt;
                }
                float modeInset = LayoutDimens.railModeInset;
                String modeLabel = SearchOrigins.label(itemMode, composer);
                // The spoken label gets the 1-based position and the count, so the second of three
                // modes passes (label, 2, 3).
                String spokenLabel = ResourcesKt.stringResourceWithArgs(R.string.mode_spoken, new Object[]{SearchOrigins.label(itemMode, composer), nextIndex, modeCount}, composer);
                boolean modeSelected = currentItem.equals(modeItem);
                boolean itemExpanded = model.expanded;
                boolean itemVisible = model.visible;
                int savedDirty;
                // The click wrapper is rebuilt when the onModeSelected slot reports changed (256
                // in the 0x380 slot) or the mode's ordinal changes.
                boolean clickChanged = ((savedDirty = dirty) & 0x380) == 256 | composer.changed(itemMode.ordinal());
                Object rememberedClick = composer.rememberedValue();
                if (clickChanged || rememberedClick == empty) {
                    rememberedClick = new ItemClickAction(onModeSelected, itemMode, (byte) 22);
                    composer.updateRememberedValue(rememberedClick);
                }
                Supplier2 modeClick = (Supplier2) rememberedClick;
                // A new ModeItem is built each pass, so this comparison depends on ModeItem
                // equality.
                boolean modeFocusChanged = composer.changed(focusItemAction) | composer.changed(modeItem);
                Object rememberedModeFocus = composer.rememberedValue();
                if (modeFocusChanged || rememberedModeFocus == empty) {
                    rememberedModeFocus = new ItemClickAction(focusItemAction, modeItem, (byte) 23);
                    composer.updateRememberedValue(rememberedModeFocus);
                }
                Supplier2 modeFocused = (Supplier2) rememberedModeFocus;
                Deferred2 modeRequester = deferredFor(requesters, modeItem);
                // Mode i sits at list index i + 1, so items.get(i) is the entry just above; for
                // the first mode that is the pane.
                Deferred2 upRequester = deferredFor(requesters, (RailItem) items.get(index));
                // index becomes i + 2 only for the lookup of the entry below; it is set back to
                // nextIndex right after the call, so the loop still advances by one.
                index += 2;
                RailItem below = (RailItem) CollectionUtils.elementAtOrNull(index, items);
                renderItem(modeItem, modeTop, icon, selectedIcon, modeInset, modeLabel, spokenLabel, 4, modeSelected, itemExpanded, itemVisible, switchState, modeClick, secondaryAction, modeFocused, modeRequester, upRequester,
                        below != null ? deferredFor(requesters, below) : Deferred2.Empty, composer, 0, switchFlags | secondaryFlags);
                composer.end(false);
                index = nextIndex;
                dirty = savedDirty;
            }
            composer.end(false);
            if (multiCount != 0) {
                composer.startReplaceGroup(-1975867536);
                // Without a phone entry the multi entry takes the phone's vertical slot, so the
                // country entry keeps the same gap below it.
                float multiTop = phoneNumber != null ? LayoutDimens.railMultiTop : LayoutDimens.railPhoneTop;
                VectorIcon multiIcon = VectorIcon.MobileDevice;
                float multiInset = LayoutDimens.railMultiInset;
                String multiLabel = ResourcesKt.stringResource(R.string.rail_multi_label, composer);
                String multiDescription = ResourcesKt.stringResource(R.string.rail_multi_description, composer);
                boolean multiSelected = currentItem.equals(multiItem);
                boolean itemExpanded = model.expanded;
                boolean itemVisible = model.visible;
                // 536870912 is the changed answer in the onMultiClick slot.
                int multiClickFlag = (dirty & 0x70000000) == 536870912 ? 1 : 0;
                Object rememberedMultiClick = composer.rememberedValue();
                if (multiClickFlag == 0 && rememberedMultiClick != empty) {
                    multiClick = multiClickArg;
                } else {
                    rememberedMultiClick = new ToggleAction(multiClick = multiClickArg, (byte) 4);
                    composer.updateRememberedValue(rememberedMultiClick);
                }
                Supplier2 multiClickAction = (Supplier2) rememberedMultiClick;
                boolean multiFocusChanged = composer.changed(focusItemAction);
                Object rememberedMultiFocus = composer.rememberedValue();
                if (multiFocusChanged || rememberedMultiFocus == empty) {
                    rememberedMultiFocus = new ItemAction(focusItemAction, (byte) 0);
                    composer.updateRememberedValue(rememberedMultiFocus);
                }
                Supplier2 multiFocused = (Supplier2) rememberedMultiFocus;
                Deferred2 multiRequester = deferredFor(requesters, multiItem);
                // Multi sits at index modeCount + 1, so index modeCount is the last mode, or the
                // pane when there are no modes; modeCount + 2 is the phone or the country.
                Deferred2 multiUp = deferredFor(requesters, (RailItem) items.get(modeCount));
                RailItem multiBelow = (RailItem) CollectionUtils.elementAtOrNull(modeCount + 2, items);
                renderItem(multiItem, multiTop, multiIcon, multiIcon, multiInset, multiLabel, multiDescription, 0, multiSelected, itemExpanded, itemVisible, switchState, multiClickAction, secondaryAction, multiFocused, multiRequester, multiUp,
                        multiBelow != null ? deferredFor(requesters, multiBelow) : Deferred2.Empty, composer, 6, switchFlags | secondaryFlags);
                composer.end(false);
            } else {
                multiClick = multiClickArg;
                composer.startReplaceGroup(-1974676857);
                composer.end(false);
            }
            List allItems;
            if (phoneNumber != null) {
                composer.startReplaceGroup(-1974603263);
                float phoneTop = LayoutDimens.railPhoneTop;
                VectorIcon phoneIcon = VectorIcon.Phone;
                // Phone index = modes + pane + multi flag. With two modes and multi shown that is
                // 4; the entry above is index 3, and after the increment index 5 is the country.
                int phoneIndex = modeCount + 1 + multiCount;
                float phoneInset = LayoutDimens.railPhoneInset;
                String phoneLabel = ResourcesKt.stringResource(R.string.rail_phone_label, composer);
                boolean phoneSelected = currentItem.equals(phoneItem);
                boolean itemExpanded = model.expanded;
                boolean itemVisible = model.visible;
                // 67108864 is the changed answer in the onPhoneClick slot.
                int phoneClickFlag = (dirty & 0xe000000) == 67108864 ? 1 : 0;
                Object rememberedPhoneClick = composer.rememberedValue();
                if (phoneClickFlag == 0 && rememberedPhoneClick != empty) {
                    phoneClick = phoneClickArg;
                } else {
                    rememberedPhoneClick = new ToggleAction(phoneClick = phoneClickArg, (byte) 5);
                    composer.updateRememberedValue(rememberedPhoneClick);
                }
                Supplier2 phoneClickAction = (Supplier2) rememberedPhoneClick;
                boolean phoneFocusChanged = composer.changed(focusItemAction);
                Object rememberedPhoneFocus = composer.rememberedValue();
                if (phoneFocusChanged || rememberedPhoneFocus == empty) {
                    rememberedPhoneFocus = new ItemAction(focusItemAction, (byte) 1);
                    composer.updateRememberedValue(rememberedPhoneFocus);
                }
                Supplier2 phoneFocused = (Supplier2) rememberedPhoneFocus;
                Deferred2 phoneRequester = deferredFor(requesters, phoneItem);
                Deferred2 phoneUp = deferredFor(requesters, (RailItem) items.get(phoneIndex - 1));
                phoneIndex++;
                RailItem phoneBelow = (RailItem) CollectionUtils.elementAtOrNull(phoneIndex, items);
                Deferred2 phoneDown = phoneBelow != null ? deferredFor(requesters, phoneBelow) : Deferred2.Empty;
                allItems = items;
                renderItem(phoneItem, phoneTop, phoneIcon, phoneIcon, phoneInset, phoneLabel, phoneNumber, 0, phoneSelected, itemExpanded, itemVisible, switchState, phoneClickAction, secondaryAction, phoneFocused, phoneRequester, phoneUp, phoneDown, composer, 6,
                        switchFlags | secondaryFlags);
                composer.end(false);
            } else {
                phoneClick = phoneClickArg;
                allItems = items;
                composer.startReplaceGroup(-1973551929);
                composer.end(false);
            }
            // Both phone branches assign allItems the same list, so the size here is that of
            // items.
            int itemCount = allItems.size();
            String countryTitle = model.countryTitle;
            String countryDescription = model.countryDescription;
            boolean countrySelected = currentItem.equals(countryItem);
            boolean countryExpanded = model.expanded;
            boolean countryVisible = model.visible;
            boolean countryFocusChanged = composer.changed(focusItemAction);
            Object rememberedCountryFocus = composer.rememberedValue();
            if (countryFocusChanged || rememberedCountryFocus == empty) {
                rememberedCountryFocus = new ItemAction(focusItemAction, (byte) 2);
                composer.updateRememberedValue(rememberedCountryFocus);
            }
            Supplier2 countryFocused = (Supplier2) rememberedCountryFocus;
            Deferred2 countryRequester = deferredFor(requesters, countryItem);
            // The country is always the last entry, so the entry above it is at size - 2; the list
            // holds at least two entries, so this index exists.
            RailItem aboveCountry = (RailItem) CollectionUtils.elementAtOrNull(itemCount - 2, allItems);
            // The shifts place the caller's bits into renderCountryItem's slots: switchState from
            // 0x70 to 0x70000, onCountryClick from 0xe000 to 0x380000, and onSecondaryAction from
            // dirty1's 0xe to 0x1c00000.
            renderCountryItem(countryTitle, countryDescription, countrySelected, countryExpanded, countryVisible, switchState, onCountryClick, secondaryAction, countryFocused, countryRequester,
                    aboveCountry != null ? deferredFor(requesters, aboveCountry) : Deferred2.Empty, composer,
                    dirty << 12 & 0x70000 | dirty << 6 & 0x380000 | dirty1 << 21 & 0x1c00000);
            // Closes the outer box node opened before the brand mark.
            composer.end(true);
        } else {
            // On skip, locals take the incoming arguments so the restart lambda below gets the
            // same values the caller passed.
            composer.skipToGroupEnd();
            railModifier = modifier;
            phoneClick = onPhoneClick;
            multiClick = onMultiClick;
            secondaryAction = onSecondaryAction;
            itemFocused = onItemFocused;
            focusChanged = onFocusChanged;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The lambda captures values resolved on the execute path, such as the identity
            // modifier or a focus key of 0, together with the original change and default words.
            scope.block = new RailRecomposer(model, switchState, onModeSelected, onPaneClick, onCountryClick, onExit, onBack, railModifier, phoneClick, multiClick, secondaryAction, itemFocused, focusChanged, focusRequestKey, changed, changed1, defaults);
        }
    }

    /**
     * Get-or-create lookup in the shared requester map, so an entry and its neighbours end up
     * holding the same Deferred2 instance. HashMap lookups use the key's equals and hashCode, so a
     * freshly built ModeItem finds an earlier entry only if ModeItem defines value equality.
     */
    public static final Deferred2 deferredFor(HashMap map, RailItem railItem) {
        Deferred2 deferred2 = (Deferred2) map.get(railItem);
        if (deferred2 != null) {
            return deferred2;
        }
        Deferred2 deferred22 = new Deferred2();
        map.put(railItem, deferred22);
        return deferred22;
    }

    /**
     * Draws one rail entry at a fixed x of 48 and the given top. It tracks its own focus state,
     * picks colours and icon from the selected and focused flags, wires up and down focus
     * neighbours through the requesters, and hands the result to BannerSurface.render.
     */
    public static final void renderItem(RailItem item, float top, VectorIcon icon, VectorIcon selectedIcon, float contentInset, String title, String description, int role, boolean selected,
            boolean expanded, boolean visible, SwitchState switchState, Supplier2 onClick, Supplier2 onSecondaryAction, Supplier2 onFocused, Deferred2 requester, Deferred2 upRequester, Deferred2 downRequester, Composer composer, int changed, int changed1) {
        composer.startRestartGroup(-1658341515);
        // Only the item slot honours the caller's bits; top through expanded are compared on every
        // call and OR-ed in.
        int dirtyItem = (changed & 6) == 0 ? changed | (composer.changed(item) ? 4 : 2) : changed;
        boolean topChanged = composer.changed(top);
        int flag16 = 16;
        int dirtyTop = dirtyItem | (topChanged ? 32 : 16);
        boolean iconChanged = composer.changed(icon);
        int flag128 = 128;
        int dirtyIcon = dirtyTop | (iconChanged ? 256 : 128);
        boolean selectedIconChanged = composer.changed(selectedIcon);
        int flag1024 = 1024;
        int dirtySelectedIcon = dirtyIcon | (selectedIconChanged ? 2048 : 1024);
        boolean insetChanged = composer.changed(contentInset);
        int flag8192 = 8192;
        int dirtyInset = dirtySelectedIcon | (insetChanged ? 16384 : 8192);
        boolean titleChanged = composer.changed(title);
        int flag65536 = 65536;
        int dirtyTitle = dirtyInset | (titleChanged ? 131072 : 65536);
        boolean descriptionChanged = composer.changed(description);
        int flag524288 = 524288;
        int dirtyDescription = dirtyTitle | (descriptionChanged ? 1048576 : 524288);
        boolean roleChanged = composer.changed(role);
        int flag4194304 = 4194304;
        // The last three of these slots fill dirty up to bit 29, leaving bit 0 for the force flag
        // used by shouldExecute.
        int dirty = dirtyDescription | (roleChanged ? 8388608 : 4194304) | (composer.changed(selected) ? 67108864 : 33554432) | (composer.changed(expanded) ? 536870912 : 268435456);
        int dirtyLow1;
        if ((changed1 & 6) == 0) {
            dirtyLow1 = changed1 | (composer.changed(visible) ? 4 : 2);
        } else {
            dirtyLow1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirtyLow1 |= composer.changed(switchState) ? 32 : flag16;
        }
        if ((changed1 & 0x180) == 0) {
            dirtyLow1 |= composer.changedInstance(onClick) ? 256 : flag128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirtyLow1 |= composer.changedInstance(onSecondaryAction) ? 2048 : flag1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirtyLow1 |= composer.changedInstance(onFocused) ? 16384 : flag8192;
        }
        if ((0x30000 & changed1) == 0) {
            dirtyLow1 |= composer.changed(requester) ? 131072 : flag65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirtyLow1 |= composer.changed(upRequester) ? 1048576 : flag524288;
        }
        // dirty1 holds eight slots: visible, switchState, onClick, onSecondaryAction, onFocused
        // and the three requesters.
        int dirty1 = (changed1 & 0xc00000) == 0 ? dirtyLow1 | (composer.changed(downRequester) ? 8388608 : flag4194304) : dirtyLow1;
        // 4793490 is the dirty1 mask with all eight slots holding the unchanged answer; both words
        // must match for the body to be skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x492493) != 4793490)) {
            Object rememberedSource = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            // The press source comes from StringHelpers.collectNode only while the slot is still
            // EMPTY; otherwise the stored one is reused.
            EventChannel pressSource = (EventChannel) (rememberedSource == empty ? StringHelpers.collectNode(composer) : rememberedSource);
            Object rememberedFocused = composer.rememberedValue();
            if (rememberedFocused == empty) {
                rememberedFocused = KClassUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedFocused);
            }
            // Each entry keeps its own focus flag, starting false; the ButtonAction instances
            // below receive it.
            MutableState focusedState = (MutableState) rememberedFocused;
            boolean active;
            if (expanded && visible) {
                active = true;
            } else {
                active = false;
            }
            boolean focused;
            // A stored true counts only while the rail is active, so a collapsed or hidden rail
            // never draws an entry as focused.
            if (active && (Boolean) focusedState.getValue()) {
                focused = true;
            } else {
                focused = false;
            }
            Boolean focusedKey = focused;
            // (dirty1 & 0xe000) == 16384 is the onFocused slot reporting changed; a focus change
            // or a new callback rebuilds the effect.
            boolean focusEffectChanged = composer.changed(focused) | (dirty1 & 0xe000) == 16384;
            Object rememberedEffect = composer.rememberedValue();
            if (focusEffectChanged || rememberedEffect == empty) {
                rememberedEffect = new FocusEffect(focused, onFocused, null, (byte) 0);
                composer.updateRememberedValue(rememberedEffect);
            }
            // The effect is keyed by the focused flag, so it restarts each time focus enters or
            // leaves this entry.
            ComposeUtilKt.launchEffect((SuspendFunction2) rememberedEffect, composer, focusedKey);
            // The pending check passes expanded along with the item, so the same item can answer
            // differently when the rail is collapsed.
            boolean pending = switchState.isPendingFor(item, expanded);
            BorderSpec border;
            long contentColor;
            long iconColor;
            long containerColor;
            // Selected and not focused gives the accent container, secondary content colour and
            // the selected indicator; unselected gives a transparent container, inactive icon and
            // on-surface text with the default border.
            if (selected) {
                containerColor = PlayerStrings.ColorAccent;
                contentColor = PlayerStrings.ColorSecondary;
                border = LeftRailKt.selectedIndicator;
                iconColor = contentColor;
            } else {
                containerColor = ColorTokens.TRANSPARENT;
                border = BorderSpec.DEFAULT;
                iconColor = PlayerStrings.INACTIVE;
                contentColor = PlayerStrings.ColorOnSurface;
            }
            // Focus overrides the selection colours.
            if (focused) {
                containerColor = PlayerStrings.ColorActive;
                contentColor = PlayerStrings.ColorOnActive;
                border = BorderSpec.DEFAULT;
                iconColor = contentColor;
            }
            // The selected icon is shown when the entry is either selected or focused; only the
            // plain case uses the base icon.
            VectorIcon shownIcon = !selected && !focused ? icon : selectedIcon;
            CornerBasedShape shape = ShapeTokens.medium;
            // Placement starts from the identity modifier, not a passed one, so an entry's
            // position depends only on top.
            Combinable placed = OffsetModifiers.offset(IdentityModifier.INSTANCE, 48.0F, top);
            int switchFlags = dirty1 & 0x70;
            int switchChanged = switchFlags == 32 ? 1 : 0;
            Object rememberedKeyHandler = composer.rememberedValue();
            if (switchChanged != 0 || rememberedKeyHandler == empty) {
                // The key handler is rebuilt only when the switchState slot reports changed (32).
                rememberedKeyHandler = new KeyEventFilter(switchState, false, null, null);
                composer.updateRememberedValue(rememberedKeyHandler);
            }
            // The key handler comes before the requester so both sit under the focus tracking
            // added next.
            Combinable requested = FocusModifiers.withRequester(FocusModifiers.onKeyEvent(placed, (Invokable) rememberedKeyHandler), requester);
            // The focus action is rebuilt when active, switchState or the item changes; (dirty &
            // 0xe) == 4 is the item slot.
            boolean focusChangedFlag = composer.changed(active) | switchFlags == 32 | (dirty & 0xe) == 4;
            Object rememberedFocusChange = composer.rememberedValue();
            int flagSet;
            boolean activeState;
            if (!focusChangedFlag && rememberedFocusChange != empty) {
                flagSet = 1;
                activeState = active;
            } else {
                flagSet = 1;
                ButtonAction focusAction = new ButtonAction(activeState = active, switchState, item, focusedState, (byte) 0);
                composer.updateRememberedValue(focusAction);
                rememberedFocusChange = focusAction;
            }
            Combinable focusTracked = FlowBuilder.onDraw(requested, (Invokable) rememberedFocusChange);
            // Neighbour properties depend on active and on the up and down requesters, read from
            // their slots at 0x380000 and 0x1c00000.
            boolean neighborsChanged = composer.changed(activeState) | (dirty1 & 0x380000) == 1048576 | (dirty1 & 0x1c00000) == 8388608;
            Object rememberedNeighbors = composer.rememberedValue();
            if (neighborsChanged || rememberedNeighbors == empty) {
                rememberedNeighbors = new ButtonAction(activeState, upRequester, downRequester, focusedState, (byte) 1);
                composer.updateRememberedValue(rememberedNeighbors);
            }
            Combinable withNeighbors = FocusModifiers.focusProperties(focusTracked, (Invokable) rememberedNeighbors);
            // Semantics are rebuilt when visible, description, role or selected reports changed;
            // title, icons and colours are not part of the semantics.
            int semanticsChanged = ((dirty1 & 0xe) == 4 ? 1 : 0) | ((dirty & 0x380000) == 1048576 ? 1 : 0)
                    | ((dirty & 0x1c00000) == 8388608 ? 1 : 0) | ((dirty & 0xe000000) != 67108864 ? 0 : flagSet);
            Object rememberedSemantics = composer.rememberedValue();
            if (semanticsChanged != 0 || rememberedSemantics == empty) {
                rememberedSemantics = new ItemSemantics(role, description, visible, selected);
                composer.updateRememberedValue(rememberedSemantics);
            }
            Combinable itemModifier = CursorUtils.testTag(SemanticsModifiers.semantics(withNeighbors, false, (Invokable) rememberedSemantics), item.testTag());
            // The content lambda gets both the colour and icon picked above and the raw selected
            // icon and inset; the fixed key keeps its slot stable across passes.
            DisplayCallback itemContent = ObjectsUtil.composableLambda(-1907536359, new ItemContent(pending, switchState, item, shownIcon, iconColor, contentInset, selectedIcon, title, focused, contentColor), composer);
            // Shifting dirty1 right by 6 moves onClick to 0xe and onSecondaryAction to 0x70, the
            // first two slots of the render call's change word.
            int clickFlags = dirty1 >> 6;
            BannerSurface.render(onClick, onSecondaryAction, shape, border, containerColor, contentColor, pressSource, itemModifier, containerColor, contentColor, border, null, itemContent, composer, clickFlags & 0xe | 0x180000 | clickFlags & 0x70, 384,
                    2048);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        // As elsewhere, the restart lambda keeps the original change words so a restart recomputes
        // every comparison.
        if (scope != null) {
            scope.block = new ItemRecomposer(item, top, icon, selectedIcon, contentInset, title, description, role, selected, expanded, visible, switchState, onClick, onSecondaryAction, onFocused, requester, upRequester, downRequester, changed, changed1);
        }
    }

    /**
     * Draws the closing country entry at railCountryTop. It follows renderItem's colour and focus
     * logic, but has no icons and only an up neighbour, dims its text when the rail is collapsed
     * and the switch is inactive, and builds its own semantics from description, visible and
     * selected.
     */
    public static final void renderCountryItem(String title, String description, boolean selected, boolean expanded, boolean visible, SwitchState switchState, Supplier2 onClick, Supplier2 onSecondaryAction, Supplier2 onFocused,
            Deferred2 requester, Deferred2 upRequester, Composer composer, int changed) {
        composer.startRestartGroup(-1913521377);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(description) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(selected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(expanded) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(visible) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(switchState) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedInstance(onClick) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onSecondaryAction) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changedInstance(onFocused) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(requester) ? 536870912 : 268435456;
        }
        // upRequester gets no slot in changed and is compared on every call; its answer is kept
        // apart in upFlags.
        int upFlags;
        if (composer.changed(upRequester)) {
            upFlags = 4;
        } else {
            upFlags = 2;
        }
        // Skipped only when all ten dirty slots report unchanged and upFlags holds 2, the
        // unchanged answer for upRequester.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (upFlags & 3) != 2)) {
            Object rememberedSource = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            EventChannel pressSource = (EventChannel) (rememberedSource == empty ? StringHelpers.collectNode(composer) : rememberedSource);
            Object rememberedFocused = composer.rememberedValue();
            if (rememberedFocused == empty) {
                rememberedFocused = KClassUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedFocused);
            }
            MutableState focusedState = (MutableState) rememberedFocused;
            boolean active;
            if (expanded && visible) {
                active = true;
            } else {
                active = false;
            }
            boolean focused;
            if (active && (Boolean) focusedState.getValue()) {
                focused = true;
            } else {
                focused = false;
            }
            Boolean focusedKey = focused;
            // 67108864 is the changed answer in the onFocused slot.
            boolean focusEffectChanged = composer.changed(focused) | (dirty & 0xe000000) == 67108864;
            Object rememberedEffect = composer.rememberedValue();
            if (focusEffectChanged || rememberedEffect == empty) {
                rememberedEffect = new FocusEffect(focused, onFocused, null, (byte) 1);
                composer.updateRememberedValue(rememberedEffect);
            }
            ComposeUtilKt.launchEffect((SuspendFunction2) rememberedEffect, composer, focusedKey);
            // The singleton country item is passed directly, because this method has no item
            // parameter.
            boolean pending = switchState.isPendingFor(CountryItem.INSTANCE, expanded);
            long containerColor;
            BorderSpec border;
            if (selected) {
                containerColor = PlayerStrings.ColorAccent;
                border = LeftRailKt.selectedIndicator;
            } else {
                containerColor = ColorTokens.TRANSPARENT;
                border = BorderSpec.DEFAULT;
            }
            // Selected uses the secondary colour; otherwise a rail that is collapsed with an
            // inactive switch uses the inactive colour, and anything else uses on-surface. Focus
            // below overrides all three.
            long contentColor = selected ? PlayerStrings.ColorSecondary : !expanded && !switchState.isActive() ? PlayerStrings.INACTIVE : PlayerStrings.ColorOnSurface;
            if (focused) {
                contentColor = PlayerStrings.ColorOnActive;
                containerColor = PlayerStrings.ColorActive;
                border = BorderSpec.DEFAULT;
            }
            CornerBasedShape shape = ShapeTokens.medium;
            float countryTop = LayoutDimens.railCountryTop;
            // Same x offset of 48 as renderItem, with a fixed top since the country entry has no
            // top parameter.
            Combinable placed = OffsetModifiers.offset(IdentityModifier.INSTANCE, 48.0F, countryTop);
            int switchFlags = 0x70000 & dirty;
            // switchState sits in the 0x70000 slot here, so 131072 is its changed answer.
            int switchChanged = switchFlags == 131072 ? 1 : 0;
            Object rememberedKeyHandler = composer.rememberedValue();
            if (switchChanged != 0 || rememberedKeyHandler == empty) {
                rememberedKeyHandler = new KeyEventFilter(switchState, false, null, null);
                composer.updateRememberedValue(rememberedKeyHandler);
            }
            Combinable requested = FocusModifiers.withRequester(FocusModifiers.onKeyEvent(placed, (Invokable) rememberedKeyHandler), requester);
            boolean focusChangedFlag = composer.changed(active) | switchFlags == 131072;
            Object rememberedFocusChange = composer.rememberedValue();
            if (focusChangedFlag || rememberedFocusChange == empty) {
                rememberedFocusChange = new CountryFocusAction(active, switchState, focusedState, (byte) 2);
                composer.updateRememberedValue(rememberedFocusChange);
            }
            Combinable focusTracked = FlowBuilder.onDraw(requested, (Invokable) rememberedFocusChange);
            // (upFlags & 0xe) == 4 means upRequester reported changed; with no down neighbour only
            // up is wired.
            boolean neighborsChanged = composer.changed(active) | (upFlags & 0xe) == 4;
            Object rememberedNeighbors = composer.rememberedValue();
            if (neighborsChanged || rememberedNeighbors == empty) {
                rememberedNeighbors = new CountryFocusAction(active, upRequester, focusedState, (byte) 3);
                composer.updateRememberedValue(rememberedNeighbors);
            }
            Combinable withNeighbors = FocusModifiers.focusProperties(focusTracked, (Invokable) rememberedNeighbors);
            // Semantics are rebuilt when visible, description or selected changes; the title is
            // not part of them.
            int semanticsChanged = ((0xe000 & dirty) == 16384 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
            Object rememberedSemantics = composer.rememberedValue();
            if (semanticsChanged != 0 || rememberedSemantics == empty) {
                rememberedSemantics = new CountrySemantics(description, visible, selected);
                composer.updateRememberedValue(rememberedSemantics);
            }
            Combinable itemModifier = CursorUtils.testTag(SemanticsModifiers.semantics(withNeighbors, false, (Invokable) rememberedSemantics), "leftRail.country");
            DisplayCallback itemContent = ObjectsUtil.composableLambda(-1478505021, new CountryContent(pending, switchState, contentColor, title, focused), composer);
            // Shifting right by 18 moves onClick from 0x380000 and onSecondaryAction from
            // 0x1c00000 into the first two slots of the render call's change word.
            int clickFlags = dirty >> 18;
            BannerSurface.render(onClick, onSecondaryAction, shape, border, containerColor, contentColor, pressSource, itemModifier, containerColor, contentColor, border, null, itemContent, composer, clickFlags & 0xe | 0x180000 | clickFlags & 0x70, 384, 2048);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CountryRecomposer(title, description, selected, expanded, visible, switchState, onClick, onSecondaryAction, onFocused, requester, upRequester, changed);
        }
    }

    /**
     * The SwitchState is built once from the first active value and returned on every later call;
     * later flag changes reach it only through the RailSwitchSync registered at the end.
     */
    public static final SwitchState rememberSwitchState(boolean active, boolean expanded, Composer composer, int changed) {
        Object remembered = composer.rememberedValue();
        Object empty = ComposerConstants.EMPTY;
        if (remembered == empty) {
            remembered = new SwitchState(active);
            composer.updateRememberedValue(remembered);
        }
        SwitchState switchState = (SwitchState) remembered;
        // The focus manager is read from the composition local, so a different manager higher in
        // the tree rebuilds the sync.
        FocusManager focusController = (FocusManager) composer.consume(CompositionLocalsKt.getLocalFocusManager());
        Object rememberedScope = composer.rememberedValue();
        if (rememberedScope == empty) {
            // The coroutine scope is created once and kept, so the sync holds a scope tied to this
            // call site.
            rememberedScope = ComposeUtilKt.createScope(composer);
            composer.updateRememberedValue(rememberedScope);
        }
        CoroutineScope scope = (CoroutineScope) rememberedScope;
        // For active and expanded, the composer compares the value only when the caller's slot is
        // unknown, and accepts a caller's changed answer as is. Slot 0 gives 0 ^ 6 = 6 > 4, so it
        // compares; 2 (same) and 6 (static) give 4 and 0 and are not compared; 4 passes through
        // the == 4 check.
        boolean syncChanged = ((changed & 0xe ^ 6) > 4 && composer.changed(active) || (changed & 6) == 4)
                | ((changed & 0x70 ^ 0x30) > 32 && composer.changed(expanded) || (changed & 0x30) == 32) | composer.changed(focusController) | composer.changedInstance(scope);
        Object rememberedSync = composer.rememberedValue();
        if (syncChanged || rememberedSync == empty) {
            // A new sync is built on any change, but it always receives the same remembered
            // SwitchState and scope, so only its active, expanded and focus manager values differ.
            RailSwitchSync sync = new RailSwitchSync(switchState, active, expanded, focusController, scope);
            composer.updateRememberedValue(sync);
            rememberedSync = sync;
        }
        // The sync is registered through ComposeUtilKt.sideEffect on every call; the SwitchState
        // is returned even before the sync has run.
        ComposeUtilKt.sideEffect((Supplier2) rememberedSync, composer);
        return switchState;
    }
}
