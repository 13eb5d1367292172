/*
 * Composes a chip: a box node holding a row with a search icon, then either full chip content
 * wired to a playback controller while the state is active, or one text line showing the label or
 * its fallback. Change bits from the composer decide whether the body runs at all. Remembered
 * slots cache the pressed flag and the semantics, pointer, focus and draw lambdas across
 * recompositions. The modifier chain adds sizing, semantics, pointer input, focus, indication, a
 * press-dependent shadow, background and clipping before it is set on the box. A restart block
 * with the original arguments is registered on exit.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.MeasurePolicy;

public abstract class LabelContent {

    /**
     * Base text style; the inactive branch copies it with a tint color for the label text.
     */
    public static final MinSize textStyle = FontFamilies.DEFAULT.bodyStyle;

    public static final DimensionSpec dimension = new DimensionSpec(1, 3, 112);

    public static final void ChipLabel(
            String label,
            Invokable onClick,
            String contentDescription,
            String searchKey,
            Dispatcher3 state,
            Invokable animHandle,
            Combinable modifier,
            Composer composer,
            int changedFlags
    ) {
        // Each getClass call throws NullPointerException on a null argument; state and modifier
        // are not checked here.
        label.getClass();
        onClick.getClass();
        contentDescription.getClass();
        searchKey.getClass();
        animHandle.getClass();

        composer.startRestartGroup(-485196361);

        // Each parameter owns a 3-bit slot in flags, where 4 in the slot means changed and 2 means
        // same: label uses bits 1-3, onClick 4-6, contentDescription 7-9, searchKey 10-12,
        // animHandle 16-18 and modifier 22-24, while bits 13-15 and 19-21 come only from
        // changedFlags.
        int flags = changedFlags;
        int anim;
        boolean cs = composer.changed(label);
        if (cs) {
            anim = 4;
        } else {
            anim = 2;
        }
        flags |= anim;

        boolean cs2 = composer.changedInstance(onClick);
        if (cs2) {
            anim = 32;
        } else {
            anim = 16;
        }
        flags |= anim;

        boolean cs3 = composer.changed(contentDescription);
        if (cs3) {
            anim = 256;
        } else {
            anim = 128;
        }
        flags |= anim;

        boolean cs4 = composer.changed(searchKey);
        if (cs4) {
            anim = 2048;
        } else {
            anim = 1024;
        }
        flags |= anim;

        boolean cs5 = composer.changedInstance(animHandle);
        if (cs5) {
            anim = 131072;
        } else {
            anim = 65536;
        }
        flags |= anim;

        boolean cs6 = composer.changed(modifier);
        if (cs6) {
            anim = 8388608;
        } else {
            anim = 4194304;
        }
        // The skip test below is false only when the bits under mask 4793491 equal 4793490, that
        // is bit 0 clear and bits 1, 4, 7, 10, 13, 16, 19 and 22 all set; bits 13 and 19 must
        // already be present in changedFlags.
        flags |= anim;

        // Runs the body unless no parameter changed since the last composition
        if (composer.shouldExecute(flags & 1, (flags & 4793491) != 4793490)) {
            // Remembered values are read back by slot position, so the order of these
            // rememberedValue calls must stay the same on every composition; the pressed flag
            // starts as false.
            Object isPressedST = composer.rememberedValue();
            Object emptyValue = ComposerConstants.EMPTY;

            if (isPressedST == emptyValue) {
                isPressedST = KClassUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(isPressedST);
            }

            MutableState isPressed = (MutableState) isPressedST;
            // (flags >> 12) & 126 moves bits 13-18, the state and animHandle slots, down to bits
            // 1-6 for the callee.
            PlaybackController controller = Dispatchers2.rememberController(
                state, animHandle, null, composer, (flags >> 12) & 126, 4
            );

            float minHeight = BorderTokens.WIDTH;
            Combinable newModifier = SizeModifiers.sized(modifier, 500.0F, 28.0F);

            // Mask 7168 isolates the searchKey slot, which equals 2048 when searchKey was reported
            // changed (bit 11 set, bits 10 and 12 clear), so the semantics lambda is rebuilt for a
            // new key and otherwise reused.
            boolean searchKeyChanged = (flags & 7168) == 2048;
            Object semanticsLogic = composer.rememberedValue();
            if (searchKeyChanged || semanticsLogic == emptyValue) {
                semanticsLogic = new ContentDescriptionLambda(searchKey, (byte) 21);
                composer.updateRememberedValue(semanticsLogic);
            }

            Combinable enabledAccessibility = AtomicHelper.withRequester(
                ClickableModifiers.semantics(newModifier, true, (Invokable) semanticsLogic), state.enabled
            );

            Object clickedAccessibility = composer.rememberedValue();
            // The press lambda only captures the remembered pressed state, so it is built once on
            // the first composition.
            if (clickedAccessibility == emptyValue) {
                PressLambda pointerLogic = new PressLambda(isPressed, (byte) 23);
                clickedAccessibility = pointerLogic;
                composer.updateRememberedValue(pointerLogic);
            }

            Combinable pointerInput = BundleUtils.withPointerInput(enabledAccessibility, (Invokable) clickedAccessibility);

            Object focusLogic = composer.rememberedValue();
            // The focus and draw lambdas are created once, capturing the state passed on the first
            // composition.
            if (focusLogic == emptyValue) {
                FocusLambda focusWrapper = new FocusLambda(state, (byte) 0);
                focusLogic = focusWrapper;
                composer.updateRememberedValue(focusWrapper);
            }

            Combinable focusable = FocusModifiers.focusable(pointerInput, null, (Supplier2) focusLogic, 1);

            Object focusIndication = composer.rememberedValue();
            if (focusIndication == emptyValue) {
                DrawLambda drawWrapper = new DrawLambda(state, (byte) 0);
                focusIndication = drawWrapper;
                composer.updateRememberedValue(drawWrapper);
            }

            Combinable indication = ComposeUtils.conditionalModifierDefault(
                Coroutines.withSemantics(focusable, (Invokable) focusIndication), false, null, 3
            );

            Combinable outerShadow;
            // Reading the pressed value during composition makes a press change recompose this
            // function, so the shadow config is rebuilt on each pass.
            boolean neededShadow = (Boolean) isPressed.getValue();
            CanvasDrawStep shadowConfig = new CanvasDrawStep(neededShadow, 14.0F);
            outerShadow = ComposeHelpers.shadow(indication, shadowConfig);

            Combinable clipped = ComposerUtils.clip(
                ObjectsUtil.background(outerShadow, PlayerStrings.CHIP_BACKGROUND, Shapes.CHIP), 14.0F, 0.0F, 2
            );

            // Hash, locals and the materialized modifier are captured before the box node is
            // started and then written into it through NodeUpdater.
            MeasurePolicy layoutPolicy = BoxLayouts.measurePolicy(CommonUtils3.CenterStart, false);
            int compositionHash = Long.hashCode(composer.compositeKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Combinable scopedModifier = ModifierMaterializer.materialize(composer, clipped);

            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();

            boolean inserting = composer.inserting;
            DefaultLocalProvider2 node = Layout2.SetNode;
            // A new node is created on first insertion; on later passes the existing node is
            // reused.
            if (inserting) {
                composer.createNode(node);
            } else {
                composer.useNode();
            }

            Function2 setDensity = NodeUpdater.SET_MEASURE_POLICY;
            NodeUpdater.set(setDensity, composer, layoutPolicy);

            Function2 setLocalMap = NodeUpdater.SET_LOCALS;
            NodeUpdater.set(setLocalMap, composer, localMap);

            Integer curCompositeHash = compositionHash;
            Function2 setCompositeHash = NodeUpdater.SET_KEY_HASH;
            NodeUpdater.set(setCompositeHash, composer, curCompositeHash);

            Updater.ensure(composer);

            Function2 setModifier = NodeUpdater.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, scopedModifier);

            ItemRepository verticalBias = CommonUtils3.CenterVerticalBias;
            // The row node repeats the same sequence; hash and locals are read again after the
            // outer node was started, so the inner node gets its own values.
            RememberedRowPolicy cached = ModifierCache.rememberModifier(Arrangements.start, verticalBias, composer, 48);
            compositionHash = Long.hashCode(composer.compositeKeyHash);
            localMap = composer.currentCompositionLocalMap();
            IdentityModifier menuModifier = IdentityModifier.INSTANCE;
            scopedModifier = ModifierMaterializer.materialize(composer, menuModifier);
            composer.startReusableNode();

            if (composer.inserting) {
                composer.createNode(node);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(setDensity, composer, cached);
            NodeUpdater.set(setLocalMap, composer, localMap);
            NodeUpdates.setCompositeHash(compositionHash, composer, setCompositeHash, composer);
            NodeUpdater.set(setModifier, composer, scopedModifier);

            // Leading icon
            VectorIcon searchIcon = VectorIcon.Search;
            long tint = PlayerStrings.SECONDARY_TEXT;
            // The icon is 12 square and is followed by an 8-wide spacer before the label content.
            ComposerUtils.Icon(searchIcon, tint, SizeModifiers.squareSize(menuModifier, 12.0F), composer, 0);
            Spacers.Spacer(composer, SizeModifiers.width(menuModifier, 8.0F));

            // Active branch: each of the three handlers is remembered and rebuilt whenever the
            // composer reports the controller as changed.
            if (state.isActive()) {
                composer.startReplaceableGroup(1845829515);

                boolean needsHandle = composer.changed(controller);
                Object handle = composer.rememberedValue();
                if (needsHandle || handle == emptyValue) {
                    PlaybackCommandHandler connect = new PlaybackCommandHandler(controller, (byte) 0);
                    handle = connect;
                    composer.updateRememberedValue(connect);
                }

                boolean needsState = composer.changed(controller);
                Object state2 = composer.rememberedValue();
                if (needsState || state2 == emptyValue) {
                    PlaybackCommandHandler updateState = new PlaybackCommandHandler(controller, (byte) 1);
                    state2 = updateState;
                    composer.updateRememberedValue(updateState);
                }

                boolean needsClose = composer.changed(controller);
                Object onClose = composer.rememberedValue();
                if (needsClose || onClose == emptyValue) {
                    ChannelCloseAction onCloseLambda = new ChannelCloseAction(controller, (byte) 0);
                    onClose = onCloseLambda;
                    composer.updateRememberedValue(onCloseLambda);
                }

                Invokable contentSelect = (Invokable) handle;
                Invokable contentStateChanged = (Invokable) state2;
                Supplier2 contentClose = (Supplier2) onClose;

                // Change bits forwarded: flags & 14 keeps label's slot, flags & 112 onClick's, and
                // (flags << 15) & 29360128 moves contentDescription's bits 7-9 to 22-24, the
                // eighth argument's slot; the two other constants are ORed in unchanged.
                Dispatchers2.ChipContent(
                    label, onClick, state, dimension, false,
                    318767104, 64, contentDescription, contentSelect,
                    contentStateChanged, contentClose, textStyle, composer,
                    flags & 14 | 224256 | flags & 112 | 1573248 | (flags << 15) & 29360128, 48
                );
                composer.endGroup(false);
            } else {
                // Distinct group keys in the two branches keep the slot table aligned when
                // isActive flips between compositions.
                composer.startReplaceableGroup(1846502060);

                // Empty label falls back to the placeholder text in the secondary color
                String shownText = label.length() == 0 ? contentDescription : label;
                AnnotatedText labelText = new AnnotatedText(shownText);
                long tintColor = label.length() != 0 ? PlayerStrings.PRIMARY_TEXT : tint;

                CoroutineIntrinsics.Text(
                    labelText, null,
                    MinSize.copy(textStyle, tintColor, 0L, null, 0L, 0, 0L, null, null, 0, 16777214),
                    null, 1, false, 1, 0, null, composer, 1794048, 1930
                );
                composer.endGroup(false);
            }

            // These two ends close the row node and then the box node, matching the two
            // startReusableNode calls.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            // Nothing relevant changed, so the previously composed content is kept.
            composer.skipToGroupEnd();
        }

        RestartScope endRestart = composer.endRestartGroup();
        // A null scope means no restart block is needed.
        if (endRestart == null) {
            return;
        }

        // The block captures the original changedFlags, not the computed flags, so a restart
        // re-runs with the caller's bits.
        StepInvoker block = new StepInvoker(
            label, onClick, contentDescription, searchKey, state, animHandle, modifier, changedFlags
        );
        endRestart.block = block;
    }

}
