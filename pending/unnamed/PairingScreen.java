package unnamed;

import androidx.compose.foundation.layout.Arrangement;

import androidx.compose.ui.unit.Density;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.CompositionLocalMap;

import app.norverio.R;

import java.time.Clock;
import java.util.Arrays;
import java.util.List;

/** Composables of the welcome / TV pairing screen. */
public abstract class PairingScreen {
    public static final TextStyle headlineStyle;
    public static final TextStyle leadStyle;

    static {
        // Both styles are derived from the same title style, so a change to it moves the headline
        // and lead together.
        TextStyle base = AppTypography.title;
        headlineStyle = AppTypography.derive(base);
        leadStyle = AppTypography.derive(base);
    }

    /** Button that requests a new pairing code; composes nothing while {@code visible} is false. */
    public static final void newCodeButton(boolean visible, FocusHandle focusHandle, FocusHandle exitFocus,
            FocusHandle neighbourFocus, Supplier2 onClick, Composer composer, int changed) {
        composer.startRestartGroup(456851782);
        // Compose change-tracking flags for the parameters
        int dirtyVisible = (composer.changedBoolean(visible) ? 4 : 2) | changed;
        int dirty = ((changed & 0xc00) == 0
                ? dirtyVisible | (composer.changed(neighbourFocus) ? 2048 : 1024)
                : dirtyVisible) | (composer.changedInstance(onClick) ? 16384 : 8192);
        RestartScope scope;
        NewCodeRestart restart;
        // Skips only when bit 0 is clear and each tracked slot holds its unchanged flag. 0x2492 is
        // 2 | 16 | 128 | 1024 | 8192, which is the value 2 shifted by three bits per parameter. A
        // changed parameter sets 4 in its slot instead and forces a run.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // Remembered slots are read in a fixed order on every run. Adding or removing a
            // rememberedValue call ahead of another shifts which stored value that call gets back.
            Object focusedSlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (focusedSlot == empty) {
                focusedSlot = States.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(focusedSlot);
            }
            MutableStateValue focused = (MutableStateValue) focusedSlot;
            // The focus handler reads visibility through this state, not the parameter. It sees
            // the current value even though it is rebuilt only when the state object changes.
            MutableStateValue currentVisible = States.rememberUpdatedState(visible, composer);
            Boolean visibleKey = visible;
            // Slot 0 reads 4 only when visible was compared and found changed. So the focus effect
            // is rebuilt just for a new visibility, not on every recomposition.
            int visibleChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object focusEffect = composer.rememberedValue();
            if (visibleChanged != 0 || focusEffect == empty) {
                focusEffect = new NewCodeFocusEffect(visible, focused, exitFocus, null);
                composer.updateRememberedValue(focusEffect);
            }
            ComposeUtils.launchedEffect((SuspendFunction2) focusEffect, composer, visibleKey);
            // While hidden, the restart group is closed here before anything else is composed. The
            // restart keeps the same arguments, so a later change of visible recomposes the whole
            // button from the top.
            if (!visible) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new NewCodeRestart(visible, focusHandle, exitFocus, neighbourFocus, onClick, changed,
                            (byte) 0);
                    scope.block = restart;
                    return;
                }
                return;
            }
            String label = Resources.stringResource(R.string.pairing_new_code, composer);
            UiModifier tagged = TestTags.testTag(UiKit.focusRequester(IdentityModifier.INSTANCE, focusHandle),
                    "pairing.newCode");
            boolean visibleStateChanged = composer.changed(currentVisible);
            Object focusHandler = composer.rememberedValue();
            if (visibleStateChanged || focusHandler == empty) {
                focusHandler = new FocusChangeHandler(focused, currentVisible, (byte) 2);
                composer.updateRememberedValue(focusHandler);
            }
            UiModifier focusAware = FocusEvents.onFocusChanged(tagged, (Invokable) focusHandler);
            // 0x1c00 covers neighbourFocus's slot, and 2048 there means it changed. That is the
            // only case that needs a new key handler.
            int neighbourChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object keyHandler = composer.rememberedValue();
            if (neighbourChanged != 0 || keyHandler == empty) {
                keyHandler = new NewCodeKeyHandler(neighbourFocus, exitFocus, (byte) 21);
                composer.updateRememberedValue(keyHandler);
            }
            UiModifier keyAware = ModifierExtensions.onKeyEvent(focusAware, (Invokable) keyHandler);
            Object semanticsBlock = composer.rememberedValue();
            if (semanticsBlock == empty) {
                semanticsBlock = new PairingSemantics((byte) 27);
                composer.updateRememberedValue(semanticsBlock);
            }
            // dirty >> 9 moves onClick's slot (bits 14 to 16) into textButton's second slot. 16384
            // >> 9 = 32 means changed, and 8192 >> 9 = 16 means unchanged.
            Buttons.textButton(label, onClick, Semantics.semantics(keyAware, false, (Invokable) semanticsBlock), null,
                    null, 0.0F, composer, dirty >> 9 & 0x70, 120);
        } else {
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
        composer.startRestartGroup(1288130299);
        int dirty = changed | (composer.changed(active) ? 4 : 2);
        // Only active is compared, so 2 in the low bits means unchanged and the body may be
        // skipped.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            float maxWidth = Dimens.addressMaxWidth;
            IdentityModifier base = IdentityModifier.INSTANCE;
            UiModifier bounded = Sizes.widthIn(base, 0.0F, maxWidth, 1);
            Object semanticsBlock = composer.rememberedValue();
            if (semanticsBlock == ComposerConstants.EMPTY) {
                semanticsBlock = new ScanPanelLambdas((byte) 0);
                composer.updateRememberedValue(semanticsBlock);
            }
            // Clearing the row's semantics hides the label and text children from accessibility.
            // Only what the remembered block sets is exposed.
            UiModifier rowModifier = Semantics.clearAndSetSemantics(bounded, (Invokable) semanticsBlock);
            float spacing = Dimens.addressRowSpacing;
            iu7 rowPolicy = ModifierCache.rememberModifier(
                    new Sizing(spacing, true, new SpacingAlignment((byte) 1)), LayoutConstants.rowTop,
                    composer, 0);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
            UiModifier rowMaterialized = ComposedModifiers.materialize(composer, rowModifier);
            // Each startReusableNode is closed by an end(true) in reverse order. The pair after
            // the address text closes the box and the address column, and the pair at the end
            // closes the code column and the row.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = Layout2.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = LayoutConstants.setMeasurePolicy;
            // Every node gets its measure policy, locals, key hash and modifier in this order,
            // whether it was just created or reused.
            NodeUpdater.set(setPolicy, composer, rowPolicy);
            NodeSetter setLocals = LayoutConstants.setLocals;
            NodeUpdater.set(setLocals, composer, rowLocals);
            Integer rowKeyHashValue = rowKeyHash;
            NodeSetter setKeyHash = LayoutConstants.setCompositeKeyHash;
            NodeUpdater.set(setKeyHash, composer, rowKeyHashValue);
            Updater.finishKeyHash(composer);
            NodeSetter setModifier = LayoutConstants.setModifier;
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            // Weight 1 without fill lets the address column take the width the code column leaves,
            // within addressMaxWidth for the whole row.
            LayoutWeight weight = new LayoutWeight(1.0F, false);
            HorizontalAlignment columnStart = LayoutConstants.columnStart;
            Arrangement.Vertical top = Arrangements.top;
            MeasurePair addressPolicy = RememberedPairKt.rememberedPair(top, columnStart, composer, 0);
            int addressKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap addressLocals = composer.currentCompositionLocalMap();
            UiModifier addressMaterialized = ComposedModifiers.materialize(composer, weight);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, addressPolicy);
            NodeUpdater.set(setLocals, composer, addressLocals);
            LayoutHelpers.updateKeyHash(addressKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, addressMaterialized);
            sectionLabel(R.string.welcome_address_label, "address.text", composer, 48);
            // The address box has a fixed height, which scanPanel's placeholder adds to the label
            // height.
            UiModifier addressBoxModifier = Sizes.height(base, Dimens.addressHeight);
            MeasurePolicy addressBoxPolicy = BoxLayout.measurePolicy(LayoutConstants.boxTopStart, false);
            int addressBoxKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap addressBoxLocals = composer.currentCompositionLocalMap();
            UiModifier addressBoxMaterialized = ComposedModifiers.materialize(composer, addressBoxModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, addressBoxPolicy);
            NodeUpdater.set(setLocals, composer, addressBoxLocals);
            LayoutHelpers.updateKeyHash(addressBoxKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, addressBoxMaterialized);
            String address = active.address;
            TextSpec addressSpec = TextSpec.create(CodeText.monoFont.family, Palette.foreground, 0L, null, 0L, 0, 0L,
                    null, null, 0, 16777214);
            BasicTexts.basicText(address, TestTags.testTag(base, "address.text.address"), addressSpec, 2, false, 1, 0,
                    composer, 1794096, 904);
            composer.end(true);
            composer.end(true);
            MeasurePair codePolicy = RememberedPairKt.rememberedPair(top, columnStart, composer, 0);
            int codeKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap codeLocals = composer.currentCompositionLocalMap();
            UiModifier codeMaterialized = ComposedModifiers.materialize(composer, base);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, codePolicy);
            NodeUpdater.set(setLocals, composer, codeLocals);
            LayoutHelpers.updateKeyHash(codeKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, codeMaterialized);
            sectionLabel(R.string.welcome_code_label, "address.codeLabel", composer, 48);
            CodeText.code(active.code, TestTags.testTag(base, "address.code"), composer, 48);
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
     * Label text followed by a labelSpacing gap. Its height is one body line plus labelSpacing,
     * which scanPanel repeats when no address is shown.
     */
    public static final void sectionLabel(int labelRes, String tag, Composer composer, int changed) {
        composer.startRestartGroup(-537167355);
        int dirty = (composer.changedInt(labelRes) ? 4 : 2) | changed;
        // Skips only when bit 0 is clear and both low slots carry the unchanged flag, 2 | 16 = 18.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            TextKit.styledText(Resources.stringResource(labelRes, composer), AppTextStyles.body, Palette.muted, tag,
                    1, null, 0, null, composer, 27648, 224);
            du7.d(composer, Sizes.height(IdentityModifier.INSTANCE, Dimens.labelSpacing));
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
        NodeSetter setModifier = LayoutConstants.setModifier;
        NodeSetter setKeyHash = LayoutConstants.setCompositeKeyHash;
        NodeSetter setLocals = LayoutConstants.setLocals;
        NodeSetter setPolicy = LayoutConstants.setMeasurePolicy;
        composer.startRestartGroup(921559373);
        int dirty = changed | (composer.changed(state) ? 4 : 2)
                | (composer.changedInt(R.string.welcome_scan_lead) ? 32 : 16)
                | (composer.changedInt(supportRes) ? 256 : 128)
                | (composer.changedInt(qrDescriptionRes) ? 2048 : 1024)
                | (composer.changedFloat(scale) ? 16384 : 8192);
        // Bit 0x20 of defaults marks waitingAction as left out. Its slot is then forced to 0x30000
        // and it is never compared.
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
        // Bits 0x40 and 0x80 of defaults mark lockedLineRes and supportArgs as left out. A
        // left-out parameter is recorded as unchanged without comparing it.
        int dirtyAll = dirty | ((defaults & 0x40) == 0 && composer.changedInt(lockedLineRes) ? 1048576 : 524288)
                | ((defaults & 0x80) == 0 && composer.changedInstance(supportArgs) ? 8388608 : 4194304);
        Object[] args;
        // 38347922 is 0x2492492, the unchanged flag in each of the eight parameter slots. Any
        // changed slot, or bit 0, forces a run.
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x2492493) != 38347922)) {
            composer.startDefaults();
            // When the caller sets bit 0 and defaults are still valid, the defaults group is
            // skipped and the passed values are used as they are. Only the dirty slots of left-out
            // parameters are cleared.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 0x40) != 0) {
                    // Clears lockedLineRes's slot (bits 19 to 21) so a default value never counts
                    // as changed.
                    dirtyAll &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    // 0xfe3fffff is ~0x1c00000. It clears supportArgs's slot (bits 22 to 24).
                    dirtyAll &= 0xfe3fffff;
                }
                args = supportArgs;
            } else {
                if (actionDefault != 0) {
                    action = null;
                }
                if ((defaults & 0x40) != 0) {
                    dirtyAll &= ~0x380000;
                    lockedLineRes = R.string.pairing_locked_line;
                }
                if ((defaults & 0x80) != 0) {
                    // Left-out support args become an empty array, which selects the plain string
                    // resource further down.
                    args = new Object[0];
                    dirtyAll &= 0xfe3fffff;
                } else {
                    args = supportArgs;
                }
            }
            composer.endDefaults();
            ActivePairing active;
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
            Object previousSlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (previousSlot == empty) {
                // Seeded with the first code seen. The renew effect receives it along with the
                // current code.
                previousSlot = States.mutableStateOf(code);
                composer.updateRememberedValue(previousSlot);
            }
            MutableStateValue previousCode = (MutableStateValue) previousSlot;
            Object renewedSlot = composer.rememberedValue();
            if (renewedSlot == empty) {
                renewedSlot = States.mutableStateOf(null);
                composer.updateRememberedValue(renewedSlot);
            }
            StateValue renewedCode = (MutableStateValue) renewedSlot;
            boolean codeChanged = composer.changed(code);
            Object renewEffect = composer.rememberedValue();
            if (codeChanged || renewEffect == empty) {
                renewEffect = new RenewedCodeEffect(code, previousCode, renewedCode, null, (byte) 16);
                composer.updateRememberedValue(renewEffect);
            }
            // The effect restarts whenever the code changes, including to or from null when the
            // state stops or starts being active.
            ComposeUtils.launchedEffect((SuspendFunction2) renewEffect, composer, code);
            // Shifting by 6 moves scanPanel slots 3 to 6 onto qrCard slots 1 to 4. For example,
            // qrDescriptionRes marked changed is 2048 here, and 2048 >> 6 = 32 in qrCard. The
            // state slot is already in place and needs no shift.
            int shifted = dirtyAll >> 6;
            qrCard(state, qrDescriptionRes, scale, action, lockedLineRes, composer,
                    dirtyAll & 0xe | shifted & 0x70 | shifted & 0x380 | shifted & 0x1c00 | shifted & 0xe000);
            // A locked state shows only the card. The scan column is replaced by an empty group.
            boolean locked = state instanceof LockedPairing;
            IdentityModifier base = IdentityModifier.INSTANCE;
            Function0 factory = Layout2.CONSTRUCTOR;
            if (!locked) {
                composer.startReplaceGroup(745518947);
                // The minimum height is qrCardSize, so the column is never shorter than the card.
                // NaN leaves the maximum unset.
                UiModifier columnBounds = Sizes.heightIn(
                        Sizes.width(FractionalSizes.scaled(base, Dimens.scanColumnBase, scale),
                                Dimens.scanColumnWidth),
                        Dimens.qrCardSize, Float.NaN);
                Object semanticsBlock = composer.rememberedValue();
                if (semanticsBlock == empty) {
                    semanticsBlock = new ScanPanelLambdas((byte) 2);
                    composer.updateRememberedValue(semanticsBlock);
                }
                UiModifier boxModifier = Semantics.semantics(columnBounds, false, (Invokable) semanticsBlock);
                MeasurePolicy boxPolicy = BoxLayout.measurePolicy(LayoutConstants.boxTopStart, false);
                int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap boxLocals = composer.currentCompositionLocalMap();
                UiModifier boxMaterialized = ComposedModifiers.materialize(composer, boxModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, boxPolicy);
                NodeUpdater.set(setLocals, composer, boxLocals);
                LayoutHelpers.updateKeyHash(boxKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, boxMaterialized);
                MeasurePair columnPolicy = RememberedPairKt.rememberedPair(Arrangements.top,
                        LayoutConstants.columnStart, composer, 0);
                int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
                UiModifier columnMaterialized = ComposedModifiers.materialize(composer, base);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, columnPolicy);
                NodeUpdater.set(setLocals, composer, columnLocals);
                LayoutHelpers.updateKeyHash(columnKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, columnMaterialized);
                String lead = Resources.stringResource(R.string.welcome_scan_lead, composer);
                long leadColor = Palette.foreground;
                TextKit.styledText(lead, PairingScreen.leadStyle, leadColor, "scan.lead", 1, null, 0, null, composer,
                        27696, 224);
                du7.d(composer, Sizes.height(base, Dimens.leadSpacing));
                String support;
                // With no args the resource is read as is. Otherwise a copy of args is passed as
                // format arguments.
                if (args.length == 0) {
                    support = ComposeShortcuts.groupedStringResource(composer, 706302196, supportRes, composer, false);
                } else {
                    composer.startReplaceGroup(706303366);
                    support = Resources.stringResourceWithArgs(supportRes, Arrays.copyOf(args, args.length), composer);
                    composer.end(false);
                }
                TextStyle bodyStyle = AppTextStyles.body;
                long mutedColor = Palette.muted;
                TextKit.styledText(support, bodyStyle, mutedColor, "scan.support", 3, null, 0, null, composer, 27648,
                        224);
                du7.d(composer, Sizes.height(base, Dimens.supportSpacing));
                if (active != null) {
                    composer.startReplaceGroup(420960917);
                    addressSection(active, composer, 0);
                    if (active.vpnDetected) {
                        composer.startReplaceGroup(421037239);
                        du7.d(composer, Sizes.height(base, Dimens.hintSpacing));
                        TextKit.styledText(Resources.stringResource(R.string.pairing_vpn_hint, composer), bodyStyle,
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
                    Density density = (Density) composer.consume(Locals.density);
                    // Height of one body line (the section label), converted to px and back to dp,
                    // plus labelSpacing and addressHeight. For example, a 20 dp line with 8 and 48
                    // gives 76 dp. It must follow sectionLabel and the address box if either
                    // changes.
                    du7.d(composer, Sizes.height(base,
                            DensityUnits.toDp(density, TextKit.toPx(density, bodyStyle.lineHeight)) + Dimens.labelSpacing
                                    + Dimens.addressHeight));
                    composer.end(false);
                }
                composer.end(true);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(747627381);
                composer.end(false);
            }
            // The footer fills the panel with footerHorizontal side padding and 27 of bottom
            // padding, and sits at the bottom centre.
            if (footer != null) {
                composer.startReplaceGroup(747661543);
                UiModifier footerModifier = ModifierExtensions.paddingSides(
                        ModifierExtensions.paddingSymmetric(Sizes.fillMaxSize, Spacing.footerHorizontal, 0.0F, 2),
                        0.0F, 0.0F, 0.0F, 27.0F, 7);
                MeasurePolicy footerPolicy = BoxLayout.measurePolicy(LayoutConstants.boxBottomCenter, false);
                int footerKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap footerLocals = composer.currentCompositionLocalMap();
                UiModifier footerMaterialized = ComposedModifiers.materialize(composer, footerModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, footerPolicy);
                NodeUpdater.set(setLocals, composer, footerLocals);
                LayoutHelpers.updateKeyHash(footerKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, footerMaterialized);
                footer.invoke(composer, 6);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(747951765);
                composer.end(false);
            }
            if (active != null) {
                String currentCode = active.code;
                // The announcement node exists only while the remembered renewed code equals the
                // code on screen.
                if (ComposeHelpers.areEqual((String) renewedCode.getValue(), currentCode)) {
                    composer.startReplaceGroup(748027250);
                    String announcement = announcementText(active, composer);
                    // The movable group is keyed by the code. Each new code gets its own group, so
                    // the node of an earlier code is not reused.
                    composer.startMovableGroup(855415727, currentCode);
                    UiModifier announcementModifier = TestTags.testTag(Sizes.size(base, AnnouncementDimens.size),
                            "pairing.renewedAnnouncement");
                    boolean announcementChanged = composer.changed(announcement);
                    Object descriptionBlock = composer.rememberedValue();
                    if (announcementChanged || descriptionBlock == empty) {
                        descriptionBlock = new ContentDescriptions(announcement, (byte) 14);
                        composer.updateRememberedValue(descriptionBlock);
                    }
                    BoxLayout.box(Semantics.semantics(announcementModifier, false, (Invokable) descriptionBlock),
                            composer, 0);
                    composer.end(false);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(748460661);
                    composer.end(false);
                }
            } else {
                // Both no-announcement branches use the same group key, so moving between them
                // keeps one group identity.
                composer.startReplaceGroup(748460661);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
            args = supportArgs;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart keeps the resolved action and args, so a restarted run already has the
            // defaults applied.
            scope.block = new ScanRestart(state, supportRes, qrDescriptionRes, scale, action, lockedLineRes, args,
                    footer, changed, defaults);
        }
    }

    /** Keeps the screen awake while pairing may still make progress. */
    public static final void screenWakeEffect(PairingState state, boolean timerEnabled, int resetKey,
            Composer composer, int changed) {
        composer.startRestartGroup(-619542398);
        int dirty;
        // A caller that sets bits for a slot skips the comparison for that parameter.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedBoolean(timerEnabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInt(resetKey) ? 256 : 128;
        }
        // Wake rules: no network turns it off. Loading stays on until the idle timeout. Locked
        // stays on only while renewing. Active and CHECKING is always on. Any other active status
        // stays on until the idle timeout.
        boolean keepOn = true;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            boolean isActive = state instanceof ActivePairing;
            boolean connected;
            if (isActive && ((ActivePairing) state).status == PairingStatus.CONNECTED) {
                connected = true;
            } else {
                connected = false;
            }
            int timerBits = dirty & 0x70;
            // timerBits == 32 means timerEnabled changed, and 256 in bits 7 to 9 means resetKey
            // changed. Either of these, or a change in connected, starts a fresh false timeout
            // flag.
            boolean resetTimeout = timerBits == 32 | (dirty & 0x380) == 256 | composer.changedBoolean(connected);
            Object timeoutSlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (resetTimeout || timeoutSlot == empty) {
                timeoutSlot = States.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(timeoutSlot);
            }
            MutableStateValue idleTimedOut = (MutableStateValue) timeoutSlot;
            Boolean timerKey = timerEnabled;
            Integer resetKeyValue = resetKey;
            Boolean connectedKey = connected;
            boolean effectChanged = timerBits == 32 | composer.changed(idleTimedOut);
            Object timeoutEffect = composer.rememberedValue();
            if (effectChanged || timeoutEffect == empty) {
                timeoutEffect = new IdleTimeoutEffect(timerEnabled, idleTimedOut, null, (byte) 3);
                composer.updateRememberedValue(timeoutEffect);
            }
            // The effect relaunches when any of the three keys changes. This restarts the idle
            // timer after a reset, a timer toggle, or a connect or disconnect.
            ComposeUtils.launchedEffectOfThree(timerKey, resetKeyValue, connectedKey, (SuspendFunction2) timeoutEffect,
                    composer);
            boolean timedOut = (Boolean) idleTimedOut.getValue();
            if (!state.equals(NoNetworkPairing.instance)) {
                if (state.equals(LoadingPairing.instance)) {
                    if (timedOut) {
                        keepOn = false;
                    }
                } else if (!isActive) {
                    // Any state without a rule here reaches noMatch.
                    if (!(state instanceof LockedPairing)) {
                        WhenBranches.noMatch();
                        return;
                    }
                    keepOn = ((LockedPairing) state).renewing;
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
            scope.block = new ScreenWakeRestart(state, timerEnabled, resetKey, changed);
        }
    }

    /** QR card: the code with its status row, the locked notice, or an empty placeholder. */
    public static final void qrCard(PairingState state, int descriptionRes, float scale,
            DisplayCallback waitingAction, int lockedLineRes, Composer composer, int changed) {
        composer.startRestartGroup(630048297);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInt(descriptionRes) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedFloat(scale) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(waitingAction) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInt(lockedLineRes) ? 16384 : 8192;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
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
            PairingStatus status = active != null ? active.status : null;
            MotionSpec motion = (MotionSpec) composer.consume(AnimationLocals.motion);
            Object lastStatusSlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (lastStatusSlot == empty) {
                // Holds the status at first composition and is handed to the pulse effect with
                // each later status.
                lastStatusSlot = States.mutableStateOf(status);
                composer.updateRememberedValue(lastStatusSlot);
            }
            MutableStateValue lastStatus = (MutableStateValue) lastStatusSlot;
            Object statusChangedSlot = composer.rememberedValue();
            if (statusChangedSlot == empty) {
                statusChangedSlot = States.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(statusChangedSlot);
            }
            MutableStateValue statusChanged = (MutableStateValue) statusChangedSlot;
            Object alphaSlot = composer.rememberedValue();
            if (alphaSlot == empty) {
                // Alpha starts fully opaque at 1.0. The status row reads it in its graphics layer.
                alphaSlot = UiKit.animatable(1.0F);
                composer.updateRememberedValue(alphaSlot);
            }
            AnimatedFloat statusAlpha = (AnimatedFloat) alphaSlot;
            // A null status is compared as -1, so leaving the active state also counts as a
            // change.
            boolean pulseChanged = composer.changedInt(status == null ? -1 : status.ordinal())
                    | composer.changed(motion) | composer.changedInstance(statusAlpha);
            Object pulseEffect = composer.rememberedValue();
            if (pulseChanged || pulseEffect == empty) {
                pulseEffect = new StatusPulseEffect(status, motion, statusAlpha, lastStatus, statusChanged, null);
                composer.updateRememberedValue(pulseEffect);
            }
            // Keyed on status, so the pulse restarts only when the status itself changes.
            ComposeUtils.launchedEffect((SuspendFunction2) pulseEffect, composer, status);
            String description = Resources.stringResource(descriptionRes, composer);
            float cardBase = Dimens.qrCardBase;
            IdentityModifier base = IdentityModifier.INSTANCE;
            UiModifier scaled = FractionalSizes.scaled(base, cardBase, scale);
            float cardSize = Dimens.qrCardSize;
            UiModifier sized = Sizes.width(scaled, cardSize);
            Object columnSemantics = composer.rememberedValue();
            if (columnSemantics == empty) {
                columnSemantics = new PairingSemantics((byte) 24);
                composer.updateRememberedValue(columnSemantics);
            }
            UiModifier columnModifier = Semantics.semantics(sized, false, (Invokable) columnSemantics);
            HorizontalAlignment columnCenter = LayoutConstants.columnCenter;
            MeasurePair columnPolicy = RememberedPairKt.rememberedPair(Arrangements.top, columnCenter, composer,
                    48);
            int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocals = composer.currentCompositionLocalMap();
            UiModifier columnMaterialized = ComposedModifiers.materialize(composer, columnModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 factory = Layout2.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = LayoutConstants.setMeasurePolicy;
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            NodeSetter setLocals = LayoutConstants.setLocals;
            NodeUpdater.set(setLocals, composer, columnLocals);
            Integer columnKeyHashValue = columnKeyHash;
            NodeSetter setKeyHash = LayoutConstants.setCompositeKeyHash;
            NodeUpdater.set(setKeyHash, composer, columnKeyHashValue);
            Updater.finishKeyHash(composer);
            NodeSetter setModifier = LayoutConstants.setModifier;
            NodeUpdater.set(setModifier, composer, columnMaterialized);
            UiModifier cardBounds = Sizes.size(base, cardSize);
            long cardColor = Palette.cardBackground;
            RoundedShape cardShape = Dimens.cardShape;
            UiModifier card = ComposeHelpers.background(cardBounds, cardColor, cardShape);
            // Loading and no-network draw an empty placeholder card, active draws the QR code,
            // locked draws the notice, and any other state throws.
            if (!ComposeHelpers.areEqual(state, LoadingPairing.instance)
                    && !ComposeHelpers.areEqual(state, NoNetworkPairing.instance)) {
                if (isActive) {
                    composer.startReplaceGroup(-542910400);
                    UiModifier taggedCard = TestTags.testTag(card, "qrCard");
                    boolean descriptionChanged = composer.changed(description);
                    Object descriptionBlock = composer.rememberedValue();
                    if (descriptionChanged || descriptionBlock == empty) {
                        descriptionBlock = new ContentDescriptions(description, (byte) 13);
                        composer.updateRememberedValue(descriptionBlock);
                    }
                    UiModifier paddedCard = ModifierExtensions.padding(
                            Semantics.semantics(taggedCard, false, (Invokable) descriptionBlock), Dimens.cardPadding);
                    BoxAlignment boxCenter = LayoutConstants.boxCenter;
                    MeasurePolicy cardPolicy = BoxLayout.measurePolicy(boxCenter, false);
                    int cardKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap cardLocals = composer.currentCompositionLocalMap();
                    UiModifier cardMaterialized = ComposedModifiers.materialize(composer, paddedCard);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setPolicy, composer, cardPolicy);
                    NodeUpdater.set(setLocals, composer, cardLocals);
                    LayoutHelpers.updateKeyHash(cardKeyHash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, cardMaterialized);
                    Combinable fill = Sizes.fillMaxSize;
                    MeasurePolicy qrPolicy = BoxLayout.measurePolicy(boxCenter, false);
                    int qrKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap qrLocals = composer.currentCompositionLocalMap();
                    UiModifier qrMaterialized = ComposedModifiers.materialize(composer, fill);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setPolicy, composer, qrPolicy);
                    NodeUpdater.set(setLocals, composer, qrLocals);
                    LayoutHelpers.updateKeyHash(qrKeyHash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, qrMaterialized);
                    ActivePairing activeState = (ActivePairing) state;
                    PairingStatus activeStatus = activeState.status;
                    composer.startReplaceGroup(-1932930141);
                    DeviceUi.qrCode(activeState.qrPayload, TestTags.testTag(fill, "qrCode"), 0L, 0L, composer, 48);
                    composer.end(false);
                    composer.end(true);
                    composer.end(true);
                    du7.d(composer, Sizes.height(base, Dimens.qrSpacing));
                    // Maps status by ordinal: 0 to the waiting text, 1 to connected, 2 to the
                    // checking headline. Any other ordinal reaches noMatch, and reordering
                    // PairingStatus changes which text each status shows.
                    int ordinal = activeStatus.ordinal();
                    int statusTextRes;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                WhenBranches.noMatch();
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
                    if (alphaChanged || alphaLayer == empty) {
                        alphaLayer = new AlphaLayer(statusAlpha, (byte) 9);
                        composer.updateRememberedValue(alphaLayer);
                    }
                    UiModifier statusModifier = TestTags.testTag(
                            ComposeHelpers.graphicsLayer(base, (Invokable) alphaLayer), "pairingStatus");
                    Object statusSemantics = composer.rememberedValue();
                    if (statusSemantics == empty) {
                        statusSemantics = new StatusSemantics(statusChanged, (byte) 12);
                        composer.updateRememberedValue(statusSemantics);
                    }
                    // true merges descendants, so the dot, text and action are read as one status
                    // item.
                    UiModifier statusRowModifier = Semantics.semantics(statusModifier, true,
                            (Invokable) statusSemantics);
                    VerticalAlignment rowCenter = LayoutConstants.rowCenter;
                    iu7 rowPolicy = ModifierCache.rememberModifier(Arrangements.start, rowCenter, composer, 48);
                    int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap rowLocals = composer.currentCompositionLocalMap();
                    UiModifier rowMaterialized = ComposedModifiers.materialize(composer, statusRowModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setPolicy, composer, rowPolicy);
                    NodeUpdater.set(setLocals, composer, rowLocals);
                    LayoutHelpers.updateKeyHash(rowKeyHash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, rowMaterialized);
                    BoxLayout.box(ComposeHelpers.background(Sizes.size(base, Dimens.statusDotSize),
                            Palette.foreground, Shapes.circle), composer, 0);
                    du7.d(composer, Sizes.width(base, Dimens.statusDotSpacing));
                    TextKit.styledText(Resources.stringResource(statusTextRes, composer), AppTextStyles.body,
                            Palette.muted, "pairingStatus.text", 2, new LayoutWeight(1.0F, false), 0, null, composer,
                            27648, 192);
                    // The waiting action appears only for WAITING and only when one was passed.
                    // Otherwise an empty group keeps the structure.
                    if (activeStatus == PairingStatus.WAITING && waitingAction != null) {
                        composer.startReplaceGroup(1666752855);
                        // dirty >> 9 & 0xe passes waitingAction's own slot (bits 10 to 12) as the
                        // lambda's slot 0, so 2048 >> 9 = 4.
                        waitingAction.invoke(composer, dirty >> 9 & 0xe);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1666811476);
                        composer.end(false);
                    }
                    composer.end(true);
                    composer.end(false);
                } else {
                    if (!(state instanceof LockedPairing)) {
                        throw Errors.unexpectedBranch(813761277, composer, false);
                    }
                    composer.startReplaceGroup(-540596343);
                    UiModifier lockedCard = TestTags.testTag(
                            ComposeHelpers.background(Sizes.size(base, cardSize), Palette.lockedBackground,
                                    cardShape),
                            "qrCard");
                    Object lockedSemantics = composer.rememberedValue();
                    if (lockedSemantics == empty) {
                        lockedSemantics = new PairingSemantics((byte) 26);
                        composer.updateRememberedValue(lockedSemantics);
                    }
                    UiModifier paddedCard = ModifierExtensions.padding(
                            Semantics.semantics(lockedCard, true, (Invokable) lockedSemantics), Dimens.cardPadding);
                    MeasurePair lockedPolicy = RememberedPairKt.rememberedPair(Arrangements.center, columnCenter,
                            composer, 54);
                    int lockedKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap lockedLocals = composer.currentCompositionLocalMap();
                    UiModifier lockedMaterialized = ComposedModifiers.materialize(composer, paddedCard);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setPolicy, composer, lockedPolicy);
                    NodeUpdater.set(setLocals, composer, lockedLocals);
                    LayoutHelpers.updateKeyHash(lockedKeyHash, composer, setKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, lockedMaterialized);
                    String lockedHeadline = Resources.stringResource(R.string.pairing_locked_headline, composer);
                    long headlineColor = Palette.foreground;
                    TextKit.styledText(lockedHeadline, PairingScreen.headlineStyle, headlineColor,
                            "locked.headline", 2, null, 3, null, composer, 27696, 160);
                    du7.d(composer, Sizes.height(base, Dimens.lockedSpacing));
                    TextKit.styledText(Resources.stringResource(lockedLineRes, composer), AppTextStyles.body,
                            Palette.muted, "locked.line", 4, null, 3, null, composer, 27648, 160);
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
                // Clearing semantics leaves the empty card described only by its remembered block.
                BoxLayout.box(ModifierExtensions.padding(
                        Semantics.clearAndSetSemantics(card, (Invokable) placeholderSemantics), Dimens.cardPadding),
                        composer, 0);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new QrCardRestart(state, descriptionRes, scale, waitingAction, lockedLineRes, changed);
        }
    }

    public static final void welcomeScreen(PairingState state, Clock clock, Supplier2 onBack, UiModifier modifier,
            Supplier2 onPrimaryAction, Supplier2 onSecondaryAction, Supplier2 onTertiaryAction, boolean timerEnabled,
            int resetKey, boolean showTrialDisclosure, Composer composer, int changed) {
        composer.startRestartGroup(-1477175743);
        // 0xc00 marks the modifier slot as known without comparing it. timerEnabled (bits 22 to
        // 24) is not compared here.
        int dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changedInstance(clock) ? 32 : 16)
                | (composer.changedInstance(onBack) ? 256 : 128) | 0xc00
                | (composer.changedInstance(onPrimaryAction) ? 16384 : 8192)
                | (composer.changedInstance(onSecondaryAction) ? 131072 : 65536)
                | (composer.changedInstance(onTertiaryAction) ? 1048576 : 524288)
                | (composer.changedInt(resetKey) ? 67108864 : 33554432)
                | (composer.changedBoolean(showTrialDisclosure) ? 536870912 : 268435456);
        UiModifier appliedModifier;
        // 306783378 is 0x12492492, the unchanged flag in all ten slots. Any changed slot, or bit
        // 0, forces a run.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            int shifted = dirty >> 3;
            // dirty >> 3 moves onBack from bits 7 to 9 into backHandler's second slot at bits 4 to
            // 6, so 256 >> 3 = 32.
            BackHandlers.backHandler(false, onBack, composer, shifted & 0x70, 1);
            // Passes state's slot as is and 0x30 for timerEnabled. resetKey moves from bits 25 to
            // 27 down to bits 7 to 9, so 67108864 >> 18 = 256.
            screenWakeEffect(state, timerEnabled, resetKey, composer, dirty & 0xe | 0x30 | dirty >> 18 & 0x380);
            boolean noNetwork = state instanceof NoNetworkPairing;
            boolean hasNetwork = !noNetwork;
            String headline = Resources.stringResource(R.string.welcome_headline, composer);
            String body = Resources.stringResource(
                    !noNetwork ? R.string.welcome_body : R.string.welcome_body_no_network, composer);
            String trialDisclosure;
            if (showTrialDisclosure) {
                trialDisclosure = ComposeShortcuts.groupedStringResource(composer, 2068309618,
                        R.string.welcome_trial_disclosure, composer, false);
            } else {
                composer.startReplaceGroup(-306858116);
                composer.end(false);
                trialDisclosure = null;
            }
            // The three focus handles and the line count are remembered in this order. It must
            // stay the same on every run, or each call reads another call's slot.
            Object primarySlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            FocusHandle primaryFocus = (FocusHandle) (primarySlot == empty
                    ? LayoutHelpers.createRememberedFocus(composer) : primarySlot);
            String setupOnTv = Resources.stringResource(R.string.welcome_setup_on_tv, composer);
            Object secondarySlot = composer.rememberedValue();
            FocusHandle secondaryFocus = (FocusHandle) (secondarySlot == empty
                    ? LayoutHelpers.createRememberedFocus(composer) : secondarySlot);
            Object tertiarySlot = composer.rememberedValue();
            FocusHandle tertiaryFocus = (FocusHandle) (tertiarySlot == empty
                    ? LayoutHelpers.createRememberedFocus(composer) : tertiarySlot);
            Object lineCountSlot = composer.rememberedValue();
            IntState lineCount = (IntState) (lineCountSlot == empty
                    ? ComposeShortcuts.rememberIntState(0, composer) : lineCountSlot);
            Boolean networkKey = hasNetwork;
            boolean networkChanged = composer.changedBoolean(hasNetwork);
            Object focusEffect = composer.rememberedValue();
            // The refocus effect relaunches only when network availability flips.
            if (networkChanged || focusEffect == empty) {
                focusEffect = new FocusSwapEffect(hasNetwork, primaryFocus, secondaryFocus, null, (byte) 1);
                composer.updateRememberedValue(focusEffect);
            }
            ComposeUtils.launchedEffect((SuspendFunction2) focusEffect, composer, networkKey);
            Density density = (Density) composer.consume(Locals.density);
            float lineHeight = DensityUnits.toDp(density, TextKit.toPx(density, AppTextStyles.body.lineHeight));
            float extraHeight = Spacing.bodyExtra;
            // lineCount starts at 0 and is updated by the layout listener, so the first frame uses
            // only bodyExtra. For example, 3 lines of 24 dp give 72 dp plus bodyExtra.
            float bodyHeight = lineHeight * lineCount.getIntValue() + extraHeight;
            // shifted & 0xe passes clock's slot, moved from bits 4 to 6 down to bits 1 to 3, so 32
            // >> 3 = 4.
            Pair3 clockTexts = WelcomeClock.rememberClockTexts(clock, timerEnabled, composer,
                    shifted & 0xe | 0x30);
            String clockFirst = (String) clockTexts.first;
            String clockSecond = (String) clockTexts.second;
            boolean headlineChanged = composer.changed(headline);
            Object descriptionSlot = composer.rememberedValue();
            if (headlineChanged || descriptionSlot == empty) {
                descriptionSlot = new ContentDescriptions(headline, (byte) 12);
                composer.updateRememberedValue(descriptionSlot);
            }
            Invokable headlineDescription = (Invokable) descriptionSlot;
            IdentityModifier base = IdentityModifier.INSTANCE;
            UiModifier headlineModifier = Semantics.semantics(base, false, headlineDescription);
            ScaffoldStyle style = WelcomeClock.scaffoldStyle;
            Object layoutSlot = composer.rememberedValue();
            if (layoutSlot == empty) {
                layoutSlot = new LineCountListener(lineCount, (byte) 5);
                composer.updateRememberedValue(layoutSlot);
            }
            WelcomeScaffold.scaffold(headline, body, clockFirst, clockSecond, headlineModifier, null, style, 2,
                    (Invokable) layoutSlot, null,
                    ComposeHelpers.composableLambda(1100098978,
                            new WelcomeBodyContent(hasNetwork, trialDisclosure, headline, body, setupOnTv,
                                    bodyHeight, state, secondaryFocus, onPrimaryAction, onSecondaryAction,
                                    primaryFocus, tertiaryFocus, onTertiaryAction),
                            composer),
                    composer, 113246208, 544);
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
        // Active is settled unless CHECKING, locked is settled unless renewing, and loading and
        // no-network are never settled.
        if (state instanceof ActivePairing) {
            if (((ActivePairing) state).status == PairingStatus.CHECKING) {
                return false;
            }
        } else {
            if (!(state instanceof LockedPairing)) {
                if (!state.equals(LoadingPairing.instance) && !state.equals(NoNetworkPairing.instance)) {
                    // Any other state reaches noMatch, and if that returns the state counts as
                    // unsettled.
                    WhenBranches.noMatch();
                }
                return false;
            }
            if (((LockedPairing) state).renewing) {
                return false;
            }
        }
        return true;
    }

    /** Spoken announcement for a renewed code: the address followed by the code in two groups. */
    public static final String announcementText(ActivePairing active, Composer composer) {
        // Splits the code after its third character, so a six-character code gives two groups of
        // three. The groups are joined with ", " after each passes through the remembered
        // transform.
        String[] parts = new String[2];
        String code = active.code;
        parts[0] = Strings.takeFirst(3, code);
        parts[1] = Strings.dropFirst(3, code);
        List list = ComposeUtils.listOf(parts);
        Object transform = composer.rememberedValue();
        if (transform == ComposerConstants.EMPTY) {
            transform = new ScanPanelLambdas((byte) 1);
            composer.updateRememberedValue(transform);
        }
        String spokenCode = CollectionUtils.joinToString(list, ", ", null, null, (Invokable) transform, 30);
        // The result is the formatted address text, one space, then the grouped code.
        return ComposeShortcuts.concat(
                Resources.stringResourceWithArgs(R.string.welcome_address, new Object[]{active.address}, composer),
                " ", spokenCode);
    }
}
