/*
 * Builds a channel strip with a hero area above it, driven by an explicit composer that keeps
 * remembered slots and hand-built change tracking. StripHero is the entry point. It remembers the
 * selection index and several shared states, and decides whether to keep showing the previously
 * shown list while a pending selection is missing from the new one. It then chains focus, scroll
 * and key handlers onto one box node, and calls StripHeroLabels for the selected channel's text
 * and StripTimestamp for the clock line. StripItemCard renders one channel as a wide card, and
 * findMatchingIndex locates a keyed item near a given index. Each composable, when the composer
 * returns a restart scope, stores a restart block holding its arguments.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.runtime.CompositionLocalMap;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import android.content.res.Resources;

import app.norverio.R;

import java.time.Instant;
import java.util.HashMap;
import java.util.List;

public abstract class StripHeroContent {
    /**
     * Composition-local key read in StripHero. When a Supplier2 is provided under it, StripHero
     * wraps it in a TextLambda and passes that to requestFrameUpdate; when nothing is provided the
     * consumed value is null and that step is skipped.
     */
    public static final ByteKeyHolder smallStyle;
    public static final ByteKeyHolder largeStyle;

    static {
        // Both style keys are built the same way and differ only in the byte passed to
        // DefaultFactory; ByteKeyHolder receives 1 as its second argument for both.
        DefaultFactory smallFactory = new DefaultFactory((byte) 20);
        smallStyle = new ByteKeyHolder(smallFactory, (byte) 1);
        DefaultFactory largeFactory = new DefaultFactory((byte) 21);
        largeStyle = new ByteKeyHolder(largeFactory, (byte) 1);
    }

    /**
     * Draws the strip and its hero. Change tracking for the parameters is carried in two int
     * words: changed covers channels through onSelect, and changed1 covers onClick through
     * description. Each parameter owns three bits, and a low force bit sits at bit 0 of each word.
     * Every remembered value, effect and handler built in the body is created only when its slot
     * reads as EMPTY or when its listed inputs compare as changed.
     */
    public static final void StripHero(MappedList channels, int initialIndex, String title, ItemPosition position,
            PageSource2 clock, WatchingSpeechFormatter formatter, Invokable timeText, boolean isPlaying,
            boolean showStatus, SuspendFunction2 onSelect, Invokable onClick, Supplier2 onExit,
            Supplier2 onHeroVisible, Supplier2 hasFocus, boolean loading, Invokable onLongClick,
            boolean requestFocus, Options options, String description, Composer composer, int changed,
            int changed1) {
        MappedList current = channels;
        // Touching these four callbacks makes a null one fail with a NullPointerException before
        // startGroup runs; onHeroVisible, hasFocus and onLongClick get no such check.
        timeText.getClass();
        onSelect.getClass();
        onClick.getClass();
        onExit.getClass();
        composer.startGroup(-819851024);
        int dirty;
        // For each slot the code ORs in the 4 bit (shifted by the slot) when the composer reports
        // a change and the 2 bit when it does not, and leaves the slot alone when the caller
        // already set either bit. For channels, bit 8 selects changedInstance over changed.
        // Example: initialIndex sits in 0x30, so with changed = 0 it contributes 32 for a new
        // index and 16 for the same one.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(channels) : composer.changedInstance(channels)) ? 4 : 2)
                    | changed;
        } else {
            dirty = changed;
        }
        // These unchanged markers for slots 1 to 9 are kept in locals because the second word
        // reuses them for onExit through description.
        int skip16 = 16;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(initialIndex) ? 32 : 16;
        }
        int skip128 = 128;
        int dirtyParams = (changed & 0x180) == 0 ? dirty | (composer.changed(title) ? 256 : 128) : dirty;
        int skip1024 = 1024;
        if ((changed & 0xc00) == 0) {
            dirtyParams |= composer.changed(position) ? 2048 : 1024;
        }
        int skip8192 = 8192;
        if ((changed & 0x6000) == 0) {
            dirtyParams |= ((changed & 0x8000) == 0 ? composer.changed(clock) : composer.changedInstance(clock))
                    ? 16384 : 8192;
        }
        int skip65536 = 65536;
        if ((changed & 0x30000) == 0) {
            dirtyParams |= ((changed & 0x40000) == 0 ? composer.changed(formatter)
                    : composer.changedInstance(formatter)) ? 131072 : 65536;
        }
        int skip524288 = 524288;
        if ((changed & 0x180000) == 0) {
            dirtyParams |= composer.changedInstance(timeText) ? 1048576 : 524288;
        }
        int skip4194304 = 4194304;
        if ((changed & 0xc00000) == 0) {
            dirtyParams |= composer.changed(isPlaying) ? 8388608 : 4194304;
        }
        int skip33554432 = 33554432;
        if ((changed & 0x6000000) == 0) {
            dirtyParams |= composer.changed(showStatus) ? 67108864 : 33554432;
        }
        // onSelect fills slot 9, the last slot of the first word.
        int dirtyFirst = (changed & 0x30000000) == 0
                ? dirtyParams | (composer.changedInstance(onSelect) ? 536870912 : 268435456) : dirtyParams;
        int dirtyRest;
        // Second word, covering onClick through description, built with the same three-bit rule as
        // the first.
        if ((changed1 & 6) == 0) {
            dirtyRest = changed1 | (composer.changedInstance(onClick) ? 4 : 2);
        } else {
            dirtyRest = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirtyRest |= composer.changedInstance(onExit) ? 32 : skip16;
        }
        if ((changed1 & 0x180) == 0) {
            dirtyRest |= composer.changedInstance(onHeroVisible) ? 256 : skip128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirtyRest |= composer.changedInstance(hasFocus) ? 2048 : skip1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirtyRest |= composer.changed(loading) ? 16384 : skip8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirtyRest |= composer.changedInstance(onLongClick) ? 131072 : skip65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirtyRest |= composer.changed(requestFocus) ? 1048576 : skip524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirtyRest |= composer.changed(options) ? 8388608 : skip4194304;
        }
        int dirtySecond = (changed1 & 0x6000000) == 0
                ? dirtyRest | (composer.changed(description) ? 67108864 : skip33554432) : dirtyRest;
        // 0x12492493 keeps bit 0 and the 2 bit of every slot in the first word, and 0x2492493 does
        // the same for the nine slots of the second. The masked words equal 0x12492492 and
        // 0x2492492 only when bit 0 is clear and every slot carries its unchanged bit, so the
        // second argument to shouldExecute is false only in that case.
        if (composer.shouldExecute(dirtyFirst & 1,
                (dirtyFirst & 0x12492493) != 306783378 || (0x2492493 & dirtySecond) != 38347922)) {
            Object startIndexValue = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            // The start index is computed only while this slot is empty, so later changes to
            // initialIndex or to the list size do not move it. HeadingConstraints.clamp receives 0
            // and max(0, size - 1) as bounds: with 5 channels the upper bound is 4, and with an
            // empty list both bounds are 0.
            if (startIndexValue == empty) {
                startIndexValue = HeadingConstraints.clamp(initialIndex, 0, Math.max(0, channels.source.size() - 1));
                composer.updateRememberedValue(startIndexValue);
            }
            int startIndex = ((Number) startIndexValue).intValue();
            // The list state is created at startIndex - 1, floored at 0. A start index of 4 gives
            // 3, and 0 gives 0 rather than -1.
            PickerShape listState = ListStates.rememberListState(Math.max(0, startIndex - 1), composer, 2);
            Object selectedIndexValue = composer.rememberedValue();
            // selectedIndex begins at the start index. The key handler, scroll handler, sync
            // effect, focus sync, StateAction and hero content all receive this same Counter.
            Counter selectedIndex = (Counter) (selectedIndexValue == empty
                    ? CaseUtils.createCounter(startIndex, composer) : selectedIndexValue);
            Object pendingKeyValue = composer.rememberedValue();
            // pendingKey starts null, while heroShown, pendingSync and switching start false. Each
            // holder is created once and then passed by reference to several of the effects and
            // handlers below.
            if (pendingKeyValue == empty) {
                pendingKeyValue = MutableStateHelpers.createState(null);
                composer.updateRememberedValue(pendingKeyValue);
            }
            MutableState pendingKey = (MutableState) pendingKeyValue;
            Object heroShownValue = composer.rememberedValue();
            if (heroShownValue == empty) {
                heroShownValue = MutableStateHelpers.createState(Boolean.FALSE);
                composer.updateRememberedValue(heroShownValue);
            }
            MutableState heroShown = (MutableState) heroShownValue;
            Object pendingSyncValue = composer.rememberedValue();
            if (pendingSyncValue == empty) {
                pendingSyncValue = MutableStateHelpers.createState(Boolean.FALSE);
                composer.updateRememberedValue(pendingSyncValue);
            }
            MutableState pendingSync = (MutableState) pendingSyncValue;
            Object shownListValue = composer.rememberedValue();
            if (shownListValue == empty) {
                // shownList starts as the first channels value. This method only reads it, and
                // SelectedItemSync is the one object below that receives it.
                shownListValue = MutableStateHelpers.createState(channels);
                composer.updateRememberedValue(shownListValue);
            }
            MutableState shownList = (MutableState) shownListValue;
            Object switchingValue = composer.rememberedValue();
            if (switchingValue == empty) {
                switchingValue = MutableStateHelpers.createState(Boolean.FALSE);
                composer.updateRememberedValue(switchingValue);
            }
            MutableState switching = (MutableState) switchingValue;
            // Keep showing the previous list while a pending selection is not yet present in the new one.
            boolean useLatest;
            // All six conditions must hold to keep the old list. Example: a new channels object
            // arrives while pendingSync is true and pendingKey is "a", with the strip unfocused
            // and not switching. If findMatchingIndex finds no item keyed "a" within 100 positions
            // of selectedIndex, or finds it on a null item, useLatest is false and the stored list
            // stays in use as shown. Focus, a null key or a match makes shown equal channels.
            if (channels != (ChannelList2) shownList.getValue() && (Boolean) pendingSync.getValue()
                    && (String) pendingKey.getValue() != null && !(Boolean) hasFocus.invoke()
                    && !(Boolean) switching.getValue()
                    && findMatchingIndex(channels, (String) pendingKey.getValue(), selectedIndex.get()) == null) {
                useLatest = false;
            } else {
                useLatest = true;
            }
            ChannelList2 shown;
            if (useLatest) {
                shown = current;
            } else {
                shown = (ChannelList2) shownList.getValue();
            }
            boolean isSwitching;
            // isSwitching is true exactly when the stored list is held back, because shown is
            // either channels itself or the stored list, and the stored list is chosen only when
            // it differs from channels.
            if (shown != channels) {
                isSwitching = true;
            } else {
                isSwitching = false;
            }
            Boolean switchingKey = isSwitching;
            boolean switchingChanged = composer.changed(isSwitching);
            Object switchEffect = composer.rememberedValue();
            // The ActiveItemEffect is rebuilt whenever isSwitching flips, is given the switching
            // holder, and is registered keyed on isSwitching.
            if (switchingChanged || switchEffect == empty) {
                switchEffect = new ActiveItemEffect(isSwitching, switching, null, (byte) 0);
                composer.updateRememberedValue(switchEffect);
            }
            ComposeUtilKt.rememberUpdatedCallback((SuspendFunction2) switchEffect, composer, switchingKey);
            // These holders wrap the current shown list, channels and onSelect. shownState goes to
            // the hero content and focus sync, latestList goes to the hero content, and
            // latestOnSelect goes to the sync effect.
            MutableState shownState = MutableStateHelpers.rememberStateOf(shown, composer);
            // The channels slot of the first word: 4 means changed, 2 means unchanged.
            int channelsDirty = dirtyFirst & 0xe;
            MutableState latestList = MutableStateHelpers.rememberStateOf(channels, composer);
            MutableState latestOnSelect = MutableStateHelpers.rememberStateOf(onSelect, composer);
            Object selectionValue = composer.rememberedValue();
            if (selectionValue == empty) {
                selectionValue = new SelectionState2();
                composer.updateRememberedValue(selectionValue);
            }
            SelectionState2 selection = (SelectionState2) selectionValue;
            Object holderValue = composer.rememberedValue();
            if (holderValue == empty) {
                holderValue = new SelectionHolder();
                composer.updateRememberedValue(holderValue);
            }
            SelectionHolder holder = (SelectionHolder) holderValue;
            // The sync effect is rebuilt in several cases: useLatest changes; channels changed (4
            // in its slot, or bit 8 set and changedInstance true); hasFocus changed (2048 in
            // 0x1c00 of the second word); or holder, selection or latestOnSelect compare as
            // changed. The outer non-short-circuit ORs make every composer.changed call here run.
            boolean syncChanged = composer.changed(useLatest)
                    | (channelsDirty == 4 || (dirtyFirst & 8) != 0 && composer.changedInstance(channels));
            int focusDirty = dirtySecond & 0x1c00;
            boolean syncInvalid = syncChanged | focusDirty == 2048 | composer.changedInstance(holder)
                    | composer.changedInstance(selection) | composer.changed(latestOnSelect);
            Object syncEffect = composer.rememberedValue();
            if (syncInvalid || syncEffect == empty) {
                // SelectedItemSync captures both the live channels and the shownList and switching
                // holders, together with selectedIndex and the selection objects, and is passed to
                // requestFrameUpdate.
                syncEffect = new SelectedItemSync(useLatest, channels, hasFocus, holder, selection, shownList,
                        switching, selectedIndex, latestOnSelect);
                composer.updateRememberedValue(syncEffect);
            }
            ComposeUtilKt.requestFrameUpdate((Supplier2) syncEffect, composer);
            Object focusTicksValue = composer.rememberedValue();
            // focusTicks starts at 0. Its current value is one of the two keys passed to
            // launchKeyedEffect for FocusSyncEffect at the end of the body, and the holder is also
            // shared with the startup coroutine, filter and hero content.
            Counter focusTicks = (Counter) (focusTicksValue == empty
                    ? CaseUtils.createCounter(0, composer) : focusTicksValue);
            Object interactionValue = composer.rememberedValue();
            // interaction is shared between the hero content and HeroVisibleEffect.
            Deferred2 interaction = (Deferred2) (interactionValue == empty
                    ? StringHelpers.collectResult(composer) : interactionValue);
            Object itemKeysValue = composer.rememberedValue();
            if (itemKeysValue == empty) {
                // itemKeys is a plain HashMap created once. The scroll handler, hero content and
                // focus sync all receive this same instance.
                itemKeysValue = new HashMap<>();
                composer.updateRememberedValue(itemKeysValue);
            }
            HashMap itemKeys = (HashMap) itemKeysValue;
            Object scopeValue = composer.rememberedValue();
            if (scopeValue == empty) {
                scopeValue = ComposeUtilKt.rememberCoroutineScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            boolean listStateChanged = composer.changed(listState);
            Object flagValue = composer.rememberedValue();
            // flag is recreated for a new list state. It is attached to the root modifier and
            // handed to the hero content.
            if (listStateChanged || flagValue == empty) {
                flagValue = new ValueFlag(listState);
                composer.updateRememberedValue(flagValue);
            }
            ValueFlag flag = (ValueFlag) flagValue;
            // requestFocusState follows the latest requestFocus, while focusRequestPending keeps
            // the value seen on the first run and is given only to StartupCoroutine.
            MutableState requestFocusState = MutableStateHelpers.rememberStateOf(requestFocus, composer);
            MutableState hasFocusState = MutableStateHelpers.rememberStateOf(hasFocus, composer);
            Object focusRequestPendingValue = composer.rememberedValue();
            if (focusRequestPendingValue == empty) {
                focusRequestPendingValue = MutableStateHelpers.createState(requestFocus);
                composer.updateRememberedValue(focusRequestPendingValue);
            }
            MutableState focusRequestPending = (MutableState) focusRequestPendingValue;
            Boolean requestFocusKey = requestFocus;
            int requestDirty = dirtySecond & 0x380000;
            // The startup coroutine is rebuilt when requestFocus changed (1048576 in 0x380000) or
            // hasFocus changed (2048 in 0x1c00), and is registered keyed on requestFocus.
            int startupInvalid = (requestDirty == 1048576 ? 1 : 0) | (focusDirty == 2048 ? 1 : 0);
            Object startup = composer.rememberedValue();
            if (startupInvalid != 0 || startup == empty) {
                startup = new StartupCoroutine(requestFocus, hasFocus, focusRequestPending, focusTicks, null);
                composer.updateRememberedValue(startup);
            }
            ComposeUtilKt.rememberUpdatedCallback((SuspendFunction2) startup, composer, requestFocusKey);
            Modifier fillWidth = SizeModifiers.fillWidth;
            Modifier base = IdentityModifier.INSTANCE;
            // A null options, or a null result from ClickModifiers.clickable, leaves the identity
            // modifier in place.
            if (options != null) {
                Modifier clickable = ClickModifiers.clickable(base, options);
                if (clickable != null) {
                    base = clickable;
                }
            }
            // The root modifier is assembled from the inside out: fill width plus click, the
            // "strip" tag and the flag, then the HeroFilterLambda filter, the focus action and
            // scroll handler, and finally the key handler. Each step wraps the result of the one
            // before.
            Modifier tagged = ModifierUtils.attach(LazyFactory.tagged(fillWidth.combine(base), "strip"), flag);
            boolean filterInvalid = focusDirty == 2048 | composer.changed(requestFocusState);
            Object filter = composer.rememberedValue();
            if (filterInvalid || filter == empty) {
                // The filter and the focus action are both rebuilt when hasFocus changed or when
                // the requestFocusState holder compares as changed.
                filter = new HeroFilterLambda(hasFocus, pendingSync, requestFocusState, focusTicks, (byte) 3);
                composer.updateRememberedValue(filter);
            }
            Modifier filtered = CoroutinesKt.filterChannel(tagged, (Invokable) filter);
            boolean focusActionInvalid = focusDirty == 2048 | composer.changed(requestFocusState);
            Object focusAction = composer.rememberedValue();
            if (focusActionInvalid || focusAction == empty) {
                focusAction = new OptionalCallback(hasFocus, requestFocusState, (byte) 0);
                composer.updateRememberedValue(focusAction);
            }
            Supplier2 onFocusAction = (Supplier2) focusAction;
            // The scroll handler captures shown rather than channels. It is rebuilt when
            // listState, shown, scope, selection or itemKeys compares as changed.
            boolean scrollInvalid = composer.changed(listState) | composer.changedInstance(shown)
                    | composer.changedInstance(scope) | composer.changedInstance(selection)
                    | composer.changedInstance(itemKeys);
            Object scrollHandler = composer.rememberedValue();
            if (scrollInvalid || scrollHandler == empty) {
                scrollHandler = new MultiCaseLambda(listState, shown, scope, selectedIndex, selection, itemKeys,
                        (byte) 0);
                composer.updateRememberedValue(scrollHandler);
            }
            Modifier withActions = Adapter.withActions(filtered, onFocusAction, (Invokable) scrollHandler);
            // The key handler is rebuilt when any of these changed: hasFocus, onClick (4 in 0xe),
            // onExit (32 in 0x70), onLongClick (131072 in 0x70000) or showStatus (67108864 in
            // 0xe000000 of the first word). It is also rebuilt when requestFocusState, shown,
            // selection or scope compares as changed.
            boolean keyInvalid = focusDirty == 2048 | composer.changed(requestFocusState)
                    | composer.changedInstance(shown) | (dirtySecond & 0xe) == 4 | composer.changedInstance(selection)
                    | composer.changedInstance(scope) | (dirtySecond & 0x70) == 32
                    | (dirtySecond & 0x70000) == 131072 | (dirtyFirst & 0xe000000) == 67108864;
            Object keyHandler = composer.rememberedValue();
            if (keyInvalid || keyHandler == empty) {
                keyHandler = new HeroKeyHandler(hasFocus, shown, onClick, selection, scope, onExit, onLongClick,
                        showStatus, requestFocusState, selectedIndex, pendingKey);
                composer.updateRememberedValue(keyHandler);
            }
            Modifier rootModifier = HeadingConstraints.attachHandler(withActions, (Invokable) keyHandler);
            // A top-start box hosts the whole strip. The node is created while inserting and
            // reused otherwise. It then gets its policy, locals and compound key hash before
            // Updater.reconcile, and its modifier after it, in the same order StripTimestamp uses.
            MeasurePolicy boxPolicy = BoxLayouts.policy(UiConstants.TOP_START, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierUtils.materialize(composer, rootModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Layout2.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeUpdater.SET_POLICY, composer, boxPolicy);
            NodeUpdater.set(NodeUpdater.SET_LOCALS, composer, locals);
            Integer keyHashValue = keyHash;
            NodeUpdater.set(NodeUpdater.SET_KEY_HASH, composer, keyHashValue);
            Updater.reconcile(composer);
            NodeUpdater.set(NodeUpdater.SET_MODIFIER, composer, materialized);
            // The two branches open groups with different keys. Only the branch with a provided
            // callback remembers a TextLambda around it, rebuilt when the callback changes, and
            // passes that to requestFrameUpdate.
            Supplier2 heroCallback = (Supplier2) composer.consume(StripHeroContent.smallStyle);
            if (heroCallback == null) {
                composer.startReplaceableGroup(-305927228);
            } else {
                composer.startReplaceableGroup(-305927227);
                boolean callbackChanged = composer.changed(heroCallback);
                Object callbackEffect = composer.rememberedValue();
                if (callbackChanged || callbackEffect == empty) {
                    callbackEffect = new TextLambda(heroCallback, (byte) 0);
                    composer.updateRememberedValue(callbackEffect);
                }
                ComposeUtilKt.requestFrameUpdate((Supplier2) callbackEffect, composer);
            }
            composer.endGroup(false);
            Object offsetValue = composer.rememberedValue();
            if (offsetValue == empty) {
                // offset starts at the compact padding and is created once. ResetHandler and
                // OffsetProvider both capture this one FloatHolder: ResetHandler is passed to
                // StripHeroLabels as its onReady, and OffsetProvider drives the transformFlow
                // modifier on the box below.
                float padding = Dimensions.compact.padding;
                FloatHolder created = new FloatHolder(padding);
                composer.updateRememberedValue(created);
                offsetValue = created;
            }
            FloatHolder offset = (FloatHolder) offsetValue;
            Object resetValue = composer.rememberedValue();
            if (resetValue == empty) {
                resetValue = new ResetHandler(offset, (byte) 0);
                composer.updateRememberedValue(resetValue);
            }
            Invokable onReset = (Invokable) resetValue;
            Object offsetProviderValue = composer.rememberedValue();
            if (offsetProviderValue == empty) {
                offsetProviderValue = new OffsetProvider(offset, (byte) 0);
                composer.updateRememberedValue(offsetProviderValue);
            }
            Modifier offsetModifier = FlowTransforms.transformFlow((Supplier2) offsetProviderValue, fillWidth);
            Object semanticsValue = composer.rememberedValue();
            if (semanticsValue == empty) {
                semanticsValue = new RadioActions((byte) 8);
                composer.updateRememberedValue(semanticsValue);
            }
            // This box takes only a modifier, which carries the offset transform and a
            // RadioActions semantics block.
            BoxLayouts.box(SemanticsModifiers.semantics(offsetModifier, (Invokable) semanticsValue), composer, 0);
            LoadState5 loadState;
            // showStatus takes precedence over loading. showStatus false gives NONE, showStatus
            // with loading gives LOADING, and only showStatus without loading gives READ.
            if (!showStatus) {
                loadState = LoadState5.NONE;
            } else if (loading) {
                loadState = LoadState5.LOADING;
            } else {
                loadState = LoadState5.READ;
            }
            Object indexProviderValue = composer.rememberedValue();
            if (indexProviderValue == empty) {
                // currentIndex is a Supplier2 around selectedIndex, so StripHeroLabels and the
                // hero content read the index when they invoke it rather than receiving a fixed
                // int.
                indexProviderValue = new StateAction(selectedIndex, (byte) 0);
                composer.updateRememberedValue(indexProviderValue);
            }
            Supplier2 currentIndex = (Supplier2) indexProviderValue;
            // shifted moves the first word down by one slot, so position, clock and formatter land
            // in StripHeroLabels' slots for pos, time and formatter, and the shift by 6 moves
            // isPlaying into 0x70000. The constants 0x30 and 0xc00000 fill the selected and
            // onReady slots so the callee skips comparing them. The shown list and the load state
            // are left at zero for the callee to compare.
            int shifted = dirtyFirst >> 3;
            StripHeroLabels(shown, currentIndex, position, clock, formatter, isPlaying, loadState, onReset, composer,
                    shifted & 0x380 | 0xc00030 | shifted & 0x1c00 | 0x8000 | shifted & 0xe000
                            | dirtyFirst >> 6 & 0x70000);
            // clock's bits move from 0xe000 down to 0xe, and timeText's from 0x380000 to 0x70, the
            // two slots StripTimestamp reads.
            StripTimestamp(clock, timeText, composer, dirtyFirst >> 12 & 0xe | dirtyFirst >> 15 & 0x70);
            ByteKeyHolder lineStyle = DefaultGridLines.DEFAULT_LINE_STYLE;
            boolean scrollKeyChanged = composer.changed(listState);
            Object scrollKey = composer.rememberedValue();
            if (scrollKeyChanged || scrollKey == empty) {
                // The scroll key lambda is rebuilt per list state and provided to the hero content
                // through the default line style key.
                scrollKey = new ScrollKeyLambda(listState, (byte) 13);
                composer.updateRememberedValue(scrollKey);
            }
            // HeroContentLambda receives most of the state remembered above, including selection,
            // holder, pendingKey, pendingSync, heroShown, focusTicks and interaction, so it works
            // on the same instances as the effects in this method.
            ComposeUtilKt.ProvideSingleLocal(lineStyle.wrap((Supplier2) scrollKey),
                    ObjectsUtil.rememberLambda(-1569712970,
                            new HeroContentLambda(listState, currentIndex, flag, hasFocus, shown, itemKeys, title,
                                    description, selection, shownState, loadState, clock, formatter, latestList,
                                    onSelect, holder, onClick, startIndex, interaction, selectedIndex, heroShown,
                                    pendingSync, pendingKey, focusTicks),
                            composer),
                    composer, 56);
            // Closes the box node opened above; the two effects that follow are registered after
            // it.
            composer.endGroup(true);
            // The current heroShown value keys HeroVisibleEffect. The effect is rebuilt when the
            // hasFocusState holder compares as changed or onHeroVisible changed (256 in 0x380 of
            // the second word).
            Boolean heroShownFlag = (Boolean) heroShown.getValue();
            heroShownFlag.getClass();
            boolean visibleInvalid = composer.changed(hasFocusState) | (dirtySecond & 0x380) == 256;
            Object visibleEffect = composer.rememberedValue();
            if (visibleInvalid || visibleEffect == empty) {
                HeroVisibleEffect created = new HeroVisibleEffect(onHeroVisible, heroShown, hasFocusState,
                        pendingSync, interaction, null);
                composer.updateRememberedValue(created);
                visibleEffect = created;
            }
            ComposeUtilKt.rememberUpdatedCallback((SuspendFunction2) visibleEffect, composer, heroShownFlag);
            // FocusSyncEffect is launched under two keys, the focusTicks count and requestFocus.
            // It is rebuilt when hasFocus or requestFocus changed, or when selection,
            // requestFocusState, listState, shownState or itemKeys compares as changed.
            Integer focusTick = focusTicks.get();
            Boolean requestFocusFlag = requestFocus;
            boolean focusSyncInvalid = focusDirty == 2048 | requestDirty == 1048576
                    | composer.changedInstance(selection) | composer.changed(requestFocusState)
                    | composer.changed(listState) | composer.changed(shownState) | composer.changedInstance(itemKeys);
            Object focusSync = composer.rememberedValue();
            if (focusSyncInvalid || focusSync == empty) {
                FocusSyncEffect created = new FocusSyncEffect(hasFocus, requestFocus, selection, listState,
                        focusTicks, pendingKey, selectedIndex, shownState, requestFocusState, itemKeys, null);
                composer.updateRememberedValue(created);
                focusSync = created;
            }
            ComposeUtilKt.launchKeyedEffect(focusTick, requestFocusFlag, (SuspendFunction2) focusSync, composer);
        } else {
            // With nothing changed, the composer skips to the end of the group opened by
            // startGroup, and none of the slots above are read or written.
            composer.skipToGroupEnd();
        }
        // When a restart scope is returned, its block is set to a StripHeroRestart holding every
        // argument and both change words.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new StripHeroRestart(channels, initialIndex, title, position, clock, formatter,
                    timeText, isPlaying, showStatus, onSelect, onClick, onExit, onHeroVisible, hasFocus, loading,
                    onLongClick, requestFocus, options, description, changed, changed1);
        }
    }

    /**
     * Builds the hero text for the selected channel: a label line, a title and a meta line in a
     * column. The column sits inside a box whose HeroMeasurePolicy uses 338 plus
     * HeroText.extraWidth converted to pixels. Change tracking uses one word with the same
     * three-bit slots, covering channels through onReady.
     */
    public static final void StripHeroLabels(ChannelList2 channels, Supplier2 selected, ItemPosition pos,
            PageSource2 time, WatchingSpeechFormatter formatter, boolean isPlaying, LoadState5 playbackLoadState,
            Invokable onReady, Composer composer, int changed) {
        GuideTextFormatter guideFormatter = formatter.formatter;
        composer.startGroup(703261169);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(channels) : composer.changedInstance(channels)) ? 4 : 2)
                    | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(pos) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composer.changed(time) : composer.changedInstance(time))
                    ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= ((0x8000 & changed) == 0 ? composer.changed(formatter) : composer.changedInstance(formatter))
                    ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(isPlaying) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            // The load state is compared by its ordinal.
            dirty |= composer.changed(playbackLoadState.ordinal()) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changedInstance(onReady) ? 8388608 : 4194304;
        }
        RestartScope restartScope;
        HeroLabelsRestart restart;
        if (composer.shouldExecute(dirty & 1, (0x492493 & dirty) != 4793490)) {
            // The index comes from invoking selected on each run, and channels.get may give null
            // for it. A null channel leads to the fallback below unless isPlaying is true, and the
            // playing branch does not read channel.
            int index = ((Number) selected.invoke()).intValue();
            WatchingChannel channel = (WatchingChannel) channels.get(index);
            int one = 1;
            Object empty = ComposerConstants.EMPTY;
            // With no channel and not playing, the method only registers a LoadingFallback around
            // onReady, rebuilt when onReady changed (8388608 in 0x1c00000), and returns without
            // emitting any text or layout node.
            if (channel == null && !isPlaying) {
                composer.startReplaceableGroup(3370991);
                int readyChanged = (dirty & 0x1c00000) != 8388608 ? 0 : one;
                Object fallback = composer.rememberedValue();
                if (readyChanged != 0 || fallback == empty) {
                    fallback = new LoadingFallback(onReady, (byte) 0);
                    composer.updateRememberedValue(fallback);
                }
                ComposeUtilKt.requestFrameUpdate((Supplier2) fallback, composer);
                composer.endGroup(false);
                // The early exit still installs a HeroLabelsRestart, tagged with byte 0 rather
                // than the byte 1 used at the normal exit.
                restartScope = composer.endRestartGroup();
                if (restartScope != null) {
                    restart = new HeroLabelsRestart(channels, selected, pos, time, formatter, isPlaying,
                            playbackLoadState, onReady, changed, (byte) 0);
                    restartScope.block = restart;
                    return;
                }
                return;
            }
            composer.startReplaceableGroup(3465169);
            composer.endGroup(false);
            HeroLabels labels;
            // While playing, the labels do not depend on the channel: an empty label line, plus
            // the error headline and error line the formatter gives for NO_INTERNET, with meta
            // shown.
            if (isPlaying) {
                composer.startReplaceableGroup(3497998);
                composer.endGroup(false);
                QueueState reason = QueueState.NO_INTERNET;
                labels = new HeroLabels(new LabelLine("", "", false), formatter.getErrorHeadline(reason, false),
                        formatter.getErrorLine(reason, false, false), false);
            } else {
                composer.startReplaceableGroup(3641714);
                LoadState5 read = LoadState5.READ;
                PlaybackPhase phase;
                // A phase is resolved against the clock's current instant only when the state is
                // READ and the channel has programmes; otherwise it is EmptyPhase. OnNowProgress
                // can therefore occur only under READ.
                if (playbackLoadState == read) {
                    channel.getClass();
                    List programmes = channel.programmes;
                    if (!programmes.isEmpty()) {
                        composer.startReplaceableGroup(3730839);
                        State now = CoroutineIntrinsics.rememberNow(time, composer, dirty >> 9 & 0xe);
                        ProgrammeStatusResolver resolver = PlaybackPhase.RESOLVER;
                        Instant nowValue = (Instant) now.getValue();
                        resolver.getClass();
                        phase = ProgrammeStatusResolver.resolveState(programmes, nowValue);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(3855335);
                        composer.endGroup(false);
                        phase = EmptyPhase.INSTANCE;
                    }
                } else {
                    composer.startReplaceableGroup(3855335);
                    composer.endGroup(false);
                    phase = EmptyPhase.INSTANCE;
                }
                channel.getClass();
                String name = channel.name;
                ItemPosition labelPosition;
                // The position is 1-based. Example: selected index 2 in a list of 10 gives
                // ItemPosition(3, 10, label). A null pos gives a null position.
                if (pos != null) {
                    index++;
                    int total = channels.size();
                    String label = pos.label;
                    label.getClass();
                    labelPosition = new ItemPosition(index, total, label);
                } else {
                    labelPosition = null;
                }
                name.getClass();
                boolean onNow = phase instanceof OnNowProgress;
                LoadState5 none = LoadState5.NONE;
                // With a programme on now, the title is that programme's title and the meta is its
                // formatted meta. When a next programme exists, the meta is extended through
                // strip_meta_next with that programme's title. buildLabel gets 12 here and 4 in
                // the other branch.
                if (onNow && playbackLoadState != none) {
                    OnNowProgress progress = (OnNowProgress) phase;
                    String meta = guideFormatter.formatMeta(progress);
                    ProgrammeEntry next = progress.next;
                    if (next != null) {
                        String string = formatter.resources.getString(R.string.strip_meta_next, meta, next.title);
                        if (string != null) {
                            meta = string;
                        }
                    }
                    labels = new HeroLabels(WatchingSpeechFormatter.buildLabel(formatter, name, labelPosition, null, 12),
                            progress.programme.title, meta, false);
                } else {
                    // Otherwise the title is the channel name, and the meta is the formatted phase
                    // under READ and empty in other states. Meta is hidden for NONE and for READ
                    // with EmptyPhase; LOADING leaves it visible although it is empty.
                    labels = new HeroLabels(WatchingSpeechFormatter.buildLabel(formatter, name, labelPosition, null, 4),
                            name, playbackLoadState == read ? guideFormatter.format(phase) : "",
                            playbackLoadState == none || playbackLoadState == read && phase instanceof EmptyPhase);
                }
                composer.endGroup(false);
            }
            // The spoken text joins title and meta. It becomes the description only while playing;
            // the not-playing branch uses a RadioActions semantics block instead.
            String spoken = formatter.joinSpoken(labels.title, labels.meta);
            // Density rounds 338 plus HeroText.extraWidth to whole pixels for HeroMeasurePolicy,
            // which is rebuilt when that width changes or onReady changed.
            int widthPx = ((Density) composer.consume(CompositionLocals.DENSITY)).roundToPx(338.0F + HeroText.extraWidth);
            Modifier fillWidth = SizeModifiers.fillWidth;
            IdentityModifier base = IdentityModifier.INSTANCE;
            Modifier semantics;
            if (isPlaying) {
                composer.startReplaceableGroup(4310725);
                boolean spokenChanged = composer.changed(spoken);
                Object describe = composer.rememberedValue();
                if (spokenChanged || describe == empty) {
                    describe = new DescriptionLambda(spoken, (byte) 4);
                    composer.updateRememberedValue(describe);
                }
                semantics = SemanticsModifiers.semantics(base, (Invokable) describe);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(4514953);
                Object describe = composer.rememberedValue();
                if (describe == empty) {
                    describe = new RadioActions((byte) 9);
                    composer.updateRememberedValue(describe);
                }
                semantics = SemanticsModifiers.semantics(base, (Invokable) describe);
                composer.endGroup(false);
            }
            Modifier boxModifier = fillWidth.combine(semantics);
            boolean policyChanged = composer.changed(widthPx) | (dirty & 0x1c00000) == 8388608;
            Object policyValue = composer.rememberedValue();
            if (policyChanged || policyValue == empty) {
                policyValue = new HeroMeasurePolicy(widthPx, onReady);
                composer.updateRememberedValue(policyValue);
            }
            MeasurePolicy policy = (MeasurePolicy) policyValue;
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierUtils.materialize(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 constructor = Layout2.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeUpdater.SET_POLICY;
            NodeUpdater.set(setPolicy, composer, policy);
            Function2 setLocals = NodeUpdater.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = NodeUpdater.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, keyHashValue);
            Updater.reconcile(composer);
            Function2 setModifier = NodeUpdater.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            // The inner column is tagged strip.hero and set to focus group mode BLOCK. Its key
            // hash is written through StringHelpers.writeKeyHash rather than through the
            // set-then-reconcile pair the outer box uses.
            Modifier columnModifier = LazyFactory.tagged(CoroutinesKt.withMode(base, FocusGroupMode.BLOCK), "strip.hero");
            MeasurePolicy column = RememberedPairKt.rememberedPair(Arrangements.TOP, UiConstants.START, composer, 0);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ModifierUtils.materialize(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, column);
            NodeUpdater.set(setLocals, composer, columnLocals);
            StringHelpers.writeKeyHash(columnKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, columnMaterialized);
            int titleLines;
            // The label line is drawn only when not playing, at most 600 wide and followed by a
            // spacer of 4. An empty label text lets the title take 2 lines; otherwise it gets 1.
            // Playing gives the title 1 line.
            if (!isPlaying) {
                composer.startReplaceableGroup(-791256062);
                Modifier labelModifier = SizeModifiers.widthRange(base, 0.0F, 600.0F, 1);
                HeroText.label(labels.label, labelModifier, "strip.hero.label", false, composer, 384, 8);
                Spacers.Spacer(composer, SizeModifiers.height(base, 4.0F));
                composer.endGroup(false);
                if (labels.label.text.length() == 0) {
                    titleLines = 2;
                } else {
                    titleLines = 1;
                }
            } else {
                composer.startReplaceableGroup(-791038876);
                composer.endGroup(false);
                titleLines = 1;
            }
            HeroTextStyle titleStyle = HeroText.TITLE_STYLE;
            long primary = PlayerStrings.primary;
            Modifier titleModifier = SizeModifiers.widthRange(base, 0.0F, 600.0F, 1);
            TextBlocks.text(labels.title, titleStyle, primary, "strip.hero.title", titleLines, titleModifier, 0, null,
                    composer, 3072, 192);
            // The meta line sits 7 below the title and takes one line. It uses the secondary
            // colour when not playing and the primary colour while playing.
            if (!labels.hideMeta) {
                composer.startReplaceableGroup(-790707486);
                Spacers.Spacer(composer, SizeModifiers.height(base, 7.0F));
                HeroTextStyle metaStyle = HeroText.META_STYLE;
                long color = !isPlaying ? PlayerStrings.secondary : primary;
                TextBlocks.text(labels.meta, metaStyle, color, "strip.hero.meta", 1, null, 0, null, composer, 27648,
                        224);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-790459548);
                composer.endGroup(false);
            }
            // Closes the column, then the box.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        restartScope = composer.endRestartGroup();
        if (restartScope == null) {
            return;
        }
        restart = new HeroLabelsRestart(channels, selected, pos, time, formatter, isPlaying, playbackLoadState,
                onReady, changed, (byte) 1);
        restartScope.block = restart;
    }

    /**
     * Renders one channel as a WideCard: its name, a subtitle from the programme guide, a spoken
     * description, an optional progress value, and a style chosen from playing and catch-up
     * availability.
     */
    public static final void StripItemCard(WatchingChannel channel, boolean playing, LoadState5 loadState,
            PageSource2 clock, WatchingSpeechFormatter formatter, Supplier2 onClick, Supplier2 onFocus,
            Modifier modifier, boolean focused, String testTag, Composer composer, int changed) {
        List programmes = channel.programmes;
        GuideTextFormatter guideFormatter = formatter.formatter;
        composer.startGroup(1380796549);
        // Every parameter is compared here without checking the caller's bits, and the results are
        // ORed into changed. Caller-supplied bits are therefore combined with the comparisons
        // rather than used to skip them.
        int dirty = changed | (composer.changed(channel) ? 4 : 2) | (composer.changed(playing) ? 32 : 16)
                | (composer.changed(loadState.ordinal()) ? 256 : 128) | (composer.changed(clock) ? 2048 : 1024)
                | (composer.changedInstance(formatter) ? 16384 : 8192)
                | (composer.changedInstance(onClick) ? 131072 : 65536)
                | (composer.changedInstance(onFocus) ? 1048576 : 524288)
                | (composer.changed(modifier) ? 8388608 : 4194304) | (composer.changed(focused) ? 67108864 : 33554432)
                | (composer.changed(testTag) ? 536870912 : 268435456);
        // 0x12492493 covers bit 0 plus the unchanged bit of all ten slots; 306783378 is
        // 0x12492492, meaning every slot is unchanged and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            LoadState5 read = LoadState5.READ;
            PlaybackPhase phase;
            // As in StripHeroLabels, a phase is resolved only under READ with a non-empty
            // programme list, so every later OnNowProgress check implies READ.
            if (loadState == read && !programmes.isEmpty()) {
                composer.startReplaceableGroup(-1886374577);
                State now = CoroutineIntrinsics.rememberNow(clock, composer, dirty >> 9 & 0xe);
                ProgrammeStatusResolver resolver = PlaybackPhase.RESOLVER;
                Instant nowValue = (Instant) now.getValue();
                resolver.getClass();
                phase = ProgrammeStatusResolver.resolveState(programmes, nowValue);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-1886261861);
                composer.endGroup(false);
                phase = EmptyPhase.INSTANCE;
            }
            Catchup catchup = channel.catchup;
            boolean showCatchup;
            // Catch-up is shown only when the channel has a catchup that reports available and
            // archiveAbsent is false.
            if (catchup != null && catchup.isAvailable() && !channel.archiveAbsent) {
                showCatchup = true;
            } else {
                showCatchup = false;
            }
            String id = channel.id;
            // The style is recomputed when playing changed (32 in 0x70), or when showCatchup or
            // the channel id compares as changed; other channel fields do not trigger it.
            boolean styleChanged = (dirty & 0x70) == 32 | composer.changed(showCatchup) | composer.changed(id);
            Object style = composer.rememberedValue();
            if (styleChanged || style == ComposerConstants.EMPTY) {
                // There are four outcomes. Playing with catch-up gives width 18 plus
                // Assertions.offset and badge variant 0. Playing without catch-up gives
                // WideCardKt.DEFAULT_STYLE. Not playing with catch-up gives width 12 and badge
                // variant 1. Neither gives null.
                if (playing) {
                    if (showCatchup) {
                        HeroTextStyle titleStyle = CardStyles.TITLE;
                        float width = 18.0F + Assertions.offset;
                        CatchupBadge badge = new CatchupBadge(channel, (byte) 0);
                        ComposableLambdaInstance content = new ComposableLambdaInstance(1248757498, true, badge);
                        style = new WideCardStyle(width, content);
                    } else {
                        style = WideCardKt.DEFAULT_STYLE;
                    }
                } else if (showCatchup) {
                    HeroTextStyle titleStyle = CardStyles.TITLE;
                    CatchupBadge badge = new CatchupBadge(channel, (byte) 1);
                    ComposableLambdaInstance content = new ComposableLambdaInstance(2014554562, true, badge);
                    style = new WideCardStyle(12.0F, content);
                } else {
                    style = null;
                }
                composer.updateRememberedValue(style);
            }
            WideCardStyle cardStyle = (WideCardStyle) style;
            String name = channel.name;
            String subtitle;
            // A subtitle exists only under READ: the on-now programme title, a short off-air text
            // for an ItemHit, or null for any other phase.
            if (loadState == read) {
                if (phase instanceof OnNowProgress) {
                    subtitle = ((OnNowProgress) phase).programme.title;
                } else if (phase instanceof ItemHit) {
                    subtitle = guideFormatter.formatOffAirShort((ItemHit) phase);
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            String spokenName = channel.name;
            spokenName.getClass();
            boolean onNow = phase instanceof OnNowProgress;
            OnNowProgress progress;
            if (onNow) {
                progress = (OnNowProgress) phase;
            } else {
                progress = null;
            }
            // progress keeps the on-now phase unless the state is NONE. Because phases are
            // resolved only under READ, it is non-null only for READ with a programme on now.
            if (progress == null || loadState == LoadState5.NONE) {
                progress = null;
            }
            String status;
            // Status is chosen in order: remaining time from the on-now progress, then the
            // formatted phase under READ, then empty.
            if (progress != null) {
                status = guideFormatter.formatSpokenLeft(progress.remaining);
            } else if (loadState == read) {
                status = guideFormatter.format(phase);
            } else {
                status = "";
            }
            // While playing, a non-empty status is wrapped in strip_playing_spoken, and an empty
            // one is replaced by strip_playing_spoken_alone.
            if (playing) {
                int length = status.length();
                Resources resources = formatter.resources;
                if (length == 0) {
                    status = resources.getString(R.string.strip_playing_spoken_alone);
                    status.getClass();
                } else {
                    status = resources.getString(R.string.strip_playing_spoken, status);
                    status.getClass();
                }
            }
            // With a programme on now, the spoken text joins name, programme title and status;
            // otherwise it joins name and status.
            String spoken = progress != null ? formatter.joinSpoken(spokenName, progress.programme.title, status)
                    : formatter.joinSpoken(spokenName, status);
            OnNowProgress currentProgress;
            if (onNow) {
                currentProgress = (OnNowProgress) phase;
            } else {
                currentProgress = null;
            }
            Float progressValue;
            // The progress value comes from the on-now phase only under READ and is null
            // otherwise.
            if (currentProgress != null) {
                if (loadState != read) {
                    currentProgress = null;
                }
                if (currentProgress != null) {
                    progressValue = currentProgress.progress;
                } else {
                    progressValue = null;
                }
            } else {
                progressValue = null;
            }
            // Change bits are moved into WideCard's words. In the first word, onClick moves from
            // 0x70000 by >> 6, modifier from 0x1c00000 by >> 9, onFocus from 0x380000 by << 3, and
            // testTag from 0x70000000 by >> 3. focused moves from 0xe000000 by >> 18 into 0x380 of
            // the second word.
            WideCardKt.WideCard(name, subtitle, spoken, onClick, modifier, progressValue, null, onFocus, testTag, null,
                    PlayerStrings.cardBackground, focused, false, cardStyle, 0.0F, 0.0F, 0.0F, composer,
                    dirty >> 6 & 0x1c00 | dirty >> 9 & 0xe000 | dirty << 3 & 0x1c00000 | dirty >> 3 & 0xe000000,
                    dirty >> 18 & 0x380 | 0xc00, 230976);
        } else {
            composer.skipToGroupEnd();
        }
        // When a restart scope is returned, its block holds an ItemCardRestart with every argument
        // and the caller's changed word.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.block = new ItemCardRestart(channel, playing, loadState, clock, formatter, onClick, onFocus,
                    modifier, focused, testTag, changed);
        }
    }

    /**
     * Draws the timestamp line: timeText maps the clock's current instant to a TimeText, which
     * HeroText.timestamp shows inside a full-width node.
     */
    public static final void StripTimestamp(PageSource2 clock, Invokable timeText, Composer composer, int changed) {
        timeText.getClass();
        composer.startGroup(261224418);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(clock) : composer.changedInstance(clock)) ? 4 : 2)
                    | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(timeText) ? 32 : 16;
        }
        // The mask 0x13 holds bit 0 and the unchanged bits of clock and timeText; 18 means both
        // are unchanged and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // rememberNow yields a State of the current instant. Its value is read only when
            // building the text passed to HeroText.timestamp.
            State now = CoroutineIntrinsics.rememberNow(clock, composer, dirty & 0xe);
            Combinable fillWidth = SizeModifiers.fillWidth;
            Object policyValue = composer.rememberedValue();
            // The stack measure policy is stored on the first run only.
            if (policyValue == ComposerConstants.EMPTY) {
                policyValue = MeasurePolicies.stack;
                composer.updateRememberedValue(policyValue);
            }
            MeasurePolicy policy = (MeasurePolicy) policyValue;
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierUtils.materialize(composer, fillWidth);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Layout2.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeUpdater.SET_POLICY, composer, policy);
            NodeUpdater.set(NodeUpdater.SET_LOCALS, composer, locals);
            Integer keyHashValue = keyHash;
            NodeUpdater.set(NodeUpdater.SET_KEY_HASH, composer, keyHashValue);
            Updater.reconcile(composer);
            NodeUpdater.set(NodeUpdater.SET_MODIFIER, composer, materialized);
            HeroText.timestamp((TimeText) timeText.invoke((Instant) now.getValue()), null, composer, 0, 2);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart block holds the clock, the callback and the caller's changed word,
            // tagged with byte 1.
            restartScope.block = new TimestampRestart(clock, timeText, changed, (byte) 1);
        }
    }

    /**
     * Returns the index of the item whose key equals key, searching outward from index bounded
     * into the list, or null. A matching key on a null item ends the search with null. Without a
     * match, it returns the bounded index only if that item is non-null and no in-range item
     * checked had a non-String key. An empty list returns null at once.
     */
    public static final Integer findMatchingIndex(ChannelList2 channels, String key, int index) {
        channels.getClass();
        if (channels.size() != 0) {
            int last = channels.size() - 1;
            int sawOtherKey = 0;
            // index is passed to clamp with bounds 0 and size - 1; the list is known to be
            // non-empty here, so last is at least 0.
            int center = HeadingConstraints.clamp(index, 0, last);
            if (key != null) {
                sawOtherKey = 0;
                // Search outward from the clamped index for an item with the given key.
                for (int distance = 0; distance < 101; distance++) {
                    int[] candidates;
                    if (distance == 0) {
                        candidates = new int[]{center};
                    } else {
                        // At each distance the lower neighbour is checked before the upper one.
                        // Example: center 5 with the key at 3 checks 5, 4, 6, then 3, and returns
                        // 3. If the key were also at 7, 3 would still win because 7 comes later at
                        // distance 2.
                        candidates = new int[]{center - distance, center + distance};
                    }
                    int count = candidates.length;
                    for (int k = 0; k < count; k++) {
                        int candidate = candidates[k];
                        // Candidates past either end are skipped, so near an edge the search
                        // continues on one side only.
                        if (candidate >= 0 && candidate < channels.size()) {
                            Object candidateKey = channels.keyAt(candidate);
                            if (ObjectsUtil.equalsSafely(candidateKey, key)) {
                                Integer found = candidate;
                                if (channels.get(candidate) != null) {
                                    return found;
                                }
                                return null;
                            }
                            // Any non-String key met while searching, including a null key, blocks
                            // the fallback to center below.
                            if (!(candidateKey instanceof String)) {
                                sawOtherKey = 1;
                            }
                        }
                    }
                }
            }
            // With a null key the loop never runs, so the result is center whenever its item is
            // non-null.
            if (sawOtherKey == 0) {
                Integer found = center;
                if (channels.get(center) != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
