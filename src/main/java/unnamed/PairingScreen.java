/*
 * Builds the welcome and TV pairing screen as hand-written Compose calls on a Composer.
 * welcomeScreen is the entry point: it installs a back handler, runs screenWakeEffect to decide
 * whether the display stays on, resolves the strings, remembers three focus handles and a line
 * counter, and hands a content lambda to WelcomeScaffold. scanPanel composes qrCard, then, unless
 * the state is a LockedState, the lead and support texts and either addressSection or a spacer of
 * the same height, then an optional footer and a hidden announcement node. The seven composable
 * methods share one pattern: open a restart group, build dirty flags, skip when nothing changed,
 * read remembered slots in a fixed order, and register a restart block. The slot reads must happen
 * in the same order on every composition, which is why branches that compose nothing still open an
 * empty replace group.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.CompositionLocalMap;

import app.norverio.R;

import java.time.Clock;
import java.util.Arrays;
import java.util.List;

/** Composables of the welcome / TV pairing screen. */
public abstract class PairingScreen {
    /**
     * Text style of the locked-card headline in qrCard.
     */
    public static final AppTextStyle headlineStyle;
    /**
     * Text style of the scan lead line in scanPanel.
     */
    public static final AppTextStyle leadStyle;

    static {
        // Both styles are derived from the same title style, once, when the class is loaded.
        AppTextStyle base = AppTypography.titleStyle;
        headlineStyle = AppTypography.derive(base);
        leadStyle = AppTypography.derive(base);
    }

    /** Button that requests a new pairing code; composes nothing while {@code visible} is false. */
    public static final void newCodeButton(boolean visible, Deferred2 focusHandle, Deferred2 exitFocus,
            Deferred2 neighbourFocus, Supplier2 onClick, Composer composer, int changed) {
        // Every path out of this method, including the early return for a hidden button, must
        // reach endRestartGroup so the group stays balanced.
        composer.startRestartGroup(456851782);
        // Compose change-tracking flags for the parameters
        int dirtyVisible = (composer.changedBoolean(visible) ? 4 : 2) | changed;
        // Each parameter owns a three-bit slot, moved up three bits per parameter, valued 2 when
        // unchanged and 4 when changed. visible is compared into the lowest slot. neighbourFocus
        // (slot values 1024 / 2048) is compared only when the caller left those bits clear.
        // onClick is compared into slot values 8192 / 16384. focusHandle and exitFocus are not
        // compared here, so their slots hold only what the caller passed in.
        int dirty = ((changed & 0xc00) == 0
                ? dirtyVisible | (composer.changed(neighbourFocus) ? 2048 : 1024)
                : dirtyVisible) | (composer.changedInstance(onClick) ? 16384 : 8192);
        RestartScope scope;
        NewCodeRestart restart;
        // 0x2493 picks bit 0 and the low "unchanged" bit of each of the five slots, and 9362 is
        // that mask without bit 0. The body is skipped only when all five slots say unchanged.
        // Because focusHandle and exitFocus are never compared here, a skip also needs the caller
        // to mark both of them unchanged in changed.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // The first remembered slot holds the focused flag. It starts false and survives
            // recompositions because the slot is read at the same position each time.
            Object focusedSlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (focusedSlot == empty) {
                focusedSlot = KClassUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(focusedSlot);
            }
            MutableState focused = (MutableState) focusedSlot;
            // The result is passed to FocusChangeHandler below, and a new handler is built when
            // composer.changed reports that this state object differs.
            MutableState currentVisible = TextNormalizer.rememberState(visible, composer);
            Boolean visibleKey = visible;
            // A slot value of 4 means the caller or the comparison above marked visible as
            // changed.
            int visibleChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object focusEffect = composer.rememberedValue();
            // The effect object is rebuilt only when visible changed or on first composition, so
            // it always captures the current visible value.
            if (visibleChanged != 0 || focusEffect == empty) {
                focusEffect = new NewCodeFocusEffect(visible, focused, exitFocus, null);
                composer.updateRememberedValue(focusEffect);
            }
            // The effect is keyed on visible, so it restarts each time visibility flips. It is
            // launched before the visibility check, so it still runs with visible false after the
            // button has stopped composing.
            ComposeUtilKt.launchedEffect((SuspendFunction2) focusEffect, composer, visibleKey);
            // A hidden button composes no nodes, but the restart block is still registered so the
            // group can re-run once visible turns true.
            if (!visible) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    // The restart block gets the caller's original changed, not the local dirty
                    // bits.
                    restart = new NewCodeRestart(visible, focusHandle, exitFocus, neighbourFocus, onClick, changed,
                            (byte) 0);
                    scope.block = restart;
                    return;
                }
                return;
            }
            String label = ResourcesKt.stringResource(R.string.pairing_new_code, composer);
            // The focus requester lets other code move focus here. The test tag "pairing.newCode"
            // identifies the button in UI tests.
            Combinable tagged = CursorUtils.testTag(FocusModifiers.withRequester(IdentityModifier.INSTANCE, focusHandle),
                    "pairing.newCode");
            boolean visibleStateChanged = composer.changed(currentVisible);
            Object focusHandler = composer.rememberedValue();
            // The handler captures focused and currentVisible, so it is rebuilt whenever the
            // visibility state object is replaced.
            if (visibleStateChanged || focusHandler == empty) {
                focusHandler = new FocusChangeHandler(focused, currentVisible, (byte) 2);
                composer.updateRememberedValue(focusHandler);
            }
            Combinable focusAware = FlowBuilder.onDraw(tagged, (Invokable) focusHandler);
            // A slot value of 2048 means neighbourFocus changed, so the key handler is rebuilt to
            // capture the new neighbour.
            int neighbourChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object keyHandler = composer.rememberedValue();
            if (neighbourChanged != 0 || keyHandler == empty) {
                keyHandler = new NewCodeKeyHandler(neighbourFocus, exitFocus, (byte) 21);
                composer.updateRememberedValue(keyHandler);
            }
            Combinable keyAware = FocusModifiers.onKeyEvent(focusAware, (Invokable) keyHandler);
            // PairingSemantics here captures nothing, so it is created once and reused for the
            // life of the slot.
            Object semanticsBlock = composer.rememberedValue();
            if (semanticsBlock == empty) {
                semanticsBlock = new PairingSemantics((byte) 27);
                composer.updateRememberedValue(semanticsBlock);
            }
            // dirty >> 9 & 0x70 moves onClick's slot (0xe000) down into the second parameter slot
            // of secondaryButton. For example a changed onClick, 16384, becomes 32, the "changed"
            // value of that slot.
            WelcomeButtons.secondaryButton(label, onClick, Semantics.semantics(keyAware, false, (Invokable) semanticsBlock), null,
                    null, 0.0F, composer, dirty >> 9 & 0x70, 120);
        } else {
            // Skipping leaves the previously composed button and its remembered slots untouched.
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new NewCodeRestart(visible, focusHandle, exitFocus, neighbourFocus, onClick, changed, (byte) 1);
        scope.block = restart;
    }

    /** Server address and pairing code of an active pairing, side by side. */
    public static final void addressSection(ActivePairing active, Composer composer, int changed) {
        // Composes a row: a weighted address column with a label and a fixed-height address box,
        // then a code column with its label and the code.
        composer.startRestartGroup(1288130299);
        int dirty = changed | (composer.changed(active) ? 4 : 2);
        // Only active is compared. (dirty & 3) == 2 means it is unchanged and no forced
        // recomposition is pending, which is the one case that skips.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            float maxWidth = Dimens.addressMaxWidth;
            IdentityModifier base = IdentityModifier.INSTANCE;
            // The row may shrink to zero width but never grows past addressMaxWidth.
            Combinable bounded = SizeModifiers.widthIn(base, 0.0F, maxWidth, 1);
            Object semanticsBlock = composer.rememberedValue();
            if (semanticsBlock == ComposerConstants.EMPTY) {
                // clearAndSetSemantics replaces the semantics of everything inside the row, so
                // accessibility services see what this block sets, not the separate label, address
                // and code texts.
                semanticsBlock = new ScanPanelLambdas((byte) 0);
                composer.updateRememberedValue(semanticsBlock);
            }
            Combinable rowModifier = Semantics.clearAndSetSemantics(bounded, (Invokable) semanticsBlock);
            float spacing = Dimens.addressRowSpacing;
            // The row's measure policy combines a spacing of addressRowSpacing with top vertical
            // alignment.
            RememberedRowPolicy rowPolicy = ModifierCache.rememberModifier(
                    new Sizing(spacing, true, new SpacingAlignment((byte) 1)), CommonUtils3.TopBias,
                    composer, 0);
            // Hand-expanded Layout node: capture the key hash, the composition locals and the
            // materialized modifier, create the node on first insertion or reuse it afterwards,
            // then push policy, locals, key hash and modifier into it. The same sequence repeats
            // for each node in this file, and each node opened here is closed by a matching
            // composer.end(true).
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Combinable rowMaterialized = CoroutinesKt.materialize(composer, rowModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = Layout2.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeUpdater.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, rowPolicy);
            Function2 setLocals = NodeUpdater.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, rowLocals);
            Integer rowKeyHashValue = rowKeyHash;
            Function2 setKeyHash = NodeUpdater.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, rowKeyHashValue);
            Updater.finishKeyHash(composer);
            Function2 setModifier = NodeUpdater.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            // A weight of 1 gives the address column all the width left after the code column
            // measures its own width.
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, false);
            Alignment.Horizontal columnStart = CommonUtils3.StartBias;
            Arrangement.Vertical top = Arrangements.top;
            MeasurePair addressPolicy = RememberedPairKt.rememberedPair(top, columnStart, composer, 0);
            int addressKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap addressLocals = composer.getCurrentCompositionLocalMap();
            Combinable addressMaterialized = CoroutinesKt.materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, addressPolicy);
            NodeUpdater.set(setLocals, composer, addressLocals);
            StringHelpers.checkAndRelease(addressKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, addressMaterialized);
            // The value 48 in changed sets the unchanged bit of the tag slot, so sectionLabel
            // compares only the label resource.
            sectionLabel(R.string.welcome_address_label, "address.text", composer, 48);
            // The address box has the fixed height addressHeight whatever the address length is.
            // The spacer in scanPanel relies on this height to reserve the same space.
            Combinable addressBoxModifier = SizeModifiers.height(base, Dimens.addressHeight);
            MeasurePolicy addressBoxPolicy = BoxLayouts.measurePolicy(CommonUtils3.TopStart, false);
            int addressBoxKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap addressBoxLocals = composer.getCurrentCompositionLocalMap();
            Combinable addressBoxMaterialized = CoroutinesKt.materialize(composer, addressBoxModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, addressBoxPolicy);
            NodeUpdater.set(setLocals, composer, addressBoxLocals);
            StringHelpers.checkAndRelease(addressBoxKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, addressBoxMaterialized);
            String address = active.address;
            // The address is drawn in the monospace family used for codes, in the primary text
            // color.
            TextSpec addressSpec = TextSpec.create(CodeText.monoFont.family, PlayerStrings.textPrimary, 0L, null, 0L, 0, 0L,
                    null, null, 0, 16777214);
            BasicTexts.basicText(address, CursorUtils.testTag(base, "address.text.address"), addressSpec, 2, false, 1, 0,
                    composer, 1794096, 904);
            // Closes the address box, then the address column.
            composer.end(true);
            composer.end(true);
            // The code column has no weight, so it measures at its natural width and the address
            // column takes the rest.
            MeasurePair codePolicy = RememberedPairKt.rememberedPair(top, columnStart, composer, 0);
            int codeKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap codeLocals = composer.getCurrentCompositionLocalMap();
            Combinable codeMaterialized = CoroutinesKt.materialize(composer, base);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, codePolicy);
            NodeUpdater.set(setLocals, composer, codeLocals);
            StringHelpers.checkAndRelease(codeKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, codeMaterialized);
            sectionLabel(R.string.welcome_code_label, "address.codeLabel", composer, 48);
            // The code is rendered by CodeText.code with the test tag "address.code".
            CodeText.code(active.code, CursorUtils.testTag(base, "address.code"), composer, 48);
            // Closes the code column, then the row.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new AddressRestart(active, changed, (byte) 28);
        }
    }

    /**
     * Shows a string resource as a secondary-colored label with a labelSpacing gap beneath it,
     * tagged with tag for tests.
     */
    public static final void sectionLabel(int labelRes, String tag, Composer composer, int changed) {
        composer.startRestartGroup(-537167355);
        // Only labelRes is compared. The tag slot is taken from changed as the caller gives it.
        int dirty = (composer.changed(labelRes) ? 4 : 2) | changed;
        // 0x13 covers bit 0, labelRes's unchanged bit (2) and tag's unchanged bit (16). A skip
        // needs both, for example changed = 48 from addressSection together with an unchanged
        // labelRes gives 18.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            MiscUtilsKt.ComposeLabeledText(ResourcesKt.stringResource(labelRes, composer), AppTypography.subtitleStyle, PlayerStrings.textSecondary, tag,
                    1, null, 0, null, composer, 27648, 224);
            Spacers.Spacer(composer, SizeModifiers.height(IdentityModifier.INSTANCE, Dimens.labelSpacing));
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new LabelRestart(labelRes, changed, tag);
        }
    }

    /** QR card plus the scan instructions, the address section and an optional footer. */
    public static final void scanPanel(PairingState state, int supportRes, int qrDescriptionRes, float scale,
            DisplayCallback waitingAction, int lockedLineRes, Object[] supportArgs, DisplayCallback footer,
            Composer composer, int changed, int defaults) {
        // The node setters are read once here and reused by every node composed in this method.
        Function2 setModifier = NodeUpdater.SET_MODIFIER;
        Function2 setKeyHash = NodeUpdater.SET_KEY_HASH;
        Function2 setLocals = NodeUpdater.SET_LOCALS;
        Function2 setPolicy = NodeUpdater.SET_MEASURE_POLICY;
        composer.startRestartGroup(921559373);
        // Slot 0 holds state. Slot 1 holds the comparison of the fixed welcome_scan_lead resource,
        // so supportRes, qrDescriptionRes and scale sit one slot higher than their parameter order
        // suggests. waitingAction, lockedLineRes and supportArgs take slots 5 to 7, and footer has
        // no comparison of its own.
        int dirty = changed | (composer.changed(state) ? 4 : 2)
                | (composer.changed(R.string.welcome_scan_lead) ? 32 : 16)
                | (composer.changed(supportRes) ? 256 : 128)
                | (composer.changed(qrDescriptionRes) ? 2048 : 1024)
                | (composer.changed(scale) ? 16384 : 8192);
        // Bit 0x20 of defaults means the caller omitted waitingAction. Its slot is then forced to
        // 0x30000 and the value becomes null at the defaults step.
        int actionDefault = defaults & 0x20;
        DisplayCallback action;
        if (actionDefault != 0) {
            dirty |= 0x30000;
            action = waitingAction;
        } else if ((changed & 0x30000) == 0) {
            action = waitingAction;
            dirty |= composer.changedInstance(waitingAction) ? 131072 : 65536;
        } else {
            action = waitingAction;
        }
        // lockedLineRes and supportArgs are compared only when the caller supplied them (defaults
        // bits 0x40 and 0x80 clear). Otherwise they are counted as unchanged for now.
        int dirtyAll = dirty | ((defaults & 0x40) == 0 && composer.changed(lockedLineRes) ? 1048576 : 524288)
                | ((defaults & 0x80) == 0 && composer.changedInstance(supportArgs) ? 8388608 : 4194304);
        Object[] args;
        // 0x2492493 holds bit 0 and the unchanged bit of slots 0 to 8, and 38347922 is the same
        // value without bit 0. Slot 8, bit 0x2000000, is never compared here, so a skip also
        // requires the caller to mark footer unchanged.
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x2492493) != 38347922)) {
            composer.startDefaults();
            // On a forced re-run with valid defaults, the defaults group is skipped and the
            // earlier defaulted values are kept. Only the dirty slots of defaulted parameters are
            // cleared, so they do not count as changed.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 0x40) != 0) {
                    // ~0x380000 clears lockedLineRes's slot.
                    dirtyAll &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    // 0xfe3fffff equals ~0x1c00000 and clears supportArgs's slot.
                    dirtyAll &= 0xfe3fffff;
                }
                args = supportArgs;
            } else {
                // Applies defaults: no waiting action, the pairing_locked_line text, and an empty
                // argument array that selects the plain-string branch below.
                if (actionDefault != 0) {
                    action = null;
                }
                if ((defaults & 0x40) != 0) {
                    dirtyAll &= ~0x380000;
                    lockedLineRes = R.string.pairing_locked_line;
                }
                if ((defaults & 0x80) != 0) {
                    args = new Object[0];
                    dirtyAll &= 0xfe3fffff;
                } else {
                    args = supportArgs;
                }
            }
            composer.endDefaults();
            ActivePairing active;
            // Only an ActivePairing carries a code. Every other state leaves code null.
            if (state instanceof ActivePairing) {
                active = (ActivePairing) state;
            } else {
                active = null;
            }
            String code;
            if (active != null) {
                code = active.code;
            } else {
                code = null;
            }
            // previousCode is created once with the code seen on first composition and is then
            // handed to the effect.
            Object previousSlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (previousSlot == empty) {
                previousSlot = KClassUtils.mutableStateOf(code);
                composer.updateRememberedValue(previousSlot);
            }
            MutableState previousCode = (MutableState) previousSlot;
            // renewedCode starts null, so the announcement stays hidden until the effect stores a
            // code in it.
            Object renewedSlot = composer.rememberedValue();
            if (renewedSlot == empty) {
                renewedSlot = KClassUtils.mutableStateOf(null);
                composer.updateRememberedValue(renewedSlot);
            }
            State renewedCode = (MutableState) renewedSlot;
            boolean codeChanged = composer.changed(code);
            Object renewEffect = composer.rememberedValue();
            // The effect is rebuilt when code changes and is relaunched under that key, so it sees
            // each new code along with both state holders.
            if (codeChanged || renewEffect == empty) {
                renewEffect = new RenewedCodeEffect(code, previousCode, renewedCode, null, (byte) 16);
                composer.updateRememberedValue(renewEffect);
            }
            ComposeUtilKt.launchedEffect((SuspendFunction2) renewEffect, composer, code);
            // shifted moves scanPanel's slots down two places into qrCard's layout:
            // qrDescriptionRes 0x1c00 to 0x70, scale 0xe000 to 0x380, waitingAction 0x70000 to
            // 0x1c00, and lockedLineRes 0x380000 to 0xe000. state's slot 0xe is passed as it is.
            // For example a changed qrDescriptionRes, 2048, arrives as 32.
            int shifted = dirtyAll >> 6;
            qrCard(state, qrDescriptionRes, scale, action, lockedLineRes, composer,
                    dirtyAll & 0xe | shifted & 0x70 | shifted & 0x380 | shifted & 0x1c00 | shifted & 0xe000);
            // A locked state shows only the card, which then carries the locked notice, and the
            // instruction column is left out.
            boolean locked = state instanceof LockedState;
            IdentityModifier base = IdentityModifier.INSTANCE;
            Function0 factory = Layout2.CONSTRUCTOR;
            if (!locked) {
                // Each branch opens its own replace group so its slots never mix with the other
                // branch's. The locked branch opens an empty group for the same reason.
                composer.startReplaceGroup(745518947);
                // The minimum height is qrCardSize, so the column is never shorter than the card.
                Combinable columnBounds = SizeModifiers.minHeight(
                        SizeModifiers.width(FractionalSizes.scaled(base, Dimens.scanColumnBase, scale),
                                Dimens.scanColumnWidth),
                        Dimens.qrCardSize);
                Object semanticsBlock = composer.rememberedValue();
                if (semanticsBlock == empty) {
                    semanticsBlock = new ScanPanelLambdas((byte) 2);
                    composer.updateRememberedValue(semanticsBlock);
                }
                Combinable boxModifier = Semantics.semantics(columnBounds, false, (Invokable) semanticsBlock);
                MeasurePolicy boxPolicy = BoxLayouts.measurePolicy(CommonUtils3.TopStart, false);
                int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                Combinable boxMaterialized = CoroutinesKt.materialize(composer, boxModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, boxPolicy);
                NodeUpdater.set(setLocals, composer, boxLocals);
                StringHelpers.checkAndRelease(boxKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, boxMaterialized);
                MeasurePair columnPolicy = RememberedPairKt.rememberedPair(Arrangements.top,
                        CommonUtils3.StartBias, composer, 0);
                int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                Combinable columnMaterialized = CoroutinesKt.materialize(composer, base);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, columnPolicy);
                NodeUpdater.set(setLocals, composer, columnLocals);
                StringHelpers.checkAndRelease(columnKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, columnMaterialized);
                String lead = ResourcesKt.stringResource(R.string.welcome_scan_lead, composer);
                long leadColor = PlayerStrings.textPrimary;
                MiscUtilsKt.ComposeLabeledText(lead, PairingScreen.leadStyle, leadColor, "scan.lead", 1, null, 0, null, composer,
                        27696, 224);
                Spacers.Spacer(composer, SizeModifiers.height(base, Dimens.leadSpacing));
                String support;
                // With no arguments the plain resource is read inside its own group. With
                // arguments the formatted version gets a separate replace group, so switching
                // between the two keeps slot positions apart.
                if (args.length == 0) {
                    support = HashUtils.groupedString(composer, 706302196, supportRes, composer, false);
                } else {
                    composer.startReplaceGroup(706303366);
                    // Arrays.copyOf passes a fresh array to the formatter instead of args itself,
                    // which is also kept by the restart block.
                    support = ResourcesKt.stringResourceWithArgs(supportRes, Arrays.copyOf(args, args.length), composer);
                    composer.end(false);
                }
                AppTextStyle bodyStyle = AppTypography.subtitleStyle;
                long mutedColor = PlayerStrings.textSecondary;
                MiscUtilsKt.ComposeLabeledText(support, bodyStyle, mutedColor, "scan.support", 3, null, 0, null, composer, 27648,
                        224);
                Spacers.Spacer(composer, SizeModifiers.height(base, Dimens.supportSpacing));
                // An active pairing shows its address and code. Any other state reserves the same
                // height so the layout does not jump when a code arrives.
                if (active != null) {
                    composer.startReplaceGroup(420960917);
                    addressSection(active, composer, 0);
                    // The VPN hint is added only when the active pairing reports a detected VPN.
                    // Otherwise an empty group stands in its place.
                    if (active.vpnDetected) {
                        composer.startReplaceGroup(421037239);
                        Spacers.Spacer(composer, SizeModifiers.height(base, Dimens.hintSpacing));
                        MiscUtilsKt.ComposeLabeledText(ResourcesKt.stringResource(R.string.pairing_vpn_hint, composer), bodyStyle,
                                mutedColor, "pairing.vpnHint", 2, null, 0, null, composer, 27648, 224);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(421487948);
                        composer.end(false);
                    }
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(421519754);
                    // keeps the height the address section would take
                    Density density = (Density) composer.consume(CompositionLocals.LocalDensity);
                    Spacers.Spacer(composer, SizeModifiers.height(base,
                            DensityUnits.toDp(density, DensityUnits.lineHeightPx(density, bodyStyle)) + Dimens.labelSpacing
                                    + Dimens.addressHeight));
                    composer.end(false);
                }
                // Closes the instruction column, the bounding box and the replace group, in that
                // order.
                composer.end(true);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(747627381);
                composer.end(false);
            }
            // The footer fills the panel's available size with horizontal and bottom padding and
            // sits at the bottom center, so it composes on top of the area rather than after the
            // column.
            if (footer != null) {
                composer.startReplaceGroup(747661543);
                Combinable footerModifier = PaddingUtils.padding(
                        PaddingUtils.padding(SizeModifiers.fillMaxSize(IdentityModifier.INSTANCE), Spacing.footerHorizontal, 0.0F, 2),
                        0.0F, 0.0F, 0.0F, 27.0F, 7);
                MeasurePolicy footerPolicy = BoxLayouts.measurePolicy(CommonUtils3.BottomCenter, false);
                int footerKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap footerLocals = composer.getCurrentCompositionLocalMap();
                Combinable footerMaterialized = CoroutinesKt.materialize(composer, footerModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, footerPolicy);
                NodeUpdater.set(setLocals, composer, footerLocals);
                StringHelpers.checkAndRelease(footerKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, footerMaterialized);
                footer.invoke(composer, 6);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(747951765);
                composer.end(false);
            }
            // The announcement node is composed only when the code stored as renewed equals the
            // code on screen now.
            if (active != null) {
                String currentCode = active.code;
                if (ComposeHelpers.areEqual((String) renewedCode.getValue(), currentCode)) {
                    composer.startReplaceGroup(748027250);
                    String announcement = announcementText(active, composer);
                    // The movable group is keyed by the code, so a different code counts as new
                    // content and the announcement node is not merely updated in place.
                    composer.startMovableGroup(855415727, currentCode);
                    Combinable announcementModifier = CursorUtils.testTag(SizeModifiers.size(base, AnnouncementDimens.size),
                            "pairing.renewedAnnouncement");
                    boolean announcementChanged = composer.changed(announcement);
                    Object descriptionBlock = composer.rememberedValue();
                    // The content description lambda captures the announcement text and is rebuilt
                    // when that text changes.
                    if (announcementChanged || descriptionBlock == empty) {
                        descriptionBlock = new ContentDescriptions(announcement, (byte) 14);
                        composer.updateRememberedValue(descriptionBlock);
                    }
                    BoxLayouts.box(Semantics.semantics(announcementModifier, false, (Invokable) descriptionBlock),
                            composer, 0);
                    composer.end(false);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(748460661);
                    composer.end(false);
                }
            } else {
                // Both "no announcement" cases open the same empty group, so moving between them
                // does not disturb slots.
                composer.startReplaceGroup(748460661);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
            // On a skip, the restart block keeps the caller's supportArgs because no defaults were
            // resolved.
            args = supportArgs;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The block stores action as resolved, which is null when defaulted, and args as
            // resolved, together with the original changed and defaults.
            scope.block = new ScanRestart(state, supportRes, qrDescriptionRes, scale, action, lockedLineRes, args,
                    footer, changed, defaults);
        }
    }

    /** Keeps the screen awake while pairing may still make progress. */
    public static final void screenWakeEffect(PairingState state, boolean timerEnabled, int resetKey,
            Composer composer, int changed) {
        // Computes whether the display should stay on and passes the result to
        // DeviceUi.keepScreenOn.
        composer.startRestartGroup(-619542398);
        int dirty;
        // Each parameter is compared only when the caller left its slot clear. welcomeScreen
        // passes state's and resetKey's slots filled and leaves timerEnabled's clear.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedBoolean(timerEnabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(resetKey) ? 256 : 128;
        }
        boolean keepOn = true;
        // 0x93 is bit 0 plus the unchanged bits of the three slots, and 146 is that mask without
        // bit 0.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            // connected is true only for an ActivePairing whose status is CONNECTED.
            boolean isActive = state instanceof ActivePairing;
            boolean connected;
            if (isActive && ((ActivePairing) state).status == PairingStatus.CONNECTED) {
                connected = true;
            } else {
                connected = false;
            }
            int timerBits = dirty & 0x70;
            // The non-short-circuit | makes composer.changedBoolean(connected) run on every
            // composition, which keeps its slot in place. It resets the timeout when timerEnabled
            // changed (32), resetKey changed (256) or connected flipped.
            boolean resetTimeout = timerBits == 32 | (dirty & 0x380) == 256 | composer.changedBoolean(connected);
            Object timeoutSlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            // A reset stores a fresh false state, which also clears an idle timeout that had
            // already fired.
            if (resetTimeout || timeoutSlot == empty) {
                timeoutSlot = KClassUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(timeoutSlot);
            }
            MutableState idleTimedOut = (MutableState) timeoutSlot;
            Boolean timerKey = timerEnabled;
            Integer resetKeyValue = resetKey;
            Boolean connectedKey = connected;
            // The effect is rebuilt when timerEnabled changed or when the timeout state above was
            // replaced, so it always writes to the current state object.
            boolean effectChanged = timerBits == 32 | composer.changed(idleTimedOut);
            Object timeoutEffect = composer.rememberedValue();
            if (effectChanged || timeoutEffect == empty) {
                timeoutEffect = new IdleTimeoutEffect(timerEnabled, idleTimedOut, null, (byte) 3);
                composer.updateRememberedValue(timeoutEffect);
            }
            // The effect is keyed on timerEnabled, resetKey and connected, so a change to any of
            // them restarts it.
            ComposeUtilKt.rememberEffectTriple(timerKey, resetKeyValue, connectedKey, (SuspendFunction2) timeoutEffect,
                    composer);
            boolean timedOut = (Boolean) idleTimedOut.getValue();
            // NoNetwork lets the screen turn off. Loading turns it off only after the idle
            // timeout. Locked follows its checking flag. Active turns it off only once timed out
            // and not CHECKING, so a CHECKING pairing keeps it on even after the timeout. Any
            // other state type ends in noWhenBranch.
            if (!state.equals(NoNetworkPairing.instance)) {
                if (state.equals(LoadingPairing.instance)) {
                    if (timedOut) {
                        keepOn = false;
                    }
                } else if (!isActive) {
                    if (!(state instanceof LockedState)) {
                        Errors.noWhenBranch();
                        return;
                    }
                    keepOn = ((LockedState) state).checking;
                } else if (((ActivePairing) state).status != PairingStatus.CHECKING && timedOut) {
                    keepOn = false;
                }
            } else {
                keepOn = false;
            }
            DeviceUi.keepScreenOn(0, composer, keepOn);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ContentRenderer(state, timerEnabled, resetKey, changed);
        }
    }

    /** QR card: the code with its status row, the locked notice, or an empty placeholder. */
    public static final void qrCard(PairingState state, int descriptionRes, float scale,
            DisplayCallback waitingAction, int lockedLineRes, Composer composer, int changed) {
        // Composes a fixed-width column holding one of three cards: an empty placeholder, the QR
        // code with a status row, or the locked notice.
        composer.startRestartGroup(630048297);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(descriptionRes) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(scale) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(waitingAction) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(lockedLineRes) ? 16384 : 8192;
        }
        // 0x2493 covers bit 0 and the unchanged bits of the five slots. This method compares each
        // slot itself when the caller leaves it clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // The defaults group is opened although no parameter has a default, keeping the group
            // structure callers expect.
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            boolean isActive = state instanceof ActivePairing;
            ActivePairing active;
            if (isActive) {
                active = (ActivePairing) state;
            } else {
                active = null;
            }
            // status is null for every non-active state. The pulse key below encodes that as -1.
            PairingStatus status = active != null ? active.status : null;
            MotionMode motion = (MotionMode) composer.consume(MotionLocals.mode);
            // Three remembered values are created in this order on first composition: the last
            // seen status, a flag for a status change, and an alpha animatable starting at fully
            // opaque.
            Object lastStatusSlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (lastStatusSlot == empty) {
                lastStatusSlot = KClassUtils.mutableStateOf(status);
                composer.updateRememberedValue(lastStatusSlot);
            }
            MutableState lastStatus = (MutableState) lastStatusSlot;
            Object statusChangedSlot = composer.rememberedValue();
            if (statusChangedSlot == empty) {
                statusChangedSlot = KClassUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(statusChangedSlot);
            }
            MutableState statusChanged = (MutableState) statusChangedSlot;
            Object alphaSlot = composer.rememberedValue();
            if (alphaSlot == empty) {
                alphaSlot = UiKit.animatable(1.0F);
                composer.updateRememberedValue(alphaSlot);
            }
            Animatable statusAlpha = (Animatable) alphaSlot;
            // The | operator runs all three comparisons every time, so their slots stay aligned.
            // The pulse effect is rebuilt when status, motion mode or the animatable changes.
            boolean pulseChanged = composer.changed(status == null ? -1 : status.ordinal())
                    | composer.changed(motion) | composer.changedInstance(statusAlpha);
            Object pulseEffect = composer.rememberedValue();
            if (pulseChanged || pulseEffect == empty) {
                pulseEffect = new StatusPulseEffect(status, motion, statusAlpha, lastStatus, statusChanged, null);
                composer.updateRememberedValue(pulseEffect);
            }
            // Keyed on status, the effect restarts on each status change and can write the alpha
            // and both remembered states.
            ComposeUtilKt.launchedEffect((SuspendFunction2) pulseEffect, composer, status);
            String description = ResourcesKt.stringResource(descriptionRes, composer);
            float cardBase = Dimens.qrCardBase;
            IdentityModifier base = IdentityModifier.INSTANCE;
            Combinable scaled = FractionalSizes.scaled(base, cardBase, scale);
            float cardSize = Dimens.qrCardSize;
            // The column width comes from the scaled base size and is then set to qrCardSize.
            Combinable sized = SizeModifiers.width(scaled, cardSize);
            Object columnSemantics = composer.rememberedValue();
            if (columnSemantics == empty) {
                columnSemantics = new PairingSemantics((byte) 24);
                composer.updateRememberedValue(columnSemantics);
            }
            Combinable columnModifier = Semantics.semantics(sized, false, (Invokable) columnSemantics);
            Alignment.Horizontal columnCenter = CommonUtils3.CenterHorizontalBias;
            MeasurePair columnPolicy = RememberedPairKt.rememberedPair(Arrangements.top, columnCenter, composer,
                    48);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Combinable columnMaterialized = CoroutinesKt.materialize(composer, columnModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = Layout2.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeUpdater.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            Function2 setLocals = NodeUpdater.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, columnLocals);
            Integer columnKeyHashValue = columnKeyHash;
            Function2 setKeyHash = NodeUpdater.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, columnKeyHashValue);
            Updater.finishKeyHash(composer);
            Function2 setModifier = NodeUpdater.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, columnMaterialized);
            Combinable cardBounds = SizeModifiers.size(base, cardSize);
            long cardColor = PlayerStrings.cardBackground;
            Shape cardShape = Dimens.cardShape;
            Combinable card = ComposeHelpers.background(cardBounds, cardColor, cardShape);
            // Loading and NoNetwork show the empty placeholder. Active shows the QR code.
            // LockedState shows the notice. Any other state throws.
            if (!ComposeHelpers.areEqual(state, LoadingPairing.instance)
                    && !ComposeHelpers.areEqual(state, NoNetworkPairing.instance)) {
                if (isActive) {
                    composer.startReplaceGroup(-542910400);
                    // The same "qrCard" tag is used on the locked card, so tests find the card in
                    // either state.
                    Combinable taggedCard = CursorUtils.testTag(card, "qrCard");
                    boolean descriptionChanged = composer.changed(description);
                    Object descriptionBlock = composer.rememberedValue();
                    // The description lambda is rebuilt when the resolved description string
                    // changes, for example after descriptionRes changes.
                    if (descriptionChanged || descriptionBlock == empty) {
                        descriptionBlock = new ContentDescriptions(description, (byte) 13);
                        composer.updateRememberedValue(descriptionBlock);
                    }
                    // Padding follows the background and semantics, so it insets the QR code
                    // inside the colored card.
                    Combinable paddedCard = SizeModifiers.padding(
                            Semantics.semantics(taggedCard, false, (Invokable) descriptionBlock), Dimens.cardPadding);
                    Alignment boxCenter = CommonUtils3.Center;
                    MeasurePolicy cardPolicy = BoxLayouts.measurePolicy(boxCenter, false);
                    int cardKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap cardLocals = composer.getCurrentCompositionLocalMap();
                    Combinable cardMaterialized = CoroutinesKt.materialize(composer, paddedCard);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setPolicy, composer, cardPolicy);
                    NodeUpdater.set(setLocals, composer, cardLocals);
                    StringHelpers.checkAndRelease(cardKeyHash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, cardMaterialized);
                    Combinable fill = SizeModifiers.fillMaxSize(IdentityModifier.INSTANCE);
                    MeasurePolicy qrPolicy = BoxLayouts.measurePolicy(boxCenter, false);
                    int qrKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap qrLocals = composer.getCurrentCompositionLocalMap();
                    Combinable qrMaterialized = CoroutinesKt.materialize(composer, fill);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setPolicy, composer, qrPolicy);
                    NodeUpdater.set(setLocals, composer, qrLocals);
                    StringHelpers.checkAndRelease(qrKeyHash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, qrMaterialized);
                    ActivePairing activeState = (ActivePairing) state;
                    PairingStatus activeStatus = activeState.status;
                    composer.startReplaceGroup(-1932930141);
                    // The QR image fills the padded card and is drawn from qrPayload.
                    DeviceUi.qrCodeImage(activeState.qrPayload, CursorUtils.testTag(fill, "qrCode"), 0L, 0L, composer, 48);
                    composer.end(false);
                    // Closes the QR box, then the card box.
                    composer.end(true);
                    composer.end(true);
                    Spacers.Spacer(composer, SizeModifiers.height(base, Dimens.qrSpacing));
                    // Ordinal 0 maps to the waiting text, 1 to connected and 2 to the checking
                    // headline. Any other ordinal calls noWhenBranch and returns.
                    int ordinal = activeStatus.ordinal();
                    int statusTextRes;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                Errors.noWhenBranch();
                                return;
                            }
                            statusTextRes = R.string.importing_checking_headline;
                        } else {
                            statusTextRes = R.string.pairing_connected;
                        }
                    } else {
                        statusTextRes = R.string.pairing_waiting;
                    }
                    boolean alphaChanged = composer.changedInstance(statusAlpha);
                    Object alphaLayer = composer.rememberedValue();
                    // The graphics layer reads statusAlpha, so the pulse animation fades the whole
                    // status row: dot, text and waiting action.
                    if (alphaChanged || alphaLayer == empty) {
                        alphaLayer = new AlphaLayer(statusAlpha, (byte) 9);
                        composer.updateRememberedValue(alphaLayer);
                    }
                    Combinable statusModifier = CursorUtils.testTag(
                            ComposeHelpers.graphicsLayer(base, (Invokable) alphaLayer), "pairingStatus");
                    Object statusSemantics = composer.rememberedValue();
                    if (statusSemantics == empty) {
                        // The status semantics capture statusChanged, which the pulse effect also
                        // receives.
                        statusSemantics = new StatusSemantics(statusChanged, (byte) 12);
                        composer.updateRememberedValue(statusSemantics);
                    }
                    Combinable statusRowModifier = Semantics.semantics(statusModifier, true,
                            (Invokable) statusSemantics);
                    Alignment.Vertical rowCenter = CommonUtils3.CenterVerticalBias;
                    RememberedRowPolicy rowPolicy = ModifierCache.rememberModifier(Arrangements.start, rowCenter, composer, 48);
                    int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Combinable rowMaterialized = CoroutinesKt.materialize(composer, statusRowModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setPolicy, composer, rowPolicy);
                    NodeUpdater.set(setLocals, composer, rowLocals);
                    StringHelpers.checkAndRelease(rowKeyHash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, rowMaterialized);
                    // The status dot is a circle of statusDotSize in the primary text color.
                    BoxLayouts.box(ComposeHelpers.background(SizeModifiers.size(base, Dimens.statusDotSize),
                            PlayerStrings.textPrimary, Shapes.circle), composer, 0);
                    Spacers.Spacer(composer, SizeModifiers.width(base, Dimens.statusDotSpacing));
                    // The status text has weight 1, so a waiting action after it keeps its own
                    // width.
                    MiscUtilsKt.ComposeLabeledText(ResourcesKt.stringResource(statusTextRes, composer), AppTypography.subtitleStyle,
                            PlayerStrings.textSecondary, "pairingStatus.text", 2, IdentityModifier.INSTANCE.then(new LayoutWeightElement(1.0F, false)), 0, null, composer,
                            27648, 192);
                    // The waiting action is composed only for WAITING and only when the caller
                    // gave one. dirty >> 9 & 0xe moves its slot (0x1c00) into the action's first
                    // slot, so a changed action, 2048, arrives as 4.
                    if (activeStatus == PairingStatus.WAITING && waitingAction != null) {
                        composer.startReplaceGroup(1666752855);
                        waitingAction.invoke(composer, dirty >> 9 & 0xe);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1666811476);
                        composer.end(false);
                    }
                    // Closes the status row, then the active-branch replace group.
                    composer.end(true);
                    composer.end(false);
                } else {
                    if (!(state instanceof LockedState)) {
                        throw BuilderUtils.invalidState(813761277, composer, false);
                    }
                    composer.startReplaceGroup(-540596343);
                    // The locked card is sized like the active card but uses IDLE_BACKGROUND
                    // instead of cardBackground.
                    Combinable lockedCard = CursorUtils.testTag(
                            ComposeHelpers.background(SizeModifiers.size(base, cardSize), PlayerStrings.IDLE_BACKGROUND,
                                    cardShape),
                            "qrCard");
                    Object lockedSemantics = composer.rememberedValue();
                    if (lockedSemantics == empty) {
                        lockedSemantics = new PairingSemantics((byte) 26);
                        composer.updateRememberedValue(lockedSemantics);
                    }
                    Combinable paddedCard = SizeModifiers.padding(
                            Semantics.semantics(lockedCard, true, (Invokable) lockedSemantics), Dimens.cardPadding);
                    // Centered vertically and horizontally, so the headline and line sit in the
                    // middle of the card.
                    MeasurePair lockedPolicy = RememberedPairKt.rememberedPair(Arrangements.center, columnCenter,
                            composer, 54);
                    int lockedKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap lockedLocals = composer.getCurrentCompositionLocalMap();
                    Combinable lockedMaterialized = CoroutinesKt.materialize(composer, paddedCard);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setPolicy, composer, lockedPolicy);
                    NodeUpdater.set(setLocals, composer, lockedLocals);
                    StringHelpers.checkAndRelease(lockedKeyHash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, lockedMaterialized);
                    String lockedHeadline = ResourcesKt.stringResource(R.string.pairing_locked_headline, composer);
                    long headlineColor = PlayerStrings.textPrimary;
                    MiscUtilsKt.ComposeLabeledText(lockedHeadline, PairingScreen.headlineStyle, headlineColor,
                            "locked.headline", 2, null, 3, null, composer, 27696, 160);
                    Spacers.Spacer(composer, SizeModifiers.height(base, Dimens.lockedSpacing));
                    // lockedLineRes arrives from scanPanel, where it defaults to
                    // pairing_locked_line.
                    MiscUtilsKt.ComposeLabeledText(ResourcesKt.stringResource(lockedLineRes, composer), AppTypography.subtitleStyle,
                            PlayerStrings.textSecondary, "locked.line", 4, null, 3, null, composer, 27648, 160);
                    composer.end(true);
                    composer.end(false);
                }
            } else {
                composer.startReplaceGroup(-543244921);
                Object placeholderSemantics = composer.rememberedValue();
                if (placeholderSemantics == empty) {
                    placeholderSemantics = new PairingSemantics((byte) 25);
                    composer.updateRememberedValue(placeholderSemantics);
                }
                // clearAndSetSemantics hides the empty card's descendants from accessibility and
                // exposes only what this block sets.
                BoxLayouts.box(SizeModifiers.padding(
                        Semantics.clearAndSetSemantics(card, (Invokable) placeholderSemantics), Dimens.cardPadding),
                        composer, 0);
                composer.end(false);
            }
            // Closes the outer column opened for all three cards.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new QrCardRestart(state, descriptionRes, scale, waitingAction, lockedLineRes, changed);
        }
    }

    /**
     * Entry composable of the welcome screen. It sets up back handling and the wake-lock decision,
     * then composes the scaffold with a content lambda that captures the focus handles, the
     * callbacks and the precomputed texts.
     */
    public static final void welcomeScreen(PairingState state, Clock clock, Supplier2 onBack, Combinable modifier,
            Supplier2 onPrimaryAction, Supplier2 onSecondaryAction, Supplier2 onTertiaryAction, boolean timerEnabled,
            int resetKey, boolean showTrialDisclosure, Composer composer, int changed) {
        composer.startRestartGroup(-1477175743);
        // modifier's slot is set to a fixed 0xc00 without comparison. timerEnabled gets no slot
        // here.
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changedInstance(clock) ? 32 : 16)
                | (composer.changedInstance(onBack) ? 256 : 128) | 0xc00
                | (composer.changedInstance(onPrimaryAction) ? 16384 : 8192)
                | (composer.changedInstance(onSecondaryAction) ? 131072 : 65536)
                | (composer.changedInstance(onTertiaryAction) ? 1048576 : 524288)
                | (composer.changed(resetKey) ? 67108864 : 33554432)
                | (composer.changedBoolean(showTrialDisclosure) ? 536870912 : 268435456);
        Combinable appliedModifier;
        // The mask includes timerEnabled's unchanged bit, 0x400000, which is never set in this
        // method. A skip therefore needs the caller to mark timerEnabled unchanged in changed.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            int shifted = dirty >> 3;
            // shifted & 0x70 moves onBack's slot (0x380) into backHandler's second parameter slot.
            BackHandlers.backHandler(false, onBack, composer, shifted & 0x70, 1);
            // Passes state's slot as is and leaves timerEnabled's slot clear, so it is compared
            // there. resetKey moves from bits 25 to 27 down to bits 7 to 9, so 67108864 >> 18 = 256.
            screenWakeEffect(state, timerEnabled, resetKey, composer, dirty & 0xe | dirty >> 18 & 0x380);
            boolean noNetwork = state instanceof NoNetworkPairing;
            boolean hasNetwork = !noNetwork;
            String headline = ResourcesKt.stringResource(R.string.welcome_headline, composer);
            // The body text switches to the no-network variant only for a NoNetworkPairing.
            String body = ResourcesKt.stringResource(
                    !noNetwork ? R.string.welcome_body : R.string.welcome_body_no_network, composer);
            String trialDisclosure;
            // The disclosure string is read only when it is shown. The empty group otherwise keeps
            // the following slots at fixed positions.
            if (showTrialDisclosure) {
                trialDisclosure = HashUtils.groupedString(composer, 2068309618,
                        R.string.welcome_trial_disclosure, composer, false);
            } else {
                composer.startReplaceGroup(-306858116);
                composer.end(false);
                trialDisclosure = null;
            }
            // Three focus handles are read from consecutive slots, primary, secondary and
            // tertiary, so the content lambda gets the same handles on every recomposition.
            Object primarySlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            Deferred2 primaryFocus = (Deferred2) (primarySlot == empty
                    ? StringHelpers.collectResult(composer) : primarySlot);
            String setupOnTv = ResourcesKt.stringResource(R.string.welcome_setup_on_tv, composer);
            Object secondarySlot = composer.rememberedValue();
            Deferred2 secondaryFocus = (Deferred2) (secondarySlot == empty
                    ? StringHelpers.collectResult(composer) : secondarySlot);
            Object tertiarySlot = composer.rememberedValue();
            Deferred2 tertiaryFocus = (Deferred2) (tertiarySlot == empty
                    ? StringHelpers.collectResult(composer) : tertiarySlot);
            // lineCount starts at 0, so on first composition bodyHeight equals bodyExtra alone.
            // The counter is handed to LineCountListener, which is passed to the scaffold.
            Object lineCountSlot = composer.rememberedValue();
            Counter lineCount = (Counter) (lineCountSlot == empty
                    ? HashUtils.rememberCounter(0, composer) : lineCountSlot);
            Boolean networkKey = hasNetwork;
            boolean networkChanged = composer.changedBoolean(hasNetwork);
            Object focusEffect = composer.rememberedValue();
            // The focus effect is rebuilt and relaunched whenever network availability flips, with
            // both the primary and the secondary focus handles.
            if (networkChanged || focusEffect == empty) {
                focusEffect = new FocusSwapEffect(hasNetwork, primaryFocus, secondaryFocus, null, (byte) 1);
                composer.updateRememberedValue(focusEffect);
            }
            ComposeUtilKt.launchedEffect((SuspendFunction2) focusEffect, composer, networkKey);
            Density density = (Density) composer.consume(CompositionLocals.LocalDensity);
            float lineHeight = DensityUnits.toDp(density, DensityUnits.lineHeightPx(density, AppTypography.subtitleStyle));
            float extraHeight = Spacing.bodyExtra;
            // For example a 20 dp line height, 3 counted lines and a 12 dp bodyExtra give 72 dp.
            float bodyHeight = lineHeight * lineCount.getIntValue() + extraHeight;
            // shifted & 0xe moves clock's slot (0x70) into slot 0, and 0x30 fills the timerEnabled
            // slot with a fixed value.
            Pair3 clockTexts = WelcomeClock.rememberClockTexts(clock, timerEnabled, composer,
                    shifted & 0xe | 0x30);
            String clockFirst = (String) clockTexts.first;
            String clockSecond = (String) clockTexts.second;
            boolean headlineChanged = composer.changed(headline);
            Object descriptionSlot = composer.rememberedValue();
            // The headline's content description is rebuilt when the headline string changes.
            if (headlineChanged || descriptionSlot == empty) {
                descriptionSlot = new ContentDescriptions(headline, (byte) 12);
                composer.updateRememberedValue(descriptionSlot);
            }
            Invokable headlineDescription = (Invokable) descriptionSlot;
            IdentityModifier base = IdentityModifier.INSTANCE;
            Combinable headlineModifier = Semantics.semantics(base, false, headlineDescription);
            ScaffoldStyle style = WelcomeClock.scaffoldStyle;
            Object layoutSlot = composer.rememberedValue();
            if (layoutSlot == empty) {
                // The listener captures only lineCount, so it is created once.
                layoutSlot = new LineCountListener(lineCount, (byte) 5);
                composer.updateRememberedValue(layoutSlot);
            }
            WelcomeScaffold.scaffold(headline, body, clockFirst, clockSecond, headlineModifier, null, style, 2,
                    (Invokable) layoutSlot, null,
                    ObjectsUtil.composableLambda(1100098978,
                            new WelcomeScreen(hasNetwork, trialDisclosure, headline, body, setupOnTv,
                                    bodyHeight, state, secondaryFocus, onPrimaryAction, onSecondaryAction,
                                    primaryFocus, tertiaryFocus, onTertiaryAction),
                            composer),
                    composer, 113246208, 544);
            // After a run, the restart block gets IdentityModifier.INSTANCE rather than the passed
            // modifier. After a skip it gets modifier.
            appliedModifier = base;
        } else {
            composer.skipToGroupEnd();
            appliedModifier = modifier;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new WelcomeRestart(state, clock, onBack, appliedModifier, onPrimaryAction,
                    onSecondaryAction, onTertiaryAction, timerEnabled, resetKey, showTrialDisclosure, changed);
        }
    }

    /** True while pairing is neither checking nor held by a renewing lock. */
    public static final boolean isSettled(PairingState state) {
        // Active is settled unless CHECKING. Locked is settled unless checking. Loading and
        // NoNetwork return false. Any other type reaches noWhenBranch first and then also returns
        // false.
        if (state instanceof ActivePairing) {
            if (((ActivePairing) state).status == PairingStatus.CHECKING) {
                return false;
            }
        } else {
            if (!(state instanceof LockedState)) {
                if (!state.equals(LoadingPairing.instance) && !state.equals(NoNetworkPairing.instance)) {
                    Errors.noWhenBranch();
                }
                return false;
            }
            if (((LockedState) state).checking) {
                return false;
            }
        }
        return true;
    }

    /** Spoken announcement for a renewed code: the address followed by the code in two groups. */
    public static final String announcementText(ActivePairing active, Composer composer) {
        // The code splits after its first three characters. "ABC123" gives "ABC" and "123", and a
        // code shorter than three characters gives the whole code and an empty second part.
        String[] parts = new String[2];
        String code = active.code;
        parts[0] = code.substring(0, Math.min(3, code.length()));
        parts[1] = code.substring(Math.min(3, code.length()));
        List list = Arrays.asList(parts);
        // This reads a slot in the caller's group, so it must be called at the same position on
        // every composition, as scanPanel does inside its announcement group.
        Object transform = composer.rememberedValue();
        if (transform == ComposerConstants.EMPTY) {
            transform = new ScanPanelLambdas((byte) 1);
            composer.updateRememberedValue(transform);
        }
        // Each part goes through the remembered transform and the parts are joined with ", ".
        String spokenCode = CollectionUtils.joinToString(list, ", ", null, null, (Invokable) transform, 30);
        // The empty separator makes this a plain concatenation: the formatted address text, one
        // space, then the joined code parts.
        return String.join("", 
                ResourcesKt.stringResourceWithArgs(R.string.welcome_address, new Object[]{active.address}, composer),
                " ", spokenCode);
    }
}
