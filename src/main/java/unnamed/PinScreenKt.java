/*
 * Draws a four-digit PIN entry screen as a restartable composable. pinScreen reads the
 * entered-digit count and the phase from the PIN state. It compares each parameter with the
 * composer to build a dirty mask, and skips the whole body when nothing has changed. Otherwise it
 * derives a visible status (text and colour) and a spoken status from the phase. It then emits a
 * full-size box holding three parts: a column with the headline, instruction, four digit boxes,
 * status area and cancel hint; a keypad box whose key events go to the typography callback; and a
 * small announcement box. At the end it registers a lambda that recomposes pinScreen with the same
 * arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.graphics.Shape;

import app.norverio.R;

public abstract class PinScreenKt {

    /**
     * Headline text style, built once when the class is initialised.
     */
    public static final TypeRole textStyle;

    static {
        textStyle = FontFamilies.create(FontFamilies.headlineFamily);
    }

    /**
     * changed holds a three-bit slot per parameter, starting at bit 1 in parameter order. In
     * changed1, bit 0x40 marks combinable as left at its default, in which case the identity
     * modifier is used instead.
     */
    public static final void pinScreen(PinEntryState selection, Invokable styledTag, Supplier2 onClick, Deferred2 onVisibilityChange, Deferred2 onAction, Supplier2 typography, Combinable combinable, Supplier2 switcher, Composer composer, int changed, int changed1) {
        Theme topStart = CommonUtils3.topStart;
        Function2 setModifier = NodeUpdater.SET_MODIFIER;
        Function2 setKeyHash = NodeUpdater.SET_KEY_HASH;
        Function2 setLocals = NodeUpdater.SET_LOCALS;
        Function2 setPolicy = NodeUpdater.SET_MEASURE_POLICY;
        // Null checks on selection and the five callbacks: getClass throws NullPointerException on
        // null. combinable and switcher are not checked here.
        selection.getClass();
        int filled = selection.enteredCount;
        TypeRef block = selection.phase;
        styledTag.getClass();
        onClick.getClass();
        onVisibilityChange.getClass();
        onAction.getClass();
        typography.getClass();
        composer.startRestartGroup(-714436968);
        int dirty;
        // When the caller left a slot at zero, the composer is asked whether the value changed.
        // The slot gets 4 if it changed and 2 if it did not, shifted by three bits per parameter.
        // For example, a changed styledTag adds 32 (4 << 3), and an unchanged one adds 16.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(selection) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(styledTag) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(onVisibilityChange) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(onAction) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changedInstance(typography) ? 131072 : 65536;
        }
        // A defaulted combinable gets its slot filled with 0x180000 directly, without asking the
        // composer about the passed value.
        int modifierDefault = changed1 & 0x40;
        if (modifierDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(combinable) ? 1048576 : 524288;
        }
        int dirty1 = (changed & 0xc00000) == 0 ? dirty | (composer.changedInstance(switcher) ? 8388608 : 4194304) : dirty;
        Combinable modifier;
        // The mask 0x492493 keeps bit 0 plus the low bit of each of the eight slots. The body is
        // skipped only when the result equals 0x492492, meaning bit 0 is clear and every slot
        // carries the unchanged mark 2. A single slot holding 4 makes the comparison true and runs
        // the body.
        if (composer.shouldExecute(dirty1 & 1, (dirty1 & 0x492493) != 4793490)) {
            Combinable base = IdentityModifier.INSTANCE;
            if (modifierDefault != 0) {
                modifier = base;
            } else {
                modifier = combinable;
            }
            // Spoken progress string formatted with the entered count and the fixed total of 4;
            // two digits typed gives the arguments 2 and 4.
            String entered = ResourcesKt.formattedString(R.string.pin_entered_spoken, new Object[]{filled, 4}, composer);
            boolean wrong = block instanceof WrongTriesLeft;
            PinIdle idle = PinIdle.INSTANCE;
            MarkerType marker = MarkerType.INSTANCE;
            PinTyping ready = PinTyping.INSTANCE;
            PinStorageError storageError = PinStorageError.INSTANCE;
            PinWaitOver waitOver = PinWaitOver.INSTANCE;

            // Visible status line: text and its colour, or none.
            Pair3 status;
            // Each branch opens a replace group with its own key, so the composer can tell which
            // branch ran on the previous pass. The three error-like phases use the error colour;
            // wait-over uses the secondary text colour.
            if (wrong) {
                composer.startReplaceGroup(620858780);
                Object[] args = new Object[1];
                int triesLeft = ((WrongTriesLeft) block).triesLeft;
                args[0] = triesLeft;
                String text = ResourcesKt.pluralString(R.plurals.pin_wrong, triesLeft, args, composer);
                long color = PlayerStrings.error;
                ColorValue colorValue = new ColorValue(color);
                status = new Pair3(text, colorValue);
                composer.end(false);
            } else if (block instanceof PinLocked) {
                composer.startReplaceGroup(620863519);
                Object[] args = new Object[1];
                int remaining = ((PinLocked) block).remaining;
                args[0] = remaining;
                String text = ResourcesKt.pluralString(R.plurals.pin_wait, remaining, args, composer);
                long color = PlayerStrings.error;
                ColorValue colorValue = new ColorValue(color);
                status = new Pair3(text, colorValue);
                composer.end(false);
            } else if (ObjectsUtil.areEqual(block, waitOver)) {
                composer.startReplaceGroup(620868291);
                String text = ResourcesKt.string(R.string.pin_wait_over, composer);
                long color = PlayerStrings.textSecondary;
                ColorValue colorValue = new ColorValue(color);
                status = new Pair3(text, colorValue);
                composer.end(false);
            } else if (ObjectsUtil.areEqual(block, storageError)) {
                composer.startReplaceGroup(620872323);
                String text = ResourcesKt.string(R.string.pin_storage_error, composer);
                long color = PlayerStrings.error;
                ColorValue colorValue = new ColorValue(color);
                status = new Pair3(text, colorValue);
                composer.end(false);
            } else {
                // Typing, idle and MarkerType phases show no status line. Any other phase value
                // throws through unexpectedState after the group bookkeeping.
                if (!ObjectsUtil.areEqual(block, ready) && !ObjectsUtil.areEqual(block, marker) && !ObjectsUtil.areEqual(block, idle)) {
                    throw BuilderUtils.unexpectedState(620856943, composer, false);
                }
                composer.startReplaceGroup(2067323397);
                composer.end(false);
                status = null;
            }

            // Text announced to accessibility services.
            String statusText;
            // Mirrors the visible status, with two differences: a locked phase announces
            // announcedRemaining instead of remaining, and the phases without a status line
            // announce an empty string.
            if (wrong) {
                composer.startReplaceGroup(620880737);
                Object[] args = new Object[1];
                int triesLeft = ((WrongTriesLeft) block).triesLeft;
                args[0] = triesLeft;
                statusText = ResourcesKt.pluralString(R.plurals.pin_wrong, triesLeft, args, composer);
                composer.end(false);
            } else if (block instanceof PinLocked) {
                composer.startReplaceGroup(620884236);
                Object[] args = new Object[1];
                int announcedRemaining = ((PinLocked) block).announcedRemaining;
                args[0] = announcedRemaining;
                statusText = ResourcesKt.pluralString(R.plurals.pin_wait, announcedRemaining, args, composer);
                composer.end(false);
            } else if (ObjectsUtil.areEqual(block, waitOver)) {
                statusText = CaseUtils.stringInGroup(composer, 620888004, R.string.pin_wait_over, composer, false);
            } else if (ObjectsUtil.areEqual(block, storageError)) {
                statusText = CaseUtils.stringInGroup(composer, 620890664, R.string.pin_storage_error, composer, false);
            } else {
                if (!ObjectsUtil.areEqual(block, ready) && !ObjectsUtil.areEqual(block, marker) && !ObjectsUtil.areEqual(block, idle)) {
                    throw BuilderUtils.unexpectedState(620879157, composer, false);
                }
                composer.startReplaceGroup(2067865958);
                composer.end(false);
                statusText = "";
            }

            // Root box fills the available size and aligns its children top-start.
            Combinable rootModifier = modifier.then(SizeModifiers.fillMaxSize);
            MeasurePolicy rootPolicy = BoxLayouts.boxPolicy(topStart, false);
            // Every layout node here follows the same order: capture the key hash, the composition
            // locals and the materialized modifier; start a reusable node; create it while
            // inserting or reuse the existing one otherwise; then set the policy, locals, key hash
            // and modifier.
            int rootHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
            Combinable rootMaterialized = CoroutinesKt.materialize(composer, rootModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeConstructor = Layout2.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, rootPolicy);
            NodeUpdater.set(setLocals, composer, rootLocals);
            StringHelpers.checkAndRelease(rootHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, rootMaterialized);

            // The column is padded only at start and top, capped at contentMaxWidth, and centres
            // its children horizontally.
            Combinable columnModifier = SizeModifiers.widthIn(PaddingUtils.padding(base, PinDimens.screenPaddingStart, PinDimens.screenPaddingTop, 0.0F, 0.0F, 12), 0.0F, PinDimens.contentMaxWidth, 1);
            MeasurePolicy columnPolicy = RememberedPairKt.rememberedPair(Arrangements.top, CommonUtils3.centerHorizontally, composer, 0);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Combinable columnMaterialized = CoroutinesKt.materialize(composer, columnModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, columnPolicy);
            NodeUpdater.set(setLocals, composer, columnLocals);
            StringHelpers.checkAndRelease(columnHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, columnMaterialized);

            String headline = ResourcesKt.string(R.string.pin_headline, composer);
            long headlineColor = PlayerStrings.textPrimary;
            MiscUtilsKt.ComposeLabeledText(headline, PinScreenKt.textStyle, headlineColor, "pin.headline", 1, null, 0, null, composer, 27696, 224);
            Spacers.Spacer(composer, SizeModifiers.height(base, PinDimens.headlineGap));
            MiscUtilsKt.ComposeLabeledText(ResourcesKt.string(R.string.pin_instruction, composer), FontFamilies.body, PlayerStrings.textSecondary, "pin.instruction", 2, null, 0, null, composer, 27648,
                    224);
            Spacers.Spacer(composer, SizeModifiers.height(base, PinDimens.instructionGap));

            // checking is true only in the MarkerType phase. Together with the spoken count, it
            // drives the semantics attached to the row of boxes.
            boolean checking = block instanceof MarkerType;
            float spacing = PinDimens.boxSpacing;
            Sizing arrangement = new Sizing(spacing, true, new SpacingAlignment((byte) 1));
            Combinable boxesTagged = CursorUtils.testTag(base, "pin.boxes");
            // The semantics lambda is rebuilt only when checking or the spoken text changes, or on
            // the first pass when the slot still holds EMPTY.
            boolean boxesChanged = composer.changed(checking) | composer.changed(entered);
            Object boxesSemantics = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (boxesChanged || boxesSemantics == empty) {
                boxesSemantics = new BooleanTextLambda(checking, entered, (byte) 3);
                composer.updateRememberedValue(boxesSemantics);
            }
            Combinable boxesModifier = SemanticsModifiers.semantics(boxesTagged, true, (Invokable) boxesSemantics);
            RememberedRowPolicy rowPolicy = ModifierCache.rememberModifier(arrangement, CommonUtils3.centerVertically, composer, 0);
            int rowHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Combinable rowMaterialized = CoroutinesKt.materialize(composer, boxesModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, rowPolicy);
            NodeUpdater.set(setLocals, composer, rowLocals);
            StringHelpers.checkAndRelease(rowHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, rowMaterialized);
            composer.startReplaceGroup(-1817256155);
            // Always four boxes, matching the total in the spoken count. Boxes before filled show
            // a dot, and the box at index filled gets the focus border while editing. For example,
            // filled = 2 puts dots in boxes 0 and 1 and the cursor on box 2; filled = 4 leaves no
            // cursor box, because no index equals 4.
            for (int position = 0; position < 4; position++) {
                boolean isFilled = position < filled;
                boolean isCursor = selection.isEditing() && position == filled;
                Combinable boxSize = SizeModifiers.size(base, PinDimens.boxWidth, PinDimens.boxHeight);
                long boxColor = PlayerStrings.surface;
                Shape shape = PinDimens.boxShape;
                Combinable boxBackground = ComposeHelpers.background(boxSize, boxColor, shape);
                float borderWidth;
                long borderColor;
                if (isCursor) {
                    borderWidth = PinDimens.focusedBorderWidth;
                    borderColor = PlayerStrings.focus;
                } else {
                    borderWidth = PinDimens.borderWidth;
                    borderColor = PlayerStrings.outline;
                }
                Combinable boxModifier = CursorUtils.testTag(BorderModifiers.border(boxBackground, borderWidth, borderColor, shape), "pin.box." + position);
                MeasurePolicy boxPolicy = BoxLayouts.boxPolicy(CommonUtils3.center, false);
                int boxHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                Combinable boxMaterialized = CoroutinesKt.materialize(composer, boxModifier);
                ComposeUiNode.Companion.getClass();
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, boxPolicy);
                NodeUpdater.set(setLocals, composer, boxLocals);
                StringHelpers.checkAndRelease(boxHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, boxMaterialized);
                // Filled boxes draw a circular dot in the primary text colour. Empty boxes still
                // open an empty group with a different key, so the group layout differs between
                // the two states.
                if (isFilled) {
                    composer.startReplaceGroup(-2070546335);
                    BoxLayouts.box(ComposeHelpers.background(SizeModifiers.square(base, PinDimens.dotSize), PlayerStrings.textPrimary, Shapes.circle), composer, 0);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-2070268606);
                    composer.end(false);
                }
                // Closes this box node. The two ends after the loop close the replace group first
                // and then the row node.
                composer.end(true);
            }
            composer.end(false);
            composer.end(true);

            Spacers.Spacer(composer, SizeModifiers.height(base, PinDimens.boxesGap));
            // The status box keeps statusMinHeight even when status is null, so the space for the
            // status line is reserved in every phase.
            Combinable statusArea = SizeModifiers.minHeight(base, PinDimens.statusMinHeight, 1);
            MeasurePolicy statusPolicy = BoxLayouts.boxPolicy(topStart, false);
            int statusHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap statusLocals = composer.getCurrentCompositionLocalMap();
            Combinable statusMaterialized = CoroutinesKt.materialize(composer, statusArea);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, statusPolicy);
            NodeUpdater.set(setLocals, composer, statusLocals);
            StringHelpers.checkAndRelease(statusHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, statusMaterialized);
            if (status != null) {
                composer.startReplaceGroup(-1991030157);
                String text = (String) status.r;
                TypeRole bodyStyle = FontFamilies.body;
                long color = ((ColorValue) status.s).value;
                // The status semantics object takes no inputs, so it is created on the first pass
                // and reused afterwards.
                Object statusSemantics = composer.rememberedValue();
                if (statusSemantics == empty) {
                    statusSemantics = new PinStatusSemantics((byte) 21);
                    composer.updateRememberedValue(statusSemantics);
                }
                MiscUtilsKt.ComposeLabeledText(text, bodyStyle, color, "pin.status", 2, SemanticsModifiers.semantics(base, false, (Invokable) statusSemantics), 0, null, composer, 27648, 192);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1990640952);
                composer.end(false);
            }
            composer.end(true);
            Spacers.Spacer(composer, SizeModifiers.height(base, PinDimens.statusGap));
            KeyHints.hint(ResourcesKt.string(R.string.pin_hint_back_key, composer), ResourcesKt.string(R.string.hint_cancel, composer), CursorUtils.testTag(base, "pin.cancel"), composer,
                    384, 0);
            // Closes the column opened after the root box. The keypad and announcement boxes that
            // follow are siblings of the column inside the root.
            composer.end(true);

            Combinable keypadPadding = PaddingUtils.padding(base, PinDimens.keypadPaddingStart, PinDimens.keypadPaddingTop, 0.0F, 0.0F, 12);
            // The typography slot occupies bits 16-18. It equals 131072 (4 << 15) only when
            // typography was reported changed; the key handler wrapping it is then rebuilt.
            boolean doneChanged = (dirty1 & 0x70000) == 131072;
            Object keyHandler = composer.rememberedValue();
            if (doneChanged || keyHandler == empty) {
                keyHandler = new ActionKeyLambda(typography, (byte) 2);
                composer.updateRememberedValue(keyHandler);
            }
            Combinable keypadModifier = FocusModifiers.onKeyEvent(keypadPadding, (Invokable) keyHandler);
            MeasurePolicy keypadPolicy = BoxLayouts.boxPolicy(topStart, false);
            int keypadHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap keypadLocals = composer.getCurrentCompositionLocalMap();
            Combinable keypadMaterialized = CoroutinesKt.materialize(composer, keypadModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, keypadPolicy);
            NodeUpdater.set(setLocals, composer, keypadLocals);
            StringHelpers.checkAndRelease(keypadHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, keypadMaterialized);
            // The keypad is enabled only while editing and receives a locked flag in the PinLocked
            // phase. The mask 0x1c0fff0 keeps the slots of styledTag, onClick, onVisibilityChange,
            // onAction and switcher at the positions the keypad takes them, and drops the
            // selection, typography and combinable slots.
            PinKeypad.keypad(selection.isEditing(), styledTag, onClick, onVisibilityChange, onAction, null, block instanceof PinLocked, switcher, composer, dirty1 & 0x1c0fff0);
            composer.end(true);

            // A small announcement box whose semantics carry the spoken status text. The lambda is
            // rebuilt whenever statusText changes.
            Combinable announcementModifier = CursorUtils.testTag(SizeModifiers.square(base, PinDimens.announcementSize), "pin.announcement");
            boolean announcementChanged = composer.changed(statusText);
            Object announcementSemantics = composer.rememberedValue();
            if (announcementChanged || announcementSemantics == empty) {
                announcementSemantics = new TextLambda(statusText, (byte) 16);
                composer.updateRememberedValue(announcementSemantics);
            }
            BoxLayouts.box(SemanticsModifiers.semantics(announcementModifier, false, (Invokable) announcementSemantics), composer, 0);
            composer.end(true);
        } else {
            // When nothing changed, the body is skipped, and modifier keeps the passed value so
            // the restart lambda reuses it.
            composer.skipToGroupEnd();
            modifier = combinable;
        }
        // A non-null scope means the group can restart. The stored lambda calls pinScreen again
        // with the same arguments and the original masks.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new PinScreenRestart(selection, styledTag, onClick, onVisibilityChange, onAction, typography, modifier, switcher, changed, changed1);
        }
    }
}
