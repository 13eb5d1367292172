/*
 * Draws the multi-screen TV player. showMultiScreen collects the view model's state, caption cues
 * and caption style, and wires the accessibility, close and lifecycle effects. It then hands plain
 * values and bound view-model callbacks to showScreen. showScreen derives bar height, tile
 * rectangles, divider lines, focus requesters and spoken text, then always composes
 * showTileProgress for the video surfaces and picks exactly one body: showFullError, showRoot for
 * one tile in full screen, or showTiles for the grid, followed by showHints, a fading overlay and
 * an announcement. Every remembered value is read and written through
 * rememberedValue/updateRememberedValue in the same order on each pass, so that order has to be
 * kept when editing, and each method ends by attaching a restart object built from its arguments
 * and the incoming changed flags.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.FocusableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.unit.Density;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.lifecycle.Lifecycle;
import androidx.compose.runtime.State;
import android.text.SpannableString;
import android.view.accessibility.AccessibilityManager;

import app.norverio.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import androidx.compose.foundation.layout.Arrangement;

/**
 * Screen pieces for the multi-screen player. Every method shares one flag scheme: each parameter
 * owns a 3-bit field in `changed`/`dirty`, starting at bit 1 and moving left by 3 bits per
 * parameter. The call result sets that field to 4 for true and 2 for false. Bit 0 is passed
 * separately as the first argument of `composer.shouldExecute`.
 */
public abstract class MultiScreenComposables {
    /**
     * Text styles built once when the class loads, by passing WatchingTextStyles' times, caption
     * and title styles through onAppFont. nameTextStyle serves every channel name (error screen,
     * full-screen bar, no-picture tile, tile frame), lineTextStyle serves the status lines and the
     * still-watching pill, and headlineTextStyle serves only the error headline.
     */
    public static final AppTextStyle nameTextStyle = WatchingTextStyles.onAppFont(WatchingTextStyles.times);
    public static final AppTextStyle lineTextStyle = WatchingTextStyles.onAppFont(WatchingTextStyles.caption);
    public static final AppTextStyle headlineTextStyle = WatchingTextStyles.onAppFont(WatchingTextStyles.title);

    /**
     * Full-screen error for one channel: a box with the error background holding a column with the
     * channel name, a headline and, unless refused is true, a retry button that calls onRetry.
     * refused picks the headline text and its line limit. It also decides where focus can land: on
     * the box itself through rootFocus when refused, otherwise on the retry button through
     * retryFocus. Parameters follow the flag scheme of the class comment, with name in the first
     * field and onRetry in the fifth.
     */
    public static final void showFullError(String name, boolean refused, Deferred2 retryFocus, Deferred2 rootFocus, Supplier2 onRetry,
            Composer composer, int changed) {
        // Opens the restart group that endRestartGroup closes at the end, on both the executing
        // and the skipping path; any early return added in between has to close it as well.
        composer.startRestartGroup(107849316);
        int dirty;
        // When the caller leaves the name field at 0, the composer compares name and ORs in the
        // result; otherwise the caller's field is kept and name is not compared. Example: changed
        // = 0 and a new name give dirty = 4, an unchanged name gives dirty = 2.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(name) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Same rule for refused. 32 and 16 are the 4 and 2 values moved into the second field,
            // bits 4-6.
            dirty |= composer.changed(refused) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(retryFocus) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(rootFocus) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            // onRetry is checked with changedInstance, while the other four arguments use changed.
            dirty |= composer.changedInstance(onRetry) ? 16384 : 8192;
        }
        // 0x2493 picks bit 0 plus the "4" bit of each of the five fields. 9362 (0x2492) is the
        // pattern where all five fields hold 2 and bit 0 is clear. Only that exact pattern takes
        // the `skipToGroupEnd()` branch.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // The outer box fills the available size, paints MultiScreenBrushes.errorBackground
            // and carries the "multiscreen.full.error" test tag.
            Combinable background = CursorUtils.testTag(BackgroundAndClip.background(LayoutSizeModifiers.FILL_MAX_SIZE, MultiScreenBrushes.errorBackground, null, 6), "multiscreen.full.error");
            // On the refused screen there is no retry button, so the box itself is made focusable
            // and bound to rootFocus. When not refused, the plain background is used and
            // retryFocus on the button is the only requester attached.
            Combinable rootModifier = refused ? Focusables.focusable(FocusModifiers.withRequester(background, rootFocus), false, null, 3) : background;
            MeasurePolicy boxPolicy = BoxLayouts.measurePolicy(LayoutConstants.TOP_START, false);
            // Every layout node in this class follows the same steps. Fold compoundKeyHash to an
            // int, read the current composition locals and materialize the modifier. Then start a
            // reusable node, create it when inserting or reuse it otherwise, and set measure
            // policy, locals, key hash and modifier in that order.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, rootModifier);
            ComposeUiNode.Companion.getClass();
            // This startReusableNode is matched by the second end(true) after the column closes;
            // the column's own node is matched by the first.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // composer.inserting decides between createNode with the ComposeUiNode constructor and
            // useNode for the node already in place; each nested node reads the flag again before
            // its own choice.
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2<ComposeUiNode, Object, Unit> setPolicy = LayoutConstants.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, boxPolicy);
            Function2<ComposeUiNode, Object, Unit> setLocals = LayoutConstants.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer hashValue = keyHash;
            Function2<ComposeUiNode, Object, Unit> setHash = LayoutConstants.SET_KEY_HASH;
            NodeUpdater.set(setHash, composer, hashValue);
            // reconcile runs after the key hash is set and before the modifier is set. The nested
            // nodes call OutlinedComposeSteps.setKeyHash at this point instead of the
            // set-and-reconcile pair.
            NodeUpdater.reconcile(composer);
            Function2<ComposeUiNode, Object, Unit> setModifier = LayoutConstants.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            float topPadding = MultiScreenDimens.errorTopPadding;
            IdentityModifier modifierCompanion = IdentityModifier.INSTANCE;
            // The column is padded 48 on both horizontal sides and errorTopPadding at the top, and
            // its height is limited to errorColumnMaxHeight.
            Combinable columnModifier = LayoutSizeModifiers.heightIn(PaddingUtils.padding(modifierCompanion, 48.0F, topPadding, 48.0F, 0.0F, 8), 0.0F, MultiScreenDimens.errorColumnMaxHeight, 1);
            MeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), LayoutConstants.START, composer, 0);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Combinable columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, columnLocals);
            OutlinedComposeSteps.setKeyHash(columnHash, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, columnMaterialized);
            long textColor = PlayerStrings.text;
            // The semantics block is remembered once. It is created only while the slot still
            // holds EMPTY and is never rebuilt, since its only argument is a constant.
            Object nameSemantics = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (nameSemantics == empty) {
                nameSemantics = new SemanticsBlocks((byte) 0);
                composer.updateRememberedValue(nameSemantics);
            }
            Combinable nameModifier = SemanticsModifiers.semantics(modifierCompanion, false, (Invokable) nameSemantics);
            // The name is limited to one line. dirty & 0xe forwards this method's name field
            // unchanged, because name is the first argument both here and in ComposeLabeledText.
            MiscUtilsKt.ComposeLabeledText(name, nameTextStyle, textColor, "multiscreen.full.error.name", 1, nameModifier, 0, null,
                    composer, dirty & 0xe | 0x6c30, 192);
            Spacers.Spacer(composer, SizeModifiers.height(modifierCompanion, MultiScreenDimens.nameSpacing));
            // refused selects ms_tv_refused with up to 3 lines, otherwise error_channel_headline
            // with up to 2 lines; the headline area is also capped at headlineMaxHeight.
            String headline = ResourcesKt.stringResource(refused ? R.string.ms_tv_refused : R.string.error_channel_headline, composer);
            int headlineLines = refused ? 3 : 2;
            Combinable headlineSize = LayoutSizeModifiers.heightIn(modifierCompanion, 0.0F, MultiScreenDimens.headlineMaxHeight, 1);
            Object headlineSemantics = composer.rememberedValue();
            if (headlineSemantics == empty) {
                headlineSemantics = new SemanticsBlocks((byte) 1);
                composer.updateRememberedValue(headlineSemantics);
            }
            Combinable headlineModifier = SemanticsModifiers.semantics(headlineSize, false, (Invokable) headlineSemantics);
            MiscUtilsKt.ComposeLabeledText(headline, headlineTextStyle, textColor, "multiscreen.full.error.headline", headlineLines,
                    headlineModifier, 0, null, composer, 3120, 192);
            // Both branches open a replace group with its own key, and the refused branch opens an
            // empty one, so the group structure after the headline differs only by key between the
            // two cases.
            if (!refused) {
                composer.startReplaceGroup(1076797468);
                Spacers.Spacer(composer, SizeModifiers.height(modifierCompanion, MultiScreenDimens.retrySpacing));
                // dirty >> 9 & 0x70 moves onRetry's field (bits 13-15) to bits 4-6, the field of
                // primaryButton's second argument, where onRetry is passed. Example: a changed
                // onRetry puts 16384 in dirty, which shifts to 32 and survives the mask.
                WelcomeButtons.primaryButton(ResourcesKt.stringResource(R.string.error_retry, composer), onRetry,
                        FocusModifiers.withRequester(CursorUtils.testTag(modifierCompanion, "multiscreen.full.error.retry"), retryFocus), null,
                        null, null, composer, dirty >> 9 & 0x70, 248);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1077049250);
                composer.end(false);
            }
            // The first end(true) closes the column node and the second the outer box node,
            // matching the two startReusableNode calls in reverse order.
            composer.end(true);
            composer.end(true);
        } else {
            // Taken when the flag test finds nothing to redo; none of the layout code above runs
            // on this path.
            composer.skipToGroupEnd();
        }
        // The restart object is built from the five arguments and the original changed value, not
        // dirty, and is attached only when endRestartGroup returns a scope.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new FullErrorRestart(name, refused, retryFocus, rootFocus, onRetry, changed);
        }
    }

    /**
     * Full-screen view of one tile: a focusable root box tied to rootFocus, captions when cues is
     * non-empty, and a pill-shaped name bar whose alpha animates with nameBarVisible. The name bar
     * stays composed while nameBarVisible is true or its alpha is still above 0. barHeight sets
     * the bar height, and cues and captionStyle are handed on to MiscUtils.captions.
     */
    public static final void showRoot(String name, boolean nameBarVisible, float barHeight, List cues,
            CaptionStyle captionStyle, Deferred2 rootFocus, Composer composer, int changed) {
        composer.startRestartGroup(1642903659);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(name) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(nameBarVisible) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(barHeight) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // For cues, the top bit of its field, 0x1000, switches the check from changed to
            // changedInstance. showScreen's shift carries its own identity bit 0x8000000 to
            // exactly this position.
            dirty |= ((changed & 0x1000) == 0 ? composer.changed(cues) : composer.changedInstance(cues)) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(captionStyle) ? 16384 : 8192;
        }
        // rootFocus is the sixth argument, so its field starts at bit 16 and the 2 and 4 values
        // become 65536 and 131072. The result goes to dirty2, which the rest of the method uses.
        int dirty2 = (0x30000 & changed) == 0 ? dirty | (composer.changed(rootFocus) ? 131072 : 65536) : dirty;
        // Six-field form of the skip test: 0x12493 keeps bit 0 and the low bit of each field, and
        // 74898 is that mask without bit 0. Example: if only nameBarVisible changed, its field
        // holds 4, which clears bit 4, so the masked value is 74882 and the body runs.
        if (composer.shouldExecute(dirty2 & 1, (0x12493 & dirty2) != 74898)) {
            Options4 options = (Options4) composer.consume(QueryLocals.LOCAL_QUERY);
            Object alphaSlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (alphaSlot == empty) {
                // The alpha Animatable is seeded from nameBarVisible only on first composition (1
                // when shown, 0 when hidden). Later changes come from the effect below, which is
                // handed this instance.
                alphaSlot = UiKit.animatable(nameBarVisible ? 1.0F : 0.0F);
                composer.updateRememberedValue(alphaSlot);
            }
            Animatable nameAlpha = (Animatable) alphaSlot;
            Boolean visibleKey = nameBarVisible;
            Boolean motionKey = options.reduceMotion;
            // (dirty2 & 0x70) == 32 is true when nameBarVisible is reported changed. The
            // non-short-circuit | makes changedInstance and changed run on every pass, even when
            // an earlier term is already true, so the number of composer calls stays the same.
            boolean animationInvalid = (dirty2 & 0x70) == 32 | composer.changedInstance(nameAlpha) | composer.changed(options);
            Object animation = composer.rememberedValue();
            if (animationInvalid || animation == empty) {
                animation = new AnimateToVisibility(nameBarVisible, nameAlpha, options, null, (byte) 0);
                composer.updateRememberedValue(animation);
            }
            // Relaunched when nameBarVisible or options.reduceMotion changes. The block itself is
            // rebuilt when visibility, the Animatable instance or options change.
            EffectsAndCollections.LaunchedEffect(visibleKey, motionKey, (SuspendFunction2) animation, composer);
            FillMaxSizeModifier fill = LayoutSizeModifiers.FILL_MAX_SIZE;
            // Unlike the error screen, the root here is always focusable and bound to rootFocus.
            Combinable rootModifier = Focusables.focusable(FocusModifiers.withRequester(CursorUtils.testTag(fill, "multiscreen.full.root"), rootFocus), false, null, 3);
            MeasurePolicy boxPolicy = BoxLayouts.measurePolicy(LayoutConstants.TOP_START, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, rootModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2<ComposeUiNode, Object, Unit> setPolicy = LayoutConstants.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, boxPolicy);
            Function2<ComposeUiNode, Object, Unit> setLocals = LayoutConstants.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer hashValue = keyHash;
            Function2<ComposeUiNode, Object, Unit> setHash = LayoutConstants.SET_KEY_HASH;
            NodeUpdater.set(setHash, composer, hashValue);
            NodeUpdater.reconcile(composer);
            Function2<ComposeUiNode, Object, Unit> setModifier = LayoutConstants.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            // Captions are composed only for a non-empty cue list. Their TabLiftState is REST only
            // when the bar is hidden and its alpha has reached 0, otherwise LIFTED. Example:
            // nameBarVisible false with alpha at 0.4 during the fade gives LIFTED.
            if (!cues.isEmpty()) {
                composer.startReplaceGroup(-1235234344);
                // dirty2 >> 9 & 0x7e moves the cues field (bits 10-12) and the captionStyle field
                // (bits 13-15) to bits 1-6, the fields of the first two arguments of captions.
                MiscUtils.captions(cues, captionStyle,
                        !nameBarVisible && !(((Number) nameAlpha.getValue()).floatValue() > 0.0F) ? TabLiftState.REST
                                : TabLiftState.LIFTED,
                        null, composer, dirty2 >> 9 & 0x7e);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1235087311);
                composer.end(false);
            }
            // Same test as the lift state. The bar is composed while nameBarVisible is true or the
            // alpha is above 0, and is dropped only once both are false.
            if (!nameBarVisible && !(((Number) nameAlpha.getValue()).floatValue() > 0.0F)) {
                composer.startReplaceGroup(-1233778863);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1234985228);
                Object policySlot = composer.rememberedValue();
                // The name-bar measure policy is a shared object, remembered once and never
                // replaced.
                if (policySlot == empty) {
                    policySlot = MultiScreenMeasurePolicies.nameBar;
                    composer.updateRememberedValue(policySlot);
                }
                MeasurePolicy barPolicy = (MeasurePolicy) policySlot;
                int barHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap barLocals = composer.getCurrentCompositionLocalMap();
                Combinable barMaterialized = ModifierMaterializer.materialize(composer, fill);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, barPolicy);
                NodeUpdater.set(setLocals, composer, barLocals);
                OutlinedComposeSteps.setKeyHash(barHash, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, barMaterialized);
                Object clearedSlot = composer.rememberedValue();
                if (clearedSlot == empty) {
                    // The bar's semantics are cleared and replaced by a ClearedSemantics block
                    // that is created once and reused.
                    clearedSlot = new ClearedSemantics((byte) 26);
                    composer.updateRememberedValue(clearedSlot);
                }
                Invokable clearSemantics = (Invokable) clearedSlot;
                // The bar's height is barHeight, limited to barMaxHeight.
                Combinable sized = LayoutSizeModifiers.heightIn(SizeModifiers.height(SemanticsModifiers.clearAndSetSemantics(IdentityModifier.INSTANCE, clearSemantics), barHeight), 0.0F,
                        MultiScreenDimens.barMaxHeight, 1);
                boolean alphaChanged = composer.changedInstance(nameAlpha);
                Object alphaLayer = composer.rememberedValue();
                // The alpha layer block is rebuilt only when a different Animatable instance
                // arrives. Since the alpha slot is filled once, that happens only on first
                // composition.
                if (alphaChanged || alphaLayer == empty) {
                    alphaLayer = new AnimatedAlpha(nameAlpha, (byte) 0);
                    composer.updateRememberedValue(alphaLayer);
                }
                // The alpha layer is applied to the sized modifier before the pill background and
                // the 11 horizontal padding on each side.
                Combinable rowModifier = PaddingUtils.padding(CardModifiers.background(ShellModifiers.layer(sized, (Invokable) alphaLayer), PlayerStrings.barBackground, PillShape.PILL),
                        11.0F, 0.0F, 11.0F, 0.0F, 10);
                Alignment.Vertical centerVertically = LayoutConstants.CENTER_VERTICALLY;
                MeasurePolicy rowPolicy = ModifierCache.rememberModifier(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                int rowHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Combinable rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, rowPolicy);
                NodeUpdater.set(setLocals, composer, rowLocals);
                OutlinedComposeSteps.setKeyHash(rowHash, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, rowMaterialized);
                long textColor = PlayerStrings.text;
                // dirty2 & 0xe forwards the name field, since name is the first argument both here
                // and in AppText.text.
                AppText.text(name, nameTextStyle, textColor, null, 1, 0, null, composer, dirty2 & 0xe | 0x6030, 104);
                // Closes the row node, then the bar box node, then the replace group opened for
                // the visible bar, in that order.
                composer.end(true);
                composer.end(true);
                composer.end(false);
            }
            // Closes the root box opened before the captions.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // showCaptions also attaches a PanelRestart, with a different argument list. Here it
            // gets the six arguments and the original changed.
            scope.d = new PanelRestart(name, nameBarVisible, barHeight, cues, captionStyle, rootFocus, changed);
        }
    }

    /**
     * Entry point for the screen. It turns MultiViewModel's flows into State, runs the
     * accessibility, close and lifecycle effects, binds view-model methods as callbacks and calls
     * showScreen. onClose goes to CloseEffect together with the screen state, and onResumed goes
     * to the ON_RESUME action.
     */
    public static final void showMultiScreen(MultiViewModel viewModel, Supplier2 onClose, Combinable modifier, Supplier2 onResumed,
            Composer composer, int changed) {
        // getConfig runs before the restart group opens, so it runs on every call, skipped or not.
        // The body casts the result to MultiViewController, which it needs for the caption cues
        // and style.
        ActiveSession handle = viewModel.getConfig();
        composer.startRestartGroup(1922454831);
        // The caller's bits are ORed in, but viewModel, onClose and onResumed are always compared
        // here. The modifier field is forced to 0x180, which sets its low bit (128) so the skip
        // test reads it as unchanged; a new modifier alone never makes the body run.
        int dirty = changed | (composer.changedInstance(viewModel) ? 4 : 2) | (composer.changedInstance(onClose) ? 32 : 16) | 0x180
                | (composer.changedInstance(onResumed) ? 2048 : 1024);
        Combinable usedModifier;
        // 0x493 covers bit 0 and the "4" bits of the four fields. 1170 (0x492) is the "all
        // unchanged" pattern that takes the `skipToGroupEnd()` branch.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            // The screen state comes from the view model's StateFlow, while cues and style come
            // from the controller's caption source, with CaptionStyle.DEFAULT passed as the
            // initial style.
            State screenState = CoroutineIntrinsics.collectAsState(viewModel.getStateFlow(), composer, 0);
            MultiViewController controller = (MultiViewController) handle;
            State cuesState = CoroutineIntrinsics.collectAsState(controller.captions.getCues(), composer, 0);
            State styleState = CoroutineIntrinsics.collectAsState(controller.captions.style, CaptionStyle.DEFAULT, composer, 0);
            // rememberAccessibility supplies the AccessibilityManager; a null manager is treated
            // below as no spoken feedback.
            AccessibilityState accessibility = AccessibilityHelpers.rememberAccessibility(composer);
            AccessibilityManager manager = accessibility.manager;
            boolean spokenFeedback;
            // spokenFeedback is true only when a manager exists, is enabled and lists at least one
            // enabled service for feedback mask 1. Every other case gives false.
            if (manager != null && manager.isEnabled()) {
                // services giving spoken feedback
                Collection services = manager.getEnabledAccessibilityServiceList(1);
                if (!services.isEmpty()) {
                    spokenFeedback = true;
                } else {
                    spokenFeedback = false;
                }
            } else {
                spokenFeedback = false;
            }
            // onResumed is wrapped in a MutableState that is handed to LoadJob. The resume action
            // is rebuilt when that holder changes.
            MutableState latestOnResumed = KClassUtils.createState(onResumed, composer);
            Boolean spokenKey = spokenFeedback;
            int viewModelBits = dirty & 0xe;
            // viewModelBits == 4 means the viewModel field reported a change; the inner || then
            // skips the changedInstance call. The outer | always runs changed(spokenFeedback) and
            // changedInstance(accessibility).
            boolean accessibilityInvalid = (viewModelBits == 4 || composer.changedInstance(viewModel)) | composer.changed(spokenFeedback)
                    | composer.changedInstance(accessibility);
            Object accessibilityEffect = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (accessibilityInvalid || accessibilityEffect == empty) {
                accessibilityEffect = new AccessibilityEffect(viewModel, spokenFeedback, accessibility, null);
                composer.updateRememberedValue(accessibilityEffect);
            }
            // Relaunched when spokenFeedback or the accessibility holder changes, with an
            // AccessibilityEffect bound to the current view model.
            EffectsAndCollections.LaunchedEffect(spokenKey, accessibility, (SuspendFunction2) accessibilityEffect, composer);
            // The close effect is keyed by the current closeRequested flag, so it relaunches each
            // time that flag changes. Its block is rebuilt when the State object changes or
            // onClose is reported changed ((dirty & 0x70) == 32).
            Boolean closeRequested = ((ScreenState) screenState.getValue()).closeRequested;
            boolean closeInvalid = composer.changed(screenState) | (dirty & 0x70) == 32;
            Object closeEffect = composer.rememberedValue();
            if (closeInvalid || closeEffect == empty) {
                closeEffect = new CloseEffect(onClose, screenState, null, (byte) 1);
                composer.updateRememberedValue(closeEffect);
            }
            EffectsAndCollections.LaunchedEffect((SuspendFunction2) closeEffect, composer, closeRequested);
            Lifecycle.Event stopEvent = Lifecycle.Event.ON_STOP;
            // Rule shared by every view-model-bound object below: rebuild only when viewModel is
            // reported changed or its instance differs, otherwise reuse the remembered object.
            // This way each callback keeps one instance per view model across passes.
            int stopInvalid = viewModelBits != 4 && !composer.changedInstance(viewModel) ? 0 : 1;
            Object stopAction = composer.rememberedValue();
            if (stopInvalid != 0 || stopAction == empty) {
                stopAction = new StopAction(viewModel, (byte) 7);
                composer.updateRememberedValue(stopAction);
            }
            // ON_STOP runs a StopAction bound to viewModel.
            ClampsAndEffects.LifecycleEventEffect(stopEvent, null, (Supplier2) stopAction, composer, 6);
            Lifecycle.Event resumeEvent = Lifecycle.Event.ON_RESUME;
            boolean resumeInvalid = composer.changed(latestOnResumed) | (viewModelBits == 4 || composer.changedInstance(viewModel));
            Object resumeAction = composer.rememberedValue();
            if (resumeInvalid || resumeAction == empty) {
                // ON_RESUME runs a LoadJob holding the view model and the onResumed holder; it is
                // rebuilt when either of them changes.
                resumeAction = new LoadJob(viewModel, latestOnResumed, (byte) 1);
                composer.updateRememberedValue(resumeAction);
            }
            ClampsAndEffects.LifecycleEventEffect(resumeEvent, null, (Supplier2) resumeAction, composer, 6);
            ScreenState state = (ScreenState) screenState.getValue();
            int moveInvalid = viewModelBits != 4 && !composer.changedInstance(viewModel) ? 0 : 1;
            Object moveSlot = composer.rememberedValue();
            if (moveInvalid != 0 || moveSlot == empty) {
                // onMove is bound by reference to MultiViewModel.onMove, with the method name and
                // its JVM signature passed as strings.
                moveSlot = new ReferenceInvoker(1, viewModel, MultiViewModel.class, "onMove",
                        "onMove(Lapp/norverio/feature/player/multiscreen/MultiScreenDirection;)V", 0, (byte) 28);
                composer.updateRememberedValue(moveSlot);
            }
            Invokable onMove = (Invokable) moveSlot;
            int okInvalid = viewModelBits != 4 && !composer.changedInstance(viewModel) ? 0 : 1;
            Object okSlot = composer.rememberedValue();
            if (okInvalid != 0 || okSlot == empty) {
                // onOk, onBack, onStopPlayback and onAnyKey are built the same way through
                // DispatchAction3, each remembered in its own slot, in this order.
                okSlot = new DispatchAction3(0, viewModel, MultiViewModel.class, "onOk", "onOk()V", 0, (byte) 7);
                composer.updateRememberedValue(okSlot);
            }
            Supplier2 onOk = (Supplier2) okSlot;
            int tileClickInvalid = viewModelBits != 4 && !composer.changedInstance(viewModel) ? 0 : 1;
            Object tileClickSlot = composer.rememberedValue();
            if (tileClickInvalid != 0 || tileClickSlot == empty) {
                // onTileClick binds MultiViewModel.onTileClick(int), which showTiles places in
                // each tile's semantics together with that tile's index.
                tileClickSlot = new ReferenceInvoker(1, viewModel, MultiViewModel.class, "onTileClick",
                        "onTileClick(I)V", 0, (byte) 29);
                composer.updateRememberedValue(tileClickSlot);
            }
            Invokable onTileClick = (Invokable) tileClickSlot;
            int backInvalid = viewModelBits != 4 && !composer.changedInstance(viewModel) ? 0 : 1;
            Object backSlot = composer.rememberedValue();
            if (backInvalid != 0 || backSlot == empty) {
                backSlot = new DispatchAction3(0, viewModel, MultiViewModel.class, "onBack", "onBack()V", 0, (byte) 8);
                composer.updateRememberedValue(backSlot);
            }
            Supplier2 onBack = (Supplier2) backSlot;
            int stopPlaybackInvalid = viewModelBits != 4 && !composer.changedInstance(viewModel) ? 0 : 1;
            Object stopPlaybackSlot = composer.rememberedValue();
            if (stopPlaybackInvalid != 0 || stopPlaybackSlot == empty) {
                stopPlaybackSlot = new DispatchAction3(0, viewModel, MultiViewModel.class, "onStopPlayback",
                        "onStopPlayback()V", 0, (byte) 5);
                composer.updateRememberedValue(stopPlaybackSlot);
            }
            Supplier2 onStopPlayback = (Supplier2) stopPlaybackSlot;
            int anyKeyInvalid = viewModelBits != 4 && !composer.changedInstance(viewModel) ? 0 : 1;
            Object anyKeySlot = composer.rememberedValue();
            if (anyKeyInvalid != 0 || anyKeySlot == empty) {
                anyKeySlot = new DispatchAction3(0, viewModel, MultiViewModel.class, "onAnyKey", "onAnyKey()Z", 0,
                        (byte) 6);
                composer.updateRememberedValue(anyKeySlot);
            }
            Supplier2 onAnyKey = (Supplier2) anyKeySlot;
            // Cues and style are read after all the effect setup and passed down as plain values.
            List cues = (List) cuesState.getValue();
            CaptionStyle captionStyle = (CaptionStyle) styleState.getValue();
            int surfaceInvalid = viewModelBits != 4 && !composer.changedInstance(viewModel) ? 0 : 1;
            Object surfaceSlot = composer.rememberedValue();
            if (surfaceInvalid != 0 || surfaceSlot == empty) {
                // setSurface binds MultiViewModel.setSurface(int, Surface), is cast to
                // SuspendFunction2 and is passed down to showTileProgress.
                surfaceSlot = new CoroutineFunctionAdapter(2, viewModel, MultiViewModel.class, "setSurface",
                        "setSurface(ILandroid/view/Surface;)V", 0, (byte) 15);
                composer.updateRememberedValue(surfaceSlot);
            }
            SuspendFunction2 setSurface = (SuspendFunction2) surfaceSlot;
            IdentityModifier modifierCompanion = IdentityModifier.INSTANCE;
            // 12582912 is 0xC00000, the two bits showScreen checks before comparing modifier. As a
            // result showScreen does not compare modifier, but compares every other argument
            // itself.
            showScreen(state, onMove, onOk, onTileClick, onBack, onStopPlayback, onAnyKey, modifierCompanion, cues,
                    captionStyle, setSurface, composer, 12582912);
            // When the body runs, `IdentityModifier.INSTANCE` is passed on in place of the `modifier` argument, and
            // the restart object receives `IdentityModifier.INSTANCE` as well.
            usedModifier = modifierCompanion;
        } else {
            composer.skipToGroupEnd();
            // On the skip path the caller's modifier is kept for the restart object.
            usedModifier = modifier;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new MultiScreenRestart(viewModel, onClose, usedModifier, onResumed, changed, (byte) 3);
        }
    }

    /**
     * Central screen. It reads tiles, layout, the full-screen index and flags from state, and
     * derives sizes, rectangles, focus requesters and spoken text. It installs back and key
     * handling on a focus-group root box, then composes video surfaces, one body, hints, a fading
     * overlay and the live announcement, in that order. errorShown picks the body first, then the
     * remembered showingFull flag together with a tile at fullScreenIndex, and otherwise the grid.
     * cues and captionStyle reach whichever of showRoot or showTiles is chosen.
     */
    public static final void showScreen(ScreenState state, Invokable onMove, Supplier2 onOk, Invokable onTileClick, Supplier2 onBack,
            Supplier2 onStopPlayback, Supplier2 onAnyKey, Combinable modifier, List cues, CaptionStyle captionStyle, SuspendFunction2 setSurface,
            Composer composer, int changed) {
        // These four state fields are read before the restart group opens, so they are read even
        // on skipped calls.
        Number fullIndex = state.fullScreenIndex;
        List tiles = state.tiles;
        boolean fullScreen = state.fullScreen;
        TileLayout layout = state.layout;
        composer.startRestartGroup(-699761875);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onMove) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onOk) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onTileClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onBack) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changedInstance(onStopPlayback) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onAnyKey) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            // The cues field sits in bits 25-27, with 0x8000000 as its identity switch, as in
            // showRoot.
            dirty |= ((0x8000000 & changed) == 0 ? composer.changed(cues) : composer.changedInstance(cues)) ? 67108864 : 33554432;
        }
        // captionStyle fills bits 28-30, which leaves no room in an int for setSurface, so
        // setSurface's field goes into dirty3.
        int dirty2 = (0x30000000 & changed) == 0 ? dirty | (composer.changedInstance(captionStyle) ? 536870912 : 268435456) : dirty;
        // dirty3 holds setSurface in bits 1-3 and a constant 0x30 in bits 4-5, and it ignores the
        // caller's flags. Its part of the skip test, (dirty3 & 0x13) != 18, is true only when
        // setSurface gives 4: unchanged it is 0x32, masked to 18; changed it is 0x34, masked to
        // 16.
        int dirty3 = (composer.changedInstance(setSurface) ? 4 : 2) | 0x30;
        // The body runs when bit 0 is set or when any field in either word has its low bit clear,
        // as a field holding 4 does. 306783378 is 0x12492492, the ten-field mask without bit 0.
        if (composer.shouldExecute(dirty2 & 1, (dirty2 & 0x12492493) != 306783378 || (dirty3 & 0x13) != 18)) {
            // The defaults group holds only the skip: when bit 0 of changed is set and defaults
            // are not invalid, skipToGroupEnd is called inside it.
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            Options4 options = (Options4) composer.consume(QueryLocals.LOCAL_QUERY);
            float baseUnit = MultiScreenDimens.baseUnit;
            float fontScale = ((Density) composer.consume(CompositionLocals.LocalDensity)).getFontScale();
            // barHeight is 28 times the font scale, never below 28. Example: fontScale 1.3 gives
            // 36.4, fontScale 0.85 gives 28.
            float barHeight = 28.0F * (fontScale < 1.0F ? 1.0F : fontScale);
            boolean layoutChanged = composer.changed(layout.ordinal());
            Object rectsSlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            // Rectangles are recomputed only when the layout ordinal differs from the last pass;
            // the divider slot below makes its own changed call on the same ordinal.
            if (layoutChanged || rectsSlot == empty) {
                rectsSlot = MultiScreenDimens.tileRects(layout);
                composer.updateRememberedValue(rectsSlot);
            }
            List tileRects = (List) rectsSlot;
            boolean dividersChanged = composer.changed(layout.ordinal());
            Object dividersSlot = composer.rememberedValue();
            if (dividersChanged || dividersSlot == empty) {
                int ordinal = layout.ordinal();
                // Only ordinals 0 to 3 map to a divider set. Any other ordinal calls `Unreachable.fail()` and
                // returns before the restart object is set.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                Unreachable.fail();
                                return;
                            }
                            dividersSlot = MultiScreenDimens.fourthLayoutDividers;
                        } else {
                            dividersSlot = MultiScreenDimens.thirdLayoutDividers;
                        }
                    } else {
                        dividersSlot = MultiScreenDimens.secondLayoutDividers;
                    }
                } else {
                    dividersSlot = MultiScreenDimens.firstLayoutDividers;
                }
                composer.updateRememberedValue(dividersSlot);
            }
            List dividerLines = (List) dividersSlot;
            Object fullSlot = composer.rememberedValue();
            if (fullSlot == empty) {
                // showingFull is seeded from state.fullScreen on first composition and is never
                // re-seeded; it is handed to StateAnimation, FocusSync, BackAction and KeyHandler.
                // Everything below that depends on being in full screen reads this holder, not
                // state.fullScreen.
                fullSlot = KClassUtils.mutableStateOf(fullScreen);
                composer.updateRememberedValue(fullSlot);
            }
            MutableState showingFull = (MutableState) fullSlot;
            Object triggerSlot = composer.rememberedValue();
            // When the slot is filled its content is used as the counter; otherwise
            // rememberNewCounter is called with 0. The Integer from focusTrigger.g() is one of the
            // animation effect's keys, and the counter itself is also handed to BackAction and
            // KeyHandler.
            Counter focusTrigger = (Counter) (triggerSlot == empty ? CompiledLayoutHelpers.rememberNewCounter(0, composer) : triggerSlot);
            Object transitionSlot = composer.rememberedValue();
            if (transitionSlot == empty) {
                // The transition Animatable starts at 0. The overlay's alpha layer,
                // StateAnimation, BackAction and KeyHandler all receive this same instance.
                transitionSlot = UiKit.animatable(0.0F);
                composer.updateRememberedValue(transitionSlot);
            }
            Animatable transition = (Animatable) transitionSlot;
            Boolean fullKey = fullScreen;
            Boolean motionKey = options.reduceMotion;
            Integer triggerKey = focusTrigger.g();
            int stateBits = dirty2 & 0xe;
            // stateBits == 4 means state was reported changed. The animation block is also rebuilt
            // when the Animatable instance or options change.
            boolean animationInvalid = stateBits == 4 | composer.changedInstance(transition) | composer.changed(options);
            Object animation = composer.rememberedValue();
            if (animationInvalid || animation == empty) {
                StateAnimation block = new StateAnimation(state, transition, options, showingFull, null, (byte) 6);
                composer.updateRememberedValue(block);
                animation = block;
            }
            // Relaunched when fullScreen, reduceMotion or the trigger value changes.
            EffectsAndCollections.LaunchedEffect(fullKey, motionKey, triggerKey, (SuspendFunction2) animation, composer);
            TileState fullTile;
            // getOrNull returns null for an index outside the list, so a stale fullScreenIndex
            // yields no tile instead of an exception. Example: with two tiles, index 3 gives null.
            if (fullIndex != null) {
                fullTile = (TileState) CollectionsKt.getOrNull(tiles, fullIndex.intValue());
            } else {
                fullTile = null;
            }
            boolean showing = (Boolean) showingFull.getValue();
            PlayerState2 refusedState = PlayerState2.REFUSED;
            PlayerState2 failedState = PlayerState2.FAILED;
            boolean errorShown;
            // errorShown needs all four conditions: showingFull true, state.fullScreen true, a
            // tile at fullScreenIndex, and that tile's status FAILED or REFUSED. The inner lookup
            // repeats fullTile's, so fullTile is non-null whenever errorShown is true.
            if (showing && fullScreen) {
                TileState current;
                if (fullIndex != null) {
                    current = (TileState) CollectionsKt.getOrNull(tiles, fullIndex.intValue());
                } else {
                    current = null;
                }
                if (current != null) {
                    PlayerState2 status = current.status;
                    if ((status == failedState || status == refusedState) && fullTile != null) {
                        errorShown = true;
                    } else {
                        errorShown = false;
                    }
                } else {
                    errorShown = false;
                }
            } else {
                errorShown = false;
            }
            boolean retryShown;
            // retryShown covers the FAILED case only. A REFUSED tile gets the error screen without
            // retry, matching showFullError, which has no retry button when refused.
            if (errorShown && fullTile.status == failedState) {
                retryShown = true;
            } else {
                retryShown = false;
            }
            // One Deferred2 per tile rectangle, rebuilt as a new list when the rectangle count
            // changes. showTiles indexes this list only for tiles that have a rectangle, so its
            // size has to stay equal to tileRects.size().
            boolean sizeChanged = composer.changed(tileRects.size());
            Object requestersSlot = composer.rememberedValue();
            if (sizeChanged || requestersSlot == empty) {
                int size = tileRects.size();
                ArrayList created = new ArrayList<>(size);
                requestersSlot = created;
                for (int index = 0; index < size; index++) {
                    created.add(new Deferred2());
                }
                composer.updateRememberedValue(requestersSlot);
            }
            List tileFocus = (List) requestersSlot;
            Object rootSlot = composer.rememberedValue();
            // Each requester is taken from its slot when filled, otherwise from
            // rememberNewFocusRequester. rootFocus goes to both full-screen bodies and retryFocus
            // only to the error screen.
            Deferred2 rootFocus = (Deferred2) (rootSlot == empty ? OutlinedComposeSteps.rememberNewFocusRequester(composer) : rootSlot);
            Object retrySlot = composer.rememberedValue();
            Deferred2 retryFocus = (Deferred2) (retrySlot == empty ? OutlinedComposeSteps.rememberNewFocusRequester(composer) : retrySlot);
            // The focus effect relaunches when any of five values changes: focused index,
            // showingFull, errorShown, retryShown or tile count. Its block is rebuilt when
            // retryShown, the requester list instance or state changes.
            Object[] focusKeys = new Object[5];
            focusKeys[0] = state.focusedIndex;
            focusKeys[1] = (Boolean) showingFull.getValue();
            focusKeys[2] = errorShown;
            focusKeys[3] = retryShown;
            focusKeys[4] = tiles.size();
            boolean focusInvalid = composer.changed(retryShown) | composer.changedInstance(tileFocus) | stateBits == 4;
            Object focusSync = composer.rememberedValue();
            if (focusInvalid || focusSync == empty) {
                focusSync = new FocusSync(retryShown, retryFocus, rootFocus, tileFocus, state, showingFull, null);
                composer.updateRememberedValue(focusSync);
            }
            EffectsAndCollections.LaunchedEffect(focusKeys, (SuspendFunction2) focusSync, composer);
            // Callbacks and state are wrapped in MutableState holders. The back and key handlers
            // receive these holders and are rebuilt when a holder itself changes.
            MutableState latestOnMove = KClassUtils.createState(onMove, composer);
            MutableState latestOnOk = KClassUtils.createState(onOk, composer);
            MutableState latestOnBack = KClassUtils.createState(onBack, composer);
            MutableState latestOnStop = KClassUtils.createState(onStopPlayback, composer);
            MutableState latestOnAnyKey = KClassUtils.createState(onAnyKey, composer);
            // dirty2 >> 15 moves cues (bits 25-27) and captionStyle (bits 28-30) to bits 10-15,
            // showRoot's fourth and fifth fields. The cues identity bit 0x8000000 lands on 0x1000,
            // showRoot's identity switch.
            int shifted = dirty2 >> 15;
            MutableState latestState = KClassUtils.createState(state, composer);
            // Three holders used only by KeyHandler, each created once: lastKey starting at null,
            // and keyHeld and keyHandled starting false.
            Object lastKeySlot = composer.rememberedValue();
            if (lastKeySlot == empty) {
                lastKeySlot = KClassUtils.mutableStateOf(null);
                composer.updateRememberedValue(lastKeySlot);
            }
            MutableState lastKey = (MutableState) lastKeySlot;
            Object keyHeldSlot = composer.rememberedValue();
            if (keyHeldSlot == empty) {
                keyHeldSlot = KClassUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(keyHeldSlot);
            }
            MutableState keyHeld = (MutableState) keyHeldSlot;
            Object keyHandledSlot = composer.rememberedValue();
            if (keyHandledSlot == empty) {
                keyHandledSlot = KClassUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(keyHandledSlot);
            }
            MutableState keyHandled = (MutableState) keyHandledSlot;
            // BackAction gets the transition, the latest state and any-key callback, showingFull,
            // the trigger and the back callback. backHandler is always enabled here.
            boolean backInvalid = composer.changed(latestState) | composer.changed(latestOnAnyKey) | composer.changedInstance(transition)
                    | composer.changed(latestOnBack);
            Object backAction = composer.rememberedValue();
            if (backInvalid || backAction == empty) {
                backAction = new BackAction(transition, latestState, latestOnAnyKey, showingFull, focusTrigger,
                        latestOnBack);
                composer.updateRememberedValue(backAction);
            }
            BackHandlers.backHandler(true, (Supplier2) backAction, composer, 6, 0);
            // The screen is kept on according to state.keepScreenOn.
            DeviceUi.keepScreenOn(0, composer, state.keepScreenOn);
            boolean noTiles = tiles.isEmpty();
            String spoken = "";
            String paneTitle;
            // The pane title states the tile count through ms_tv_pane; with no tiles it is "" and
            // an empty group keeps the branch structure.
            if (!noTiles) {
                composer.startReplaceGroup(1838809762);
                paneTitle = ResourcesKt.stringResource(R.string.ms_tv_pane, new Object[]{tiles.size()}, composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1168584721);
                composer.end(false);
                paneTitle = "";
            }
            // spoken stays "" for NoHint. HintSpoken, BackSpoken and StillWatchingSpoken use fixed
            // strings, and SoundSpoken and FullScreenChannel insert the channel name. ErrorSpoken
            // joins the channel name with the refused or error headline, and any other value
            // throws from UnreachableBranch.unexpectedLayout.
            ScreenMode hint = state.announcement;
            if (Intrinsics.areEqual(hint, NoHint.INSTANCE)) {
                composer.startReplaceGroup(-1008643608);
                composer.end(false);
            } else {
                int groupKey;
                int textRes;
                if (Intrinsics.areEqual(hint, HintSpoken.INSTANCE)) {
                    groupKey = -1556556256;
                    textRes = R.string.ms_tv_hint_spoken;
                    spoken = CompiledLayoutHelpers.stringResourceInGroup(composer, groupKey, textRes, composer, false);
                } else if (hint instanceof SoundSpoken) {
                    composer.startReplaceGroup(-1556553573);
                    spoken = ResourcesKt.stringResource(R.string.ms_tv_sound_spoken, new Object[]{((SoundSpoken) hint).channelName},
                            composer);
                    composer.end(false);
                } else if (hint instanceof FullScreenChannel) {
                    composer.startReplaceGroup(-1556549894);
                    spoken = ResourcesKt.stringResource(R.string.ms_tv_full_spoken, new Object[]{((FullScreenChannel) hint).channelName},
                            composer);
                    composer.end(false);
                } else if (Intrinsics.areEqual(hint, BackSpoken.INSTANCE)) {
                    groupKey = -1556546336;
                    textRes = R.string.ms_tv_back_spoken;
                    spoken = CompiledLayoutHelpers.stringResourceInGroup(composer, groupKey, textRes, composer, false);
                } else if (hint instanceof ErrorSpoken) {
                    composer.startReplaceGroup(-1556543227);
                    ErrorSpoken error = (ErrorSpoken) hint;
                    spoken = SpokenText.joinSpokenList(new String[]{error.channelName,
                            ResourcesKt.stringResource(error.refused ? R.string.ms_tv_refused : R.string.error_channel_headline, composer)},
                            composer);
                    composer.end(false);
                } else {
                    if (!Intrinsics.areEqual(hint, StillWatchingSpoken.INSTANCE)) {
                        throw UnreachableBranch.unexpectedLayout(-1556558640, composer, false);
                    }
                    groupKey = -1556536291;
                    textRes = R.string.watching_still;
                    spoken = CompiledLayoutHelpers.stringResourceInGroup(composer, groupKey, textRes, composer, false);
                }
            }
            // fullRect is the rectangle at fullScreenIndex, or null when the index is missing or
            // outside tileRects.
            TileRect fullRect;
            if (fullIndex != null) {
                fullRect = (TileRect) CollectionsKt.getOrNull(tileRects, fullIndex.intValue());
            } else {
                fullRect = null;
            }
            boolean captionsCrowded;
            // Captions can only count as crowded in the grid (showingFull false), for the tile at
            // fullScreenIndex, when it has a picture and a rectangle and there are cues. Every
            // other case gives false.
            if (!(Boolean) showingFull.getValue() && fullTile != null && fullTile.hasPicture && fullRect != null
                    && !cues.isEmpty()) {
                // The space for captions is the rectangle's height minus the bar and another 12.
                // Example: top 0, bottom 270 and barHeight 28 give available 242 and room 230.
                float available = fullRect.getBottom() - fullRect.top - barHeight;
                float unit = MultiScreenDimens.baseUnit;
                float room = available - 12.0F;
                // line count of the tallest caption cue
                Iterator iterator = cues.iterator();
                Integer maxLines;
                if (!iterator.hasNext()) {
                    maxLines = null;
                } else {
                    // Each cue counts its newline characters plus one, and a cue whose text is
                    // null counts as one line. Example: "Hello\nthere" gives 2. The largest count
                    // over all cues is kept.
                    SpannableString firstText = ((CaptionCue) iterator.next()).text;
                    String firstString;
                    int firstLines;
                    if (firstText != null && (firstString = firstText.toString()) != null) {
                        int newlines = 0;
                        for (int position = 0; position < firstString.length(); position++) {
                            if (firstString.charAt(position) == '\n') {
                                newlines++;
                            }
                        }
                        firstLines = newlines + 1;
                    } else {
                        firstLines = 1;
                    }
                    maxLines = firstLines;
                    while (iterator.hasNext()) {
                        SpannableString nextText = ((CaptionCue) iterator.next()).text;
                        String nextString;
                        int nextLines;
                        if (nextText != null && (nextString = nextText.toString()) != null) {
                            int nextNewlines = 0;
                            for (int nextPosition = 0; nextPosition < nextString.length(); nextPosition++) {
                                if (nextString.charAt(nextPosition) == '\n') {
                                    nextNewlines++;
                                }
                            }
                            nextLines = nextNewlines + 1;
                        } else {
                            nextLines = 1;
                        }
                        Integer candidate = nextLines;
                        // compareTo < 0 replaces the maximum only with a strictly larger count, so
                        // ties keep the earlier value.
                        if (maxLines.compareTo(candidate) < 0) {
                            maxLines = candidate;
                        }
                    }
                }
                // An empty cue list would leave maxLines null and count as one line. In this
                // branch cues is already known to be non-empty.
                int lineCount = maxLines != null ? maxLines.intValue() : 1;
                float rectHeight = fullRect.height;
                // Caption height is textScale × 0.0533 × 1.3 × lines × rect height. With scale 1
                // and height 270, that is about 18.7 per line. Five lines leave 230 - 93.5 = 136.5
                // against half the height (135). Six lines leave about 117.7, and only that result
                // is negative from `BoxedDp.compare`, so six lines count as crowded.
                if (BoxedDp.compare(room - captionStyle.textScale * 0.0533F * 1.3F * lineCount * rectHeight,
                        rectHeight / 2.0F) < 0) {
                    captionsCrowded = true;
                } else {
                    captionsCrowded = false;
                }
            } else {
                captionsCrowded = false;
            }
            FillMaxSizeModifier fill = LayoutSizeModifiers.FILL_MAX_SIZE;
            Combinable filled = modifier.d(fill);
            long background = PlayerStrings.background;
            Shape rectangle = CanvasShapes.RECTANGLE;
            // The root paints PlayerStrings.background over the full size with a rectangle shape
            // and carries the "multiscreen.root" test tag.
            Combinable tagged = CursorUtils.testTag(CardModifiers.background(filled, background, rectangle), "multiscreen.root");
            boolean titleChanged = composer.changed(paneTitle);
            Object paneSlot = composer.rememberedValue();
            if (titleChanged || paneSlot == empty) {
                // The pane description is rebuilt whenever paneTitle changes, for example when the
                // tile count changes.
                paneSlot = new PaneDescription(paneTitle, (byte) 14);
                composer.updateRememberedValue(paneSlot);
            }
            Combinable described = SemanticsModifiers.semantics(tagged, false, (Invokable) paneSlot);
            // KeyHandler is rebuilt when any of the wrapped holders or the transition changes.
            // lastKey, keyHeld, keyHandled and showingFull are passed in but are not part of this
            // check.
            boolean keysInvalid = composer.changed(latestState) | composer.changed(latestOnAnyKey) | composer.changedInstance(transition)
                    | composer.changed(latestOnStop) | composer.changed(latestOnMove) | composer.changed(latestOnOk);
            Object keyHandler = composer.rememberedValue();
            if (keysInvalid || keyHandler == empty) {
                keyHandler = new KeyHandler(transition, latestState, lastKey, latestOnAnyKey, keyHeld, keyHandled,
                        showingFull, focusTrigger, latestOnStop, latestOnMove, latestOnOk);
                composer.updateRememberedValue(keyHandler);
            }
            Combinable withKeys = FocusModifiers.onKeyEvent(described, (Invokable) keyHandler);
            // focusGroup from androidx.compose.foundation is appended after the key handler, so
            // the tiles' focus targets are grouped under this box.
            Combinable focusable = ClampsAndEffects.then(withKeys, FocusableKt.focusGroup(Modifier.Companion));
            MeasurePolicy boxPolicy = BoxLayouts.measurePolicy(LayoutConstants.TOP_START, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, focusable);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            NodeUpdater.set(LayoutConstants.SET_MEASURE_POLICY, composer, boxPolicy);
            NodeUpdater.set(LayoutConstants.SET_LOCALS, composer, locals);
            Integer hashValue = keyHash;
            NodeUpdater.set(LayoutConstants.SET_KEY_HASH, composer, hashValue);
            NodeUpdater.reconcile(composer);
            NodeUpdater.set(LayoutConstants.SET_MODIFIER, composer, materialized);
            // Video surfaces are composed first in the root box, before any body. dirty3 << 15 &
            // 0x3f0000 moves setSurface to bits 16-18 and the constant 0x30 to bits 19-20.
            // showTileProgress therefore compares tiles, rectangles, both flags and the index
            // itself, but skips its check on the seventh field.
            showTileProgress(tiles, tileRects, (Boolean) showingFull.getValue(), errorShown, state.fullScreenIndex,
                    setSurface, composer, dirty3 << 15 & 0x3f0000);
            // The error screen is checked first, then the full-screen tile, then the grid; each
            // branch opens its own replace group.
            if (errorShown) {
                composer.startReplaceGroup(63032038);
                // dirty2 << 6 & 0xe000 moves onOk (bits 7-9) to bits 13-15, showFullError's
                // onRetry field. 0xd80 fills the retryFocus and rootFocus fields, so those two are
                // not compared there, while name and refused are.
                showFullError(fullTile.name, fullTile.status == refusedState, retryFocus, rootFocus, onOk, composer,
                        dirty2 << 6 & 0xe000 | 0xd80);
                composer.end(false);
            } else if ((Boolean) showingFull.getValue() && fullTile != null) {
                composer.startReplaceGroup(63037512);
                // Besides the shifted cues and style fields, 0x30000 fills rootFocus's field so
                // showRoot does not compare it; name, visibility and barHeight are compared there.
                showRoot(fullTile.name, state.nameBarVisible, barHeight, cues, captionStyle, rootFocus, composer,
                        shifted & 0x1c00 | 0x30000 | 0xe000 & shifted);
                composer.end(false);
            } else {
                composer.startReplaceGroup(63041959);
                // dirty2 >> 9 & 0x3f0000 moves cues and captionStyle to showTiles' sixth and
                // seventh fields. dirty2 << 18 & 0x70000000 moves onTileClick (bits 10-12) to bits
                // 28-30, its tenth field.
                showTiles(tiles, tileRects, dividerLines, state.focusedIndex, barHeight, cues, captionStyle,
                        captionsCrowded, tileFocus, onTileClick, composer,
                        dirty2 >> 9 & 0x3f0000 | dirty2 << 18 & 0x70000000);
                composer.end(false);
            }
            // showHints receives 0, so it compares all four of its arguments itself.
            showHints(state.stillWatching, state.hintsVisible, (Boolean) showingFull.getValue(), barHeight, composer,
                    0);
            // The overlay box, composed after the body and hints, is faded by an alpha layer built
            // from transition, and its semantics are cleared.
            boolean alphaChanged = composer.changedInstance(transition);
            Object overlayAlpha = composer.rememberedValue();
            if (alphaChanged || overlayAlpha == empty) {
                overlayAlpha = new AnimatedAlpha(transition, (byte) 6);
                composer.updateRememberedValue(overlayAlpha);
            }
            Combinable overlay = CardModifiers.background(ShellModifiers.layer(fill, (Invokable) overlayAlpha), background, rectangle);
            Object overlaySemantics = composer.rememberedValue();
            if (overlaySemantics == empty) {
                overlaySemantics = new SemanticsBlocks((byte) 7);
                composer.updateRememberedValue(overlaySemantics);
            }
            BoxLayouts.box(SemanticsModifiers.clearAndSetSemantics(overlay, (Invokable) overlaySemantics), composer, 0);
            // The announcement receives spoken, which is "" when there is no hint.
            LiveAnnouncement.show(spoken, CursorUtils.testTag(IdentityModifier.INSTANCE, "multiscreen.announcement"), 0, composer, 48, 4);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object gets all eleven arguments and the original changed; the dirty3
            // bits for setSurface are not passed on.
            scope.d = new ContentRestart(state, onMove, onOk, onTileClick, onBack, onStopPlayback, onAnyKey, modifier,
                    cues, captionStyle, setSurface, changed);
        }
    }

    /**
     * Draws caption lines over the full size of a Spacer through drawWithContent, positioned from
     * rect and barHeight. Cues are converted to lines and the style to a CaptionPaint only when
     * they change. The draw block is rebuilt only when one of its inputs changes. spacious comes
     * from the caller; showTiles passes the negation of captionsCrowded.
     */
    public static final void showCaptions(TileRect rect, float barHeight, List cues, CaptionStyle captionStyle,
            boolean spacious, Combinable modifier, Composer composer, int changed) {
        composer.startRestartGroup(2052212888);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(rect) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(barHeight) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composer.changed(cues) : composer.changedInstance(cues)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(captionStyle) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(spacious) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 131072 : 65536;
        }
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            // cues are converted again when their field reports a change (256), or when the
            // identity bit 0x200 is set and changed(cues) is true.
            int cuesInvalid = (dirty & 0x380) != 256 && ((dirty & 0x200) == 0 || !composer.changed(cues)) ? 0 : 1;
            Object linesSlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (cuesInvalid != 0 || linesSlot == empty) {
                // The list is presized from collectionSizeOrDefault(cues, 10) and then filled with
                // one line per cue, in order.
                ArrayList converted = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(cues, 10));
                linesSlot = converted;
                Iterator iterator = cues.iterator();
                while (iterator.hasNext()) {
                    converted.add(MiscUtils.toLine((CaptionCue) iterator.next()));
                }
                composer.updateRememberedValue(linesSlot);
            }
            List captionLines = (List) linesSlot;
            boolean styleChanged = composer.changed(captionStyle);
            Object paintSlot = composer.rememberedValue();
            if (styleChanged || paintSlot == empty) {
                paintSlot = MiscUtils.toPaint(captionStyle);
                composer.updateRememberedValue(paintSlot);
            }
            CaptionPaint captionPaint = (CaptionPaint) paintSlot;
            Combinable filled = modifier.d(LayoutSizeModifiers.FILL_MAX_SIZE);
            Object semantics = composer.rememberedValue();
            if (semantics == empty) {
                semantics = new SemanticsBlocks((byte) 3);
                composer.updateRememberedValue(semantics);
            }
            Combinable described = SemanticsModifiers.semantics(filled, false, (Invokable) semantics);
            // rect, barHeight and spacious are tested through their dirty fields. cues and
            // captionStyle enter only through the remembered lines and paint objects.
            boolean drawInvalid = (dirty & 0xe) == 4 | (dirty & 0x70) == 32 | (dirty & 0xe000) == 16384
                    | composer.changedInstance(captionLines) | composer.changed(captionPaint);
            Object drawing = composer.rememberedValue();
            if (drawInvalid || drawing == empty) {
                CaptionDrawing block = new CaptionDrawing(rect, barHeight, spacious, captionLines, captionPaint);
                composer.updateRememberedValue(block);
                drawing = block;
            }
            // The Spacer carries the semantics and the drawing block, and has no content of its
            // own.
            Spacers.Spacer(composer, DrawModifiers.drawWithContent(described, (Invokable) drawing));
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new PanelRestart(rect, barHeight, cues, captionStyle, spacious, modifier, changed);
        }
    }

    /**
     * Grid of tiles: one layout node, measured by TileMeasurePolicy over tileRects, holds a box
     * for each tile that has a rectangle. Each box is focusable through its entry in tileFocus and
     * described for accessibility, and shows either showNoPicture or captions plus showTileFrame.
     * After that node, a canvas draws dividerLines and showTileOverlay marks the rectangle at
     * focusedIndex. captionsCrowded decides both caption spacing and whether the sound tile shows
     * its name.
     */
    public static final void showTiles(List tiles, List tileRects, List dividerLines, int focusedIndex,
            float barHeight, List cues, CaptionStyle captionStyle, boolean captionsCrowded, List tileFocus,
            Invokable onTileClick, Composer composer, int changed) {
        // The four node setters are read once at the top and shared by every node the method
        // creates.
        Function2<ComposeUiNode, Object, Unit> setModifier = LayoutConstants.SET_MODIFIER;
        Function2<ComposeUiNode, Object, Unit> setHash = LayoutConstants.SET_KEY_HASH;
        Function2<ComposeUiNode, Object, Unit> setLocals = LayoutConstants.SET_LOCALS;
        Function2<ComposeUiNode, Object, Unit> setPolicy = LayoutConstants.SET_MEASURE_POLICY;
        composer.startRestartGroup(2016518668);
        int dirty;
        if ((changed & 6) == 0) {
            // For list arguments, the next bit up in each field (8, 0x40, 0x200 and so on)
            // switches the check to changedInstance; the callers shift their own switch bits onto
            // these positions.
            dirty = (((changed & 8) == 0 ? composer.changed(tiles) : composer.changedInstance(tiles)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? composer.changed(tileRects) : composer.changedInstance(tileRects)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composer.changed(dividerLines) : composer.changedInstance(dividerLines)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(focusedIndex) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(barHeight) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= ((changed & 0x40000) == 0 ? composer.changed(cues) : composer.changedInstance(cues)) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedInstance(captionStyle) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(captionsCrowded) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= ((changed & 0x8000000) == 0 ? composer.changed(tileFocus) : composer.changedInstance(tileFocus)) ? 67108864
                    : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changedInstance(onTileClick) ? 536870912 : 268435456;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378)) {
            int tileCount = tiles.size();
            int rectCount = tileRects.size();
            // total is the larger of the tile and rectangle counts and is the third format
            // argument of each tile's description.
            int total = tileCount < rectCount ? rectCount : tileCount;
            FillMaxSizeModifier fill = LayoutSizeModifiers.FILL_MAX_SIZE;
            // The measure policy is rebuilt when tileRects is reported changed, or when its
            // identity bit is set and changedInstance reports a new list.
            int rectsInvalid = (dirty & 0x70) != 32 && ((dirty & 0x40) == 0 || !composer.changedInstance(tileRects)) ? 0 : 1;
            Object policySlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (rectsInvalid != 0 || policySlot == empty) {
                policySlot = new TileMeasurePolicy(tileRects, (byte) 1);
                composer.updateRememberedValue(policySlot);
            }
            MeasurePolicy tilesPolicy = (MeasurePolicy) policySlot;
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, fill);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, tilesPolicy);
            NodeUpdater.set(setLocals, composer, locals);
            OutlinedComposeSteps.setKeyHash(keyHash, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, materialized);
            composer.startReplaceGroup(1751225004);
            Iterator iterator = tiles.iterator();
            int index = 0;
            // index counts list positions. The negative check catches the position wrapping past
            // Integer.MAX_VALUE and throws through throwIndexOverflow.
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    MiscUtils.throwIndexOverflow();
                    throw null;
                }
                TileState tile = (TileState) next;
                // A tile beyond the last rectangle is skipped completely: no node, no focus
                // requester and no description. Example: five tiles and four rectangles leave the
                // fifth out.
                TileRect rect = (TileRect) CollectionsKt.getOrNull(tileRects, index);
                if (rect != null) {
                    Object[] args = new Object[3];
                    args[0] = tile.name;
                    PlayerState2 status = tile.status;
                    boolean hasSound = tile.hasSound;
                    // The spoken position uses tile.index + 1, not the list position, so a tile
                    // with index 0 is announced as 1.
                    args[1] = tile.index + 1;
                    args[2] = total;
                    String description = ResourcesKt.stringResource(R.string.ms_tv_tile_spoken, args, composer);
                    // Status text by ordinal: 0 is connecting, and 1 is the sound text when the
                    // tile has sound and null otherwise. 2 is reconnecting, 3 the error headline
                    // and 4 refused; any other ordinal throws.
                    int ordinal = status.ordinal();
                    String statusText;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    if (ordinal != 4) {
                                        throw UnreachableBranch.unexpectedLayout(2002797040, composer, false);
                                    }
                                    statusText = CompiledLayoutHelpers.stringResourceInGroup(composer, 2002809806, R.string.ms_tv_refused, composer, false);
                                } else {
                                    statusText = CompiledLayoutHelpers.stringResourceInGroup(composer, 2002807005, R.string.error_channel_headline, composer,
                                            false);
                                }
                            } else {
                                statusText = CompiledLayoutHelpers.stringResourceInGroup(composer, 2002804438, R.string.watching_reconnecting, composer,
                                        false);
                            }
                        } else {
                            composer.startReplaceGroup(2002798381);
                            if (hasSound) {
                                statusText = CompiledLayoutHelpers.stringResourceInGroup(composer, 2002798929, R.string.ms_tv_tile_sound, composer, false);
                            } else {
                                composer.startReplaceGroup(1957270133);
                                composer.end(false);
                                statusText = null;
                            }
                            composer.end(false);
                        }
                    } else {
                        statusText = CompiledLayoutHelpers.stringResourceInGroup(composer, 2002801690, R.string.watching_connecting, composer, false);
                    }
                    // A status text is appended after ", ". With null the description stays name,
                    // position and total.
                    if (statusText != null) {
                        description = CollectionsKt.joinToString(EffectsAndCollections.listOf(new String[]{description, statusText}), ", ", "", "", -1, "...", null);
                    }
                    // Action text by ordinal: 1 gives the full-screen action for a tile with sound
                    // and the sound hint otherwise, and 3 gives retry. 0, 2 and 4 give null, each
                    // with an empty group under the same key, and any other ordinal throws.
                    int actionOrdinal = status.ordinal();
                    String actionText;
                    if (actionOrdinal != 0) {
                        if (actionOrdinal == 1) {
                            composer.startReplaceGroup(1036945428);
                            actionText = ResourcesKt.stringResource(hasSound ? R.string.ms_tv_action_full : R.string.ms_tv_hint_sound,
                                    composer);
                            composer.end(false);
                        } else if (actionOrdinal != 2) {
                            if (actionOrdinal == 3) {
                                actionText = CompiledLayoutHelpers.stringResourceInGroup(composer, 1036949251, R.string.error_retry, composer, false);
                            } else {
                                if (actionOrdinal != 4) {
                                    throw UnreachableBranch.unexpectedLayout(1036944036, composer, false);
                                }
                                composer.startReplaceGroup(2080775556);
                                composer.end(false);
                                actionText = null;
                            }
                        } else {
                            composer.startReplaceGroup(2080775556);
                            composer.end(false);
                            actionText = null;
                        }
                    } else {
                        composer.startReplaceGroup(2080775556);
                        composer.end(false);
                        actionText = null;
                    }
                    String tileTag = "multiscreen.tile." + index;
                    IdentityModifier modifierCompanion = IdentityModifier.INSTANCE;
                    // tileFocus.get(index) stays in range because a rectangle exists at index and
                    // showScreen sizes tileFocus to tileRects.size().
                    Combinable focused = Focusables.focusable(FocusModifiers.withRequester(CursorUtils.testTag(modifierCompanion, tileTag), (Deferred2) tileFocus.get(index)), false,
                            null, 3);
                    // The semantics block is rebuilt when description, actionText or index
                    // changes, or when onTileClick is reported changed ((dirty & 0x70000000) ==
                    // 536870912); it holds onTileClick and index.
                    boolean semanticsInvalid = composer.changed(description) | composer.changed(actionText)
                            | (dirty & 0x70000000) == 536870912 | composer.changed(index);
                    Object semantics = composer.rememberedValue();
                    if (semanticsInvalid || semantics == empty) {
                        semantics = new TileSemantics(description, actionText, onTileClick, index, (byte) 1);
                        composer.updateRememberedValue(semantics);
                    }
                    Combinable tileModifier = SemanticsModifiers.semantics(focused, false, (Invokable) semantics);
                    MeasurePolicy tileBoxPolicy = BoxLayouts.measurePolicy(LayoutConstants.TOP_START, false);
                    int tileHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap tileLocals = composer.getCurrentCompositionLocalMap();
                    Combinable tileMaterialized = ModifierMaterializer.materialize(composer, tileModifier);
                    ComposeUiNode.Companion.getClass();
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setPolicy, composer, tileBoxPolicy);
                    NodeUpdater.set(setLocals, composer, tileLocals);
                    OutlinedComposeSteps.setKeyHash(tileHash, composer, setHash, composer);
                    NodeUpdater.set(setModifier, composer, tileMaterialized);
                    // A tile without a picture shows showNoPicture, marked focused when its list
                    // position equals focusedIndex. A tile with a picture shows captions and the
                    // frame.
                    if (!tile.hasPicture) {
                        composer.startReplaceGroup(-1357781644);
                        showNoPicture(tile, rect, index == focusedIndex, composer, 0);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1357654482);
                        // Captions appear only on a tile with sound, and only when cues exist.
                        if (hasSound && !cues.isEmpty()) {
                            composer.startReplaceGroup(-1357596729);
                            // spacious is the opposite of captionsCrowded. dirty >> 9 & 0x1ff0
                            // moves barHeight, cues (with its identity bit 0x40000 landing on
                            // 0x200) and captionStyle from fields five to seven to showCaptions'
                            // fields two to four.
                            showCaptions(rect, barHeight, cues, captionStyle, !captionsCrowded,
                                    CursorUtils.testTag(modifierCompanion, "multiscreen.captions." + index), composer,
                                    dirty >> 9 & 0x1ff0);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1357414139);
                            composer.end(false);
                        }
                        // The name shows when tile.nameVisible is true, unless the tile has sound
                        // and captions are crowded. dirty >> 6 & 0x380 moves barHeight (bits
                        // 13-15) to bits 7-9, showTileFrame's third field.
                        showTileFrame(tile, rect, barHeight, tile.nameVisible && (!hasSound || !captionsCrowded),
                                composer, dirty >> 6 & 0x380);
                        composer.end(false);
                    }
                    composer.end(true);
                }
                index = nextIndex;
            }
            // Closes the per-tile replace group and then the tiles layout node.
            composer.end(false);
            composer.end(true);
            FillMaxSizeModifier canvasFill = LayoutSizeModifiers.FILL_MAX_SIZE;
            Object canvasSemantics = composer.rememberedValue();
            if (canvasSemantics == empty) {
                canvasSemantics = new SemanticsBlocks((byte) 8);
                composer.updateRememberedValue(canvasSemantics);
            }
            // The divider canvas follows the tiles node and has its semantics cleared. Its drawing
            // block is rebuilt by the same rule as the measure policy, applied to dividerLines.
            Combinable canvasModifier = SemanticsModifiers.clearAndSetSemantics(canvasFill, (Invokable) canvasSemantics);
            int dividersInvalid = (dirty & 0x380) != 256 && ((dirty & 0x200) == 0 || !composer.changedInstance(dividerLines)) ? 0
                    : 1;
            Object drawing = composer.rememberedValue();
            if (dividersInvalid != 0 || drawing == empty) {
                drawing = new DividerDrawing(dividerLines, (byte) 4);
                composer.updateRememberedValue(drawing);
            }
            CanvasShapes.Canvas(canvasModifier, (Invokable) drawing, composer, 0);
            // The focus overlay appears only when focusedIndex has a rectangle and the tile list
            // is not empty; getOrNull turns a negative or too large index into no overlay. Both
            // branches open a group that the single end(false) after them closes.
            TileRect focusedRect = (TileRect) CollectionsKt.getOrNull(tileRects, focusedIndex);
            if (focusedRect != null && !tiles.isEmpty()) {
                composer.startReplaceGroup(844267021);
                showTileOverlay(focusedRect, composer, 0);
            } else {
                composer.startReplaceGroup(402505590);
            }
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new TilesRestart(tiles, tileRects, dividerLines, focusedIndex, barHeight, cues, captionStyle,
                    captionsCrowded, tileFocus, onTileClick, changed);
        }
    }

    /**
     * Video layer: one layout node, measured by VideoMeasurePolicy built from tileRects,
     * fullShown, errorShown and fullIndex, holds one box per tile in list order. Each box has a
     * VideoSurface whose created and released callbacks wrap setSurface with that tile. Over the
     * surface is a background box whose alpha layer follows a per-tile Animatable that an effect
     * drives from hasPicture. Unlike showTiles, every tile gets a box, with or without a
     * rectangle.
     */
    public static final void showTileProgress(List tiles, List tileRects, boolean fullShown, boolean errorShown,
            Integer fullIndex, SuspendFunction2 setSurface, Composer composer, int changed) {
        Function2<ComposeUiNode, Object, Unit> setModifier = LayoutConstants.SET_MODIFIER;
        Function2<ComposeUiNode, Object, Unit> setHash = LayoutConstants.SET_KEY_HASH;
        Function2<ComposeUiNode, Object, Unit> setLocals = LayoutConstants.SET_LOCALS;
        Function2<ComposeUiNode, Object, Unit> setPolicy = LayoutConstants.SET_MEASURE_POLICY;
        composer.startRestartGroup(1255614064);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(tiles) : composer.changedInstance(tiles)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? composer.changed(tileRects) : composer.changedInstance(tileRects)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(fullShown) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(errorShown) ? 2048 : 1024;
        }
        // fullIndex is the fifth field. As in showRoot, the result goes into a second variable
        // that the rest of the method uses.
        int dirty2 = (changed & 0x6000) == 0 ? dirty | (composer.changed(fullIndex) ? 16384 : 8192) : dirty;
        if ((0x30000 & changed) == 0) {
            dirty2 |= composer.changedInstance(setSurface) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty2 |= composer.changedInstance(null) ? 1048576 : 524288;
        }
        // Seven fields: 0x92493 adds bit 19 to the six-field mask, and 599186 is that mask without
        // bit 0.
        if (composer.shouldExecute(dirty2 & 1, (dirty2 & 0x92493) != 599186)) {
            Options4 options = (Options4) composer.consume(QueryLocals.LOCAL_QUERY);
            FillMaxSizeModifier fill = LayoutSizeModifiers.FILL_MAX_SIZE;
            // The policy is rebuilt when tileRects changes (directly or through its identity bit),
            // or when fullShown, errorShown or fullIndex is reported changed.
            int policyInvalid = ((dirty2 & 0x70) != 32 && ((dirty2 & 0x40) == 0 || !composer.changedInstance(tileRects)) ? 0 : 1)
                    | ((dirty2 & 0x380) == 256 ? 1 : 0) | ((dirty2 & 0x1c00) == 2048 ? 1 : 0)
                    | ((0xe000 & dirty2) == 16384 ? 1 : 0);
            Object policySlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (policyInvalid != 0 || policySlot == empty) {
                policySlot = new VideoMeasurePolicy(tileRects, fullShown, errorShown, fullIndex);
                composer.updateRememberedValue(policySlot);
            }
            MeasurePolicy videoPolicy = (MeasurePolicy) policySlot;
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, fill);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, videoPolicy);
            NodeUpdater.set(setLocals, composer, locals);
            OutlinedComposeSteps.setKeyHash(keyHash, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, materialized);
            composer.startReplaceGroup(1782473156);
            for (TileState tile : (List<TileState>) tiles) {
                // Each tile's alpha is tied to its `tile.index`. It is reseeded from
                // `hasPicture` when the index at this position changes.
                boolean indexChanged = composer.changed(tile.index);
                Object alphaSlot = composer.rememberedValue();
                if (indexChanged || alphaSlot == empty) {
                    alphaSlot = UiKit.animatable(tile.hasPicture ? 1.0F : 0.0F);
                    composer.updateRememberedValue(alphaSlot);
                }
                Animatable videoAlpha = (Animatable) alphaSlot;
                Boolean pictureKey = tile.hasPicture;
                Boolean motionKey = options.reduceMotion;
                // The animation block is rebuilt when the tile, the Animatable instance or options
                // change. The effect relaunches when hasPicture or reduceMotion changes.
                boolean animationInvalid = composer.changed(tile) | composer.changedInstance(videoAlpha) | composer.changed(options);
                Object animation = composer.rememberedValue();
                if (animationInvalid || animation == empty) {
                    animation = new VideoAlphaAnimation(tile, videoAlpha, options, null, (byte) 6);
                    composer.updateRememberedValue(animation);
                }
                EffectsAndCollections.LaunchedEffect(pictureKey, motionKey, (SuspendFunction2) animation, composer);
                long background = PlayerStrings.background;
                Shape rectangle = CanvasShapes.RECTANGLE;
                Combinable tileBackground = CardModifiers.background(IdentityModifier.INSTANCE, background, rectangle);
                MeasurePolicy tileBoxPolicy = BoxLayouts.measurePolicy(LayoutConstants.TOP_START, false);
                int tileHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap tileLocals = composer.getCurrentCompositionLocalMap();
                Combinable tileMaterialized = ModifierMaterializer.materialize(composer, tileBackground);
                ComposeUiNode.Companion.getClass();
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, tileBoxPolicy);
                NodeUpdater.set(setLocals, composer, tileLocals);
                OutlinedComposeSteps.setKeyHash(tileHash, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, tileMaterialized);
                composer.startReplaceGroup(1647181965);
                Float aspectRatio = tile.aspectRatio;
                // surfaceBits == 131072 means setSurface was reported changed. Both callbacks are
                // also rebuilt when the tile changes, so they hold the current tile.
                int surfaceBits = 0x70000 & dirty2;
                boolean createdInvalid = surfaceBits == 131072 | composer.changed(tile);
                Object createdSlot = composer.rememberedValue();
                if (createdInvalid || createdSlot == empty) {
                    createdSlot = new TileSurfaceCallback(setSurface, tile, (byte) 3);
                    composer.updateRememberedValue(createdSlot);
                }
                SuspendFunction3 onSurfaceCreated = (SuspendFunction3) createdSlot;
                FillMaxSizeModifier surfaceFill = LayoutSizeModifiers.FILL_MAX_SIZE;
                boolean releasedInvalid = surfaceBits == 131072 | composer.changed(tile);
                Object releasedSlot = composer.rememberedValue();
                if (releasedInvalid || releasedSlot == empty) {
                    releasedSlot = new TileSurfaceCallback(setSurface, tile, (byte) 0);
                    composer.updateRememberedValue(releasedSlot);
                }
                // The surface takes the tile's aspect ratio and fills the box; the created and
                // released callbacks are passed in separate positions.
                VideoSurface.show(aspectRatio, onSurfaceCreated, surfaceFill, null, null, (Supplier2) releasedSlot,
                        composer, 384, 24);
                composer.end(false);
                boolean alphaChanged = composer.changedInstance(videoAlpha);
                Object coverLayer = composer.rememberedValue();
                if (alphaChanged || coverLayer == empty) {
                    coverLayer = new AnimatedAlpha(videoAlpha, (byte) 1);
                    composer.updateRememberedValue(coverLayer);
                }
                // The cover paints the screen background over the surface, through an alpha layer
                // driven by videoAlpha, with its semantics cleared.
                Combinable cover = CardModifiers.background(ShellModifiers.layer(surfaceFill, (Invokable) coverLayer), background, rectangle);
                Object coverSemantics = composer.rememberedValue();
                if (coverSemantics == empty) {
                    coverSemantics = new ClearedSemantics((byte) 27);
                    composer.updateRememberedValue(coverSemantics);
                }
                BoxLayouts.box(SemanticsModifiers.clearAndSetSemantics(cover, (Invokable) coverSemantics), composer, 0);
                // Closes the tile box. The loop's replace group and the layout node are closed
                // after the loop.
                composer.end(true);
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new VideosRestart(tiles, tileRects, fullShown, errorShown, fullIndex, setSurface, changed);
        }
    }

    /**
     * Placeholder for a tile without a picture: a bordered box inset to the tile's content edges,
     * holding a column. The column has the channel name, a status line and, for a focused FAILED
     * tile, a retry key hint.
     */
    public static final void showNoPicture(TileState tile, TileRect rect, boolean focused, Composer composer,
            int changed) {
        composer.startRestartGroup(588663031);
        // All three fields are computed here regardless of the caller's flags; 0x93 and 146 are
        // the three-field form of the skip test.
        int dirty = changed | (composer.changed(tile) ? 4 : 2) | (composer.changed(rect) ? 32 : 16)
                | (composer.changed(focused) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            PlayerState2 status = tile.status;
            int tileIndex = tile.index;
            // Status line by ordinal: 0 is connecting, 1 the empty string inside an empty group, 2
            // reconnecting, 3 the error headline and 4 refused; any other ordinal throws.
            int ordinal = status.ordinal();
            String statusText;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                throw UnreachableBranch.unexpectedLayout(-1230506180, composer, false);
                            }
                            statusText = CompiledLayoutHelpers.stringResourceInGroup(composer, -1230496675, R.string.ms_tv_refused, composer, false);
                        } else {
                            statusText = CompiledLayoutHelpers.stringResourceInGroup(composer, -1230499476, R.string.error_channel_headline, composer,
                                    false);
                        }
                    } else {
                        statusText = CompiledLayoutHelpers.stringResourceInGroup(composer, -1230502043, R.string.watching_reconnecting, composer, false);
                    }
                } else {
                    composer.startReplaceGroup(509380039);
                    composer.end(false);
                    statusText = "";
                }
            } else {
                statusText = CompiledLayoutHelpers.stringResourceInGroup(composer, -1230504791, R.string.watching_connecting, composer, false);
            }
            FillMaxSizeModifier fill = LayoutSizeModifiers.FILL_MAX_SIZE;
            long background = PlayerStrings.noPictureBackground;
            Shape rectangle = CanvasShapes.RECTANGLE;
            Combinable filled = CardModifiers.background(fill, background, rectangle);
            float baseUnit = MultiScreenDimens.baseUnit;
            Combinable bordered = BorderModifiers.border(filled, 1.0F, PlayerStrings.noPictureBorder, rectangle);
            float contentLeft = rect.getLeft();
            float cellX = rect.left;
            // The horizontal padding moves the content in to rect's content edges: start is
            // getLeft() minus left, and end is left plus width minus getRight(). Example: left 0,
            // width 480, getLeft() 8 and getRight() 472 give 8 on each side.
            Combinable padded = PaddingUtils.padding(bordered, contentLeft - cellX, 0.0F, cellX + rect.width - rect.getRight(), 0.0F,
                    10);
            MeasurePolicy boxPolicy = BoxLayouts.measurePolicy(LayoutConstants.CENTER_START, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, padded);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2<ComposeUiNode, Object, Unit> setPolicy = LayoutConstants.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, boxPolicy);
            Function2<ComposeUiNode, Object, Unit> setLocals = LayoutConstants.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer hashValue = keyHash;
            Function2<ComposeUiNode, Object, Unit> setHash = LayoutConstants.SET_KEY_HASH;
            NodeUpdater.set(setHash, composer, hashValue);
            NodeUpdater.reconcile(composer);
            Function2<ComposeUiNode, Object, Unit> setModifier = LayoutConstants.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            MeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), LayoutConstants.START, composer, 0);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            IdentityModifier modifierCompanion = IdentityModifier.INSTANCE;
            Combinable columnMaterialized = ModifierMaterializer.materialize(composer, modifierCompanion);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, columnLocals);
            OutlinedComposeSteps.setKeyHash(columnHash, composer, setHash, composer);
            NodeUpdater.set(setModifier, composer, columnMaterialized);
            String name = tile.name;
            long textColor = PlayerStrings.text;
            String nameTag = OutlinedComposeSteps.concat(tileIndex, "multiscreen.nopicture.name.");
            Object nameSemantics = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (nameSemantics == empty) {
                nameSemantics = new SemanticsBlocks((byte) 4);
                composer.updateRememberedValue(nameSemantics);
            }
            Combinable nameModifier = SemanticsModifiers.semantics(modifierCompanion, false, (Invokable) nameSemantics);
            MiscUtilsKt.ComposeLabeledText(name, nameTextStyle, textColor, nameTag, 1, nameModifier, 0, null, composer, 24624, 192);
            Spacers.Spacer(composer, SizeModifiers.height(modifierCompanion, 4.0F));
            // LOADING and RETRYING use the KitchenLabels call, and every other status uses
            // ComposeLabeledText with up to 5 lines. Each branch has its own group and its own
            // remembered semantics block.
            if (status != PlayerState2.LOADING && status != PlayerState2.RETRYING) {
                composer.startReplaceGroup(757469622);
                long lineColor = PlayerStrings.secondaryText;
                String lineTag = OutlinedComposeSteps.concat(tileIndex, "multiscreen.nopicture.line.");
                Object lineSemantics = composer.rememberedValue();
                if (lineSemantics == empty) {
                    lineSemantics = new SemanticsBlocks((byte) 6);
                    composer.updateRememberedValue(lineSemantics);
                }
                Combinable lineModifier = SemanticsModifiers.semantics(modifierCompanion, false, (Invokable) lineSemantics);
                MiscUtilsKt.ComposeLabeledText(statusText, lineTextStyle, lineColor, lineTag, 5, lineModifier, 0, null, composer,
                        24624, 192);
                composer.end(false);
            } else {
                composer.startReplaceGroup(757271718);
                long lineColor = PlayerStrings.secondaryText;
                String lineTag = OutlinedComposeSteps.concat(tileIndex, "multiscreen.nopicture.line.");
                Object lineSemantics = composer.rememberedValue();
                if (lineSemantics == empty) {
                    lineSemantics = new SemanticsBlocks((byte) 5);
                    composer.updateRememberedValue(lineSemantics);
                }
                Combinable lineModifier = SemanticsModifiers.semantics(modifierCompanion, false, (Invokable) lineSemantics);
                KitchenLabels.e(statusText, lineTextStyle, lineColor, lineTag, lineModifier, composer, 48);
                composer.end(false);
            }
            // The retry hint appears only on a focused FAILED tile, after 8 of space. Its
            // semantics block is rebuilt when tile is reported changed.
            if (status == PlayerState2.FAILED && focused) {
                composer.startReplaceGroup(757747878);
                Spacers.Spacer(composer, SizeModifiers.height(modifierCompanion, 8.0F));
                String keyLabel = ResourcesKt.stringResource(R.string.hint_ok_key, composer);
                String actionLabel = ResourcesKt.stringResource(R.string.error_retry, composer);
                int tileInvalid = (dirty & 0xe) == 4 ? 1 : 0;
                Object hintSemantics = composer.rememberedValue();
                if (tileInvalid != 0 || hintSemantics == empty) {
                    hintSemantics = new TileActions(tile, (byte) 0);
                    composer.updateRememberedValue(hintSemantics);
                }
                KeyHints.hint(keyLabel, actionLabel, SemanticsModifiers.clearAndSetSemantics(modifierCompanion, (Invokable) hintSemantics), composer, 0, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(758148615);
                composer.end(false);
            }
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new NoPictureRestart(tile, rect, focused, changed, (byte) 1);
        }
    }

    /**
     * Overlay on a tile with a picture. It shows a speaker badge when only sound is shown, or a
     * pill bar with an optional speaker icon and the name; each part's alpha follows its own
     * Animatable. When neither sound nor name is visible or still fading, the method returns
     * before composing any node.
     */
    public static final void showTileFrame(TileState tile, TileRect rect, float barHeight, boolean nameVisible,
            Composer composer, int changed) {
        composer.startRestartGroup(-405961406);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(tile) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(rect) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(barHeight) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(nameVisible) ? 2048 : 1024;
        }
        RestartScope scope;
        FrameUpdate restart;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Options4 options = (Options4) composer.consume(QueryLocals.LOCAL_QUERY);
            int tileIndex = tile.index;
            boolean hasSound = tile.hasSound;
            // soundShown and both Animatables are reseeded when tile.index changes at this
            // position, so a different tile here starts from its own values rather than the
            // previous tile's.
            boolean indexChanged = composer.changed(tileIndex);
            Object soundSlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (indexChanged || soundSlot == empty) {
                soundSlot = KClassUtils.mutableStateOf(hasSound);
                composer.updateRememberedValue(soundSlot);
            }
            MutableState soundShown = (MutableState) soundSlot;
            boolean soundAlphaChanged = composer.changed(tileIndex);
            Object soundAlphaSlot = composer.rememberedValue();
            float fullAlpha = 1.0F;
            if (soundAlphaChanged || soundAlphaSlot == empty) {
                soundAlphaSlot = UiKit.animatable(hasSound ? 1.0F : 0.0F);
                composer.updateRememberedValue(soundAlphaSlot);
            }
            Animatable soundAlpha = (Animatable) soundAlphaSlot;
            Boolean soundKey = hasSound;
            Boolean motionKey = options.reduceMotion;
            int tileBits = dirty & 0xe;
            // The sound animation is rebuilt when the tile is reported changed or when the
            // Animatable, the soundShown holder or options change. It is relaunched when hasSound
            // or reduceMotion changes.
            boolean soundInvalid = tileBits == 4 | composer.changedInstance(soundAlpha) | composer.changed(soundShown)
                    | composer.changed(options);
            Object soundAnimation = composer.rememberedValue();
            if (soundInvalid || soundAnimation == empty) {
                soundAnimation = new StateAnimation(tile, soundAlpha, options, soundShown, null, (byte) 7);
                composer.updateRememberedValue(soundAnimation);
            }
            EffectsAndCollections.LaunchedEffect(soundKey, motionKey, (SuspendFunction2) soundAnimation, composer);
            boolean nameAlphaChanged = composer.changed(tileIndex);
            Object nameAlphaSlot = composer.rememberedValue();
            if (nameAlphaChanged || nameAlphaSlot == empty) {
                nameAlphaSlot = UiKit.animatable(!nameVisible ? 0.0F : fullAlpha);
                composer.updateRememberedValue(nameAlphaSlot);
            }
            Animatable nameAlpha = (Animatable) nameAlphaSlot;
            Boolean nameKey = nameVisible;
            Boolean nameMotionKey = options.reduceMotion;
            // (dirty & 0x1c00) == 2048 means nameVisible was reported changed.
            boolean nameInvalid = (dirty & 0x1c00) == 2048 | composer.changedInstance(nameAlpha) | composer.changed(options);
            Object nameAnimation = composer.rememberedValue();
            if (nameInvalid || nameAnimation == empty) {
                nameAnimation = new AnimateToVisibility(nameVisible, nameAlpha, options, null, (byte) 1);
                composer.updateRememberedValue(nameAnimation);
            }
            EffectsAndCollections.LaunchedEffect(nameKey, nameMotionKey, (SuspendFunction2) nameAnimation, composer);
            int showSound;
            // Sound counts as shown while hasSound is true or its alpha is still above 0; the name
            // follows the same rule with nameVisible.
            if (!hasSound && !(((Number) soundAlpha.getValue()).floatValue() > 0.0F)) {
                showSound = 0;
            } else {
                showSound = 1;
            }
            int showName;
            if (!nameVisible && !(((Number) nameAlpha.getValue()).floatValue() > 0.0F)) {
                showName = 0;
            } else {
                showName = 1;
            }
            float soundLevel;
            if (showSound == 0) {
                // Neither part is shown, so the restart group is closed and a FrameUpdate with the
                // same arguments is attached. The method then returns without composing any node.
                if (showName == 0) {
                    scope = composer.endRestartGroup();
                    if (scope != null) {
                        restart = new FrameUpdate(tile, rect, barHeight, nameVisible, changed, (byte) 0);
                        scope.d = restart;
                        return;
                    }
                    return;
                }
                soundLevel = 0.0F;
            } else {
                soundLevel = ((Number) soundAlpha.getValue()).floatValue();
            }
            // maxAlpha is the larger of the two shown alphas and becomes the alpha of the whole
            // bar. Example: sound at 0.3 and name at 0.8 give 0.8; with the name hidden, the sound
            // alpha alone is used.
            float maxAlpha = Math.max(soundLevel, showName != 0 ? ((Number) nameAlpha.getValue()).floatValue() : 0.0F);
            float contentWidth = rect.getRight() - rect.getLeft();
            // The width between the content edges is clamped at 0 through BoxedDp, and
            // FrameMeasurePolicy is rebuilt when that width or rect changes.
            float frameWidth = ClampsAndEffects.maxOf(new BoxedDp(contentWidth), new BoxedDp(0.0F)).value;
            FillMaxSizeModifier fill = LayoutSizeModifiers.FILL_MAX_SIZE;
            boolean policyInvalid = composer.changed(frameWidth) | (dirty & 0x70) == 32;
            Object policySlot = composer.rememberedValue();
            if (policyInvalid || policySlot == empty) {
                policySlot = new FrameMeasurePolicy(frameWidth, rect);
                composer.updateRememberedValue(policySlot);
            }
            MeasurePolicy framePolicy = (MeasurePolicy) policySlot;
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, fill);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2<ComposeUiNode, Object, Unit> setPolicy = LayoutConstants.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, framePolicy);
            Function2<ComposeUiNode, Object, Unit> setLocals = LayoutConstants.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer hashValue = keyHash;
            Function2<ComposeUiNode, Object, Unit> setHash = LayoutConstants.SET_KEY_HASH;
            NodeUpdater.set(setHash, composer, hashValue);
            NodeUpdater.reconcile(composer);
            Function2<ComposeUiNode, Object, Unit> setModifier = LayoutConstants.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            IdentityModifier modifierCompanion = IdentityModifier.INSTANCE;
            // Sound without the name gives a square badge, barHeight on each side, with a 14
            // speaker icon. Every case with the name gives the bar instead, with 9 start padding
            // when the icon is present and 11 otherwise.
            if (showSound != 0 && showName == 0) {
                composer.startReplaceGroup(1111245859);
                Combinable square = SizeModifiers.size(modifierCompanion, barHeight);
                boolean alphaChanged = composer.changedInstance(soundAlpha);
                Object badgeLayer = composer.rememberedValue();
                if (alphaChanged || badgeLayer == empty) {
                    badgeLayer = new AnimatedAlpha(soundAlpha, (byte) 3);
                    composer.updateRememberedValue(badgeLayer);
                }
                Combinable badge = CardModifiers.background(ShellModifiers.layer(square, (Invokable) badgeLayer), PlayerStrings.barBackground, PillShape.PILL);
                // The badge semantics are rebuilt when the tile is reported changed.
                int tileInvalid = tileBits == 4 ? 1 : 0;
                Object badgeSemantics = composer.rememberedValue();
                if (tileInvalid != 0 || badgeSemantics == empty) {
                    badgeSemantics = new TileActions(tile, (byte) 1);
                    composer.updateRememberedValue(badgeSemantics);
                }
                Combinable badgeModifier = SemanticsModifiers.clearAndSetSemantics(badge, (Invokable) badgeSemantics);
                MeasurePolicy centerPolicy = BoxLayouts.measurePolicy(LayoutConstants.CENTER, false);
                int badgeHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap badgeLocals = composer.getCurrentCompositionLocalMap();
                Combinable badgeMaterialized = ModifierMaterializer.materialize(composer, badgeModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, centerPolicy);
                NodeUpdater.set(setLocals, composer, badgeLocals);
                OutlinedComposeSteps.setKeyHash(badgeHash, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, badgeMaterialized);
                MaterialIcon speaker = MultiScreenIcons.speaker;
                long tint = PlayerStrings.text;
                float baseUnit = MultiScreenDimens.baseUnit;
                MultiScreenIcons.icon(speaker, tint, SizeModifiers.size(modifierCompanion, 14.0F), composer, 0);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1111785972);
                float baseUnit = MultiScreenDimens.baseUnit;
                float startPadding = showSound != 0 ? 9.0F : 11.0F;
                int tileInvalid = tileBits == 4 ? 1 : 0;
                Object barSemantics = composer.rememberedValue();
                if (tileInvalid != 0 || barSemantics == empty) {
                    barSemantics = new TileActions(tile, (byte) 2);
                    composer.updateRememberedValue(barSemantics);
                }
                Combinable bar = LayoutSizeModifiers.heightIn(SizeModifiers.height(SemanticsModifiers.clearAndSetSemantics(modifierCompanion, (Invokable) barSemantics), barHeight), 0.0F, frameWidth, 1);
                boolean maxChanged = composer.changed(maxAlpha);
                Object barLayer = composer.rememberedValue();
                if (maxChanged || barLayer == empty) {
                    // The bar's alpha layer holds the fixed maxAlpha and is rebuilt when that
                    // value changes. Inside it, the icon and the name carry their own layers from
                    // soundAlpha and nameAlpha.
                    barLayer = new FixedAlpha(maxAlpha, (byte) 2);
                    composer.updateRememberedValue(barLayer);
                }
                Combinable rowModifier = PaddingUtils.padding(CardModifiers.background(ShellModifiers.layer(bar, (Invokable) barLayer), PlayerStrings.barBackground, PillShape.PILL),
                        startPadding, 0.0F, 11.0F, 0.0F, 10);
                Alignment.Vertical centerVertically = LayoutConstants.CENTER_VERTICALLY;
                MeasurePolicy rowPolicy = ModifierCache.rememberModifier(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
                int rowHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Combinable rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, rowPolicy);
                NodeUpdater.set(setLocals, composer, rowLocals);
                OutlinedComposeSteps.setKeyHash(rowHash, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, rowMaterialized);
                if (showSound != 0) {
                    composer.startReplaceGroup(1637449704);
                    MaterialIcon speaker = MultiScreenIcons.speaker;
                    long tint = PlayerStrings.text;
                    Combinable iconSize = SizeModifiers.size(modifierCompanion, 14.0F);
                    boolean soundChanged = composer.changedInstance(soundAlpha);
                    Object iconLayer = composer.rememberedValue();
                    if (soundChanged || iconLayer == empty) {
                        iconLayer = new AnimatedAlpha(soundAlpha, (byte) 4);
                        composer.updateRememberedValue(iconLayer);
                    }
                    MultiScreenIcons.icon(speaker, tint, ShellModifiers.layer(iconSize, (Invokable) iconLayer), composer, 0);
                    // A gap of 6 separates the icon from the name.
                    Spacers.Spacer(composer, SizeModifiers.width(modifierCompanion, 6.0F));
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1637719745);
                    composer.end(false);
                }
                String name = tile.name;
                long textColor = PlayerStrings.text;
                boolean nameChanged = composer.changedInstance(nameAlpha);
                Object nameLayer = composer.rememberedValue();
                if (nameChanged || nameLayer == empty) {
                    nameLayer = new AnimatedAlpha(nameAlpha, (byte) 5);
                    composer.updateRememberedValue(nameLayer);
                }
                Combinable nameModifier = ShellModifiers.layer(modifierCompanion, (Invokable) nameLayer);
                AppText.text(name, nameTextStyle, textColor, nameModifier, 1, 0, null, composer, 24624, 96);
                composer.end(true);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // Normal end: the restart group closes, and a FrameUpdate is attached when a scope is
        // returned.
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new FrameUpdate(tile, rect, barHeight, nameVisible, changed, (byte) 1);
        scope.d = restart;
    }

    /**
     * Marks the focused tile with a full-size canvas whose semantics are cleared. Its drawing
     * block holds rect and is rebuilt when rect is reported changed. The single field uses mask 3
     * against pattern 2.
     */
    public static final void showTileOverlay(TileRect rect, Composer composer, int changed) {
        composer.startRestartGroup(-324703864);
        int dirty = (composer.changed(rect) ? 4 : 2) | changed;
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            FillMaxSizeModifier fill = LayoutSizeModifiers.FILL_MAX_SIZE;
            Object semantics = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (semantics == empty) {
                semantics = new SemanticsBlocks((byte) 2);
                composer.updateRememberedValue(semantics);
            }
            Combinable canvasModifier = SemanticsModifiers.clearAndSetSemantics(fill, (Invokable) semantics);
            int rectInvalid = (dirty & 0xe) != 4 ? 0 : 1;
            Object drawing = composer.rememberedValue();
            if (rectInvalid != 0 || drawing == empty) {
                drawing = new TaskDispatcher6(rect, (byte) 18);
                composer.updateRememberedValue(drawing);
            }
            CanvasShapes.Canvas(canvasModifier, (Invokable) drawing, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new OverlayRestart(rect, changed, (byte) 10);
        }
    }

    /**
     * Bottom hints: a still-watching pill when stillWatching is true, otherwise a fading row of
     * two OK-key hints (sound and full screen), shown only outside full screen. When neither
     * applies and the hint alpha has reached 0, the method returns before composing any node.
     */
    public static final void showHints(boolean stillWatching, boolean hintsVisible, boolean fullShown,
            float barHeight, Composer composer, int changed) {
        composer.startRestartGroup(-902573435);
        int dirty = changed | (composer.changed(stillWatching) ? 4 : 2) | (composer.changed(hintsVisible) ? 32 : 16)
                | (composer.changed(fullShown) ? 256 : 128) | (composer.changed(barHeight) ? 2048 : 1024);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Options4 options = (Options4) composer.consume(QueryLocals.LOCAL_QUERY);
            int idle;
            // idle is true only outside full screen and without the still-watching prompt;
            // showHintRow is hintsVisible and idle together.
            if (!fullShown && !stillWatching) {
                idle = 1;
            } else {
                idle = 0;
            }
            boolean showHintRow;
            if (hintsVisible && idle != 0) {
                showHintRow = true;
            } else {
                showHintRow = false;
            }
            Object alphaSlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (alphaSlot == empty) {
                // The alpha starts at 1 when the row is to show on first composition, otherwise at
                // 0.
                alphaSlot = UiKit.animatable(showHintRow ? 1.0F : 0.0F);
                composer.updateRememberedValue(alphaSlot);
            }
            Animatable hintAlpha = (Animatable) alphaSlot;
            // The effect relaunches when the row target, fullShown, stillWatching or reduceMotion
            // changes. The block is rebuilt when showHintRow, the Animatable or options change, or
            // when fullShown or stillWatching is reported changed.
            Object[] keys = {showHintRow, fullShown, stillWatching, options.reduceMotion};
            boolean animationInvalid = composer.changed(showHintRow) | composer.changedInstance(hintAlpha) | (dirty & 0x380) == 256
                    | (dirty & 0xe) == 4 | composer.changed(options);
            Object animation = composer.rememberedValue();
            if (animationInvalid || animation == empty) {
                animation = new HintsAnimation(showHintRow, hintAlpha, fullShown, stillWatching, options, null);
                composer.updateRememberedValue(animation);
            }
            EffectsAndCollections.LaunchedEffect(keys, (SuspendFunction2) animation, composer);
            // The row stays while idle and either wanted or still fading out. Example:
            // hintsVisible turns false with alpha at 0.5, and hintsShown stays 1 until the alpha
            // reaches 0.
            int hintsShown = idle != 0 && (showHintRow || ((Number) hintAlpha.getValue()).floatValue() > 0.0F) ? 1 : 0;
            // Nothing to draw: the restart group closes, a ParamsAction is attached, and no node
            // is created.
            if (!stillWatching && hintsShown == 0) {
                RestartScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.d = new ParamsAction(stillWatching, hintsVisible, fullShown, barHeight, changed, (byte) 0);
                    return;
                }
                return;
            }
            FillMaxSizeModifier fill = LayoutSizeModifiers.FILL_MAX_SIZE;
            Object policySlot = composer.rememberedValue();
            if (policySlot == empty) {
                policySlot = MultiScreenMeasurePolicies.hints;
                composer.updateRememberedValue(policySlot);
            }
            MeasurePolicy hintsPolicy = (MeasurePolicy) policySlot;
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, fill);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2<ComposeUiNode, Object, Unit> setPolicy = LayoutConstants.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, hintsPolicy);
            Function2<ComposeUiNode, Object, Unit> setLocals = LayoutConstants.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, locals);
            Integer hashValue = keyHash;
            Function2<ComposeUiNode, Object, Unit> setHash = LayoutConstants.SET_KEY_HASH;
            NodeUpdater.set(setHash, composer, hashValue);
            NodeUpdater.reconcile(composer);
            Function2<ComposeUiNode, Object, Unit> setModifier = LayoutConstants.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, materialized);
            IdentityModifier modifierCompanion = IdentityModifier.INSTANCE;
            // stillWatching takes this branch; idle is false then, so the hint row cannot show at
            // the same time.
            if (stillWatching) {
                composer.startReplaceGroup(-539663691);
                Object clearedSlot = composer.rememberedValue();
                if (clearedSlot == empty) {
                    clearedSlot = new ClearedSemantics((byte) 28);
                    composer.updateRememberedValue(clearedSlot);
                }
                Combinable bar = CardModifiers.background(SizeModifiers.height(SemanticsModifiers.clearAndSetSemantics(modifierCompanion, (Invokable) clearedSlot), barHeight),
                        PlayerStrings.barBackground, PillShape.PILL);
                float baseUnit = MultiScreenDimens.baseUnit;
                Combinable padded = PaddingUtils.padding(bar, 12.0F, 0.0F, 2);
                MeasurePolicy centerPolicy = BoxLayouts.measurePolicy(LayoutConstants.CENTER, false);
                int barHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap barLocals = composer.getCurrentCompositionLocalMap();
                Combinable barMaterialized = ModifierMaterializer.materialize(composer, padded);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, centerPolicy);
                NodeUpdater.set(setLocals, composer, barLocals);
                OutlinedComposeSteps.setKeyHash(barHash, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, barMaterialized);
                String text = ResourcesKt.stringResource(R.string.watching_still, composer);
                long textColor = PlayerStrings.text;
                AppText.text(text, lineTextStyle, textColor, null, 1, 0, null, composer, 24624, 104);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-539115921);
                boolean alphaChanged = composer.changedInstance(hintAlpha);
                Object alphaLayer = composer.rememberedValue();
                if (alphaChanged || alphaLayer == empty) {
                    alphaLayer = new AnimatedAlpha(hintAlpha, (byte) 2);
                    composer.updateRememberedValue(alphaLayer);
                }
                Combinable faded = ShellModifiers.layer(modifierCompanion, (Invokable) alphaLayer);
                Object clearedSlot = composer.rememberedValue();
                if (clearedSlot == empty) {
                    clearedSlot = new ClearedSemantics((byte) 29);
                    composer.updateRememberedValue(clearedSlot);
                }
                Combinable rowModifier = SemanticsModifiers.clearAndSetSemantics(faded, (Invokable) clearedSlot);
                float baseUnit = MultiScreenDimens.baseUnit;
                MeasurePolicy rowPolicy = ModifierCache.rememberModifier(new Sizing(6.0F, true, new SpacingAlignment((byte) 1)), LayoutConstants.CENTER_VERTICALLY, composer, 48);
                int rowHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Combinable rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, rowPolicy);
                NodeUpdater.set(setLocals, composer, rowLocals);
                OutlinedComposeSteps.setKeyHash(rowHash, composer, setHash, composer);
                NodeUpdater.set(setModifier, composer, rowMaterialized);
                // Both hints use the OK-key label; the first names the sound action, the second
                // the full-screen action.
                KeyHints.hint(ResourcesKt.stringResource(R.string.hint_ok_key, composer), ResourcesKt.stringResource(R.string.ms_tv_hint_sound, composer), null,
                        composer, 0, 4);
                KeyHints.hint(ResourcesKt.stringResource(R.string.hint_ok_key, composer), ResourcesKt.stringResource(R.string.ms_tv_hint_full, composer), null,
                        composer, 0, 4);
                composer.end(true);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new ParamsAction(stillWatching, hintsVisible, fullShown, barHeight, changed, (byte) 1);
        }
    }
}
