/*
 * Draws a channel programme guide in Jetpack Compose: a time ruler with a pill showing the current
 * time and a stem under it, then a window of channel rows, each with a fitted channel name and a
 * clipped strip of programme cells or a single no-data cell. GuideScreen reads the font scale,
 * derives and remembers every size from it, picks which channels are visible around the selected
 * one and works out which cell should hold focus. It then calls TimeRuler once and ProgramBlock
 * per visible row, and ProgramBlock calls ProgramCell per segment or NoEpgCell. Each function
 * keeps derived values in remembered composer slots keyed on the inputs they read, and tracks its
 * parameters in 3-bit change fields so an unchanged call can be skipped. Callers shift their own
 * fields into the callee's parameter positions, so reordering parameters also means changing those
 * shifts.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.norverio.R;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.node.ComposeUiNode;

/**
 * Groups the guide's composable functions with shared text styles, one shape and two
 * composition-local holders; all static fields are built once in the initialiser below and then
 * only read.
 */
public abstract class GuideTimelineKt {
    /**
     * Composition local that ProgramBlock consumes; when it yields a non-null value, each composed
     * row hands it that row's channel through a side effect.
     */
    public static final ByteKeyHolder LocalRowObserver;
    /**
     * Composition local that TimeRuler consumes; a non-null value is invoked through a side effect
     * each time the ruler body runs.
     */
    public static final ByteKeyHolder LocalRulerObserver;
    /**
     * Used by NoEpgCell when it is not focused and by ProgramCell for segments that reach the end
     * of the window.
     */
    public static final RoundedShape leadingRoundedShape;
    /**
     * Hour labels on the ruler are semibold, half-hour labels keep the plain ruler weight, so the
     * two kinds differ in weight as well as in colour.
     */
    public static final AppTextStyle rulerHourStyle;
    public static final AppTextStyle rulerHalfHourStyle;
    /**
     * Both measured in TimeRuler to size the pill and used to draw its label, so the measured and
     * drawn widths agree.
     */
    public static final AppTextStyle nowPillStyle;
    public static final AppTextStyle cellTimeStyle;
    public static final AppTextStyle cellTitleStyle;
    public static final AppTextStyle focusedCellTitleStyle;

    static {
        // The two holders differ only in the byte given to their default factory; both pass the
        // same second argument.
        LocalDefaultFactory rowDefault = new LocalDefaultFactory((byte) 1);
        LocalRowObserver = new ByteKeyHolder(rowDefault, (byte) 1);
        LocalDefaultFactory rulerDefault = new LocalDefaultFactory((byte) 2);
        LocalRulerObserver = new ByteKeyHolder(rulerDefault, (byte) 1);
        float radius = GuideDimens.cellCornerRadius;
        // rounded on the leading side only
        leadingRoundedShape = new RoundedShape(new DpCornerSize(radius), new DpCornerSize(0.0F), new DpCornerSize(0.0F), new DpCornerSize(radius));
        // Every derived style below starts from the guide typography: the hour style takes the
        // ruler style made semibold and then goes through TextStyleCopy and AppTextStyle.copy, and
        // the half-hour style goes through the same copy steps from the plain ruler style.
        AppTextStyle ruler = GuideTypography.ruler;
        FontWeight weight = FontWeight.Companion.getSemiBold();
        AppTextStyle weighted = GuideTypography.withWeight(ruler, weight);
        rulerHourStyle = AppTextStyle.copy(weighted, TextStyleCopy.copy(weighted.textStyle, 0L, 0L, null, 0L, 0, 0L, null, null, 0, 16777151), 14);
        rulerHalfHourStyle = AppTextStyle.copy(ruler, TextStyleCopy.copy(ruler.textStyle, 0L, 0L, null, 0L, 0, 0L, null, null, 0, 16777151), 14);
        AppTextStyle label = GuideTypography.label;
        nowPillStyle = GuideTypography.withWeight(label, FontWeight.Companion.getBold());
        // Start-time text in programme cells, copied from the label typography by the same steps
        // as the ruler styles.
        cellTimeStyle = AppTextStyle.copy(label, TextStyleCopy.copy(label.textStyle, 0L, 0L, null, 0L, 0, 0L, null, null, 0, 16777151), 14);
        cellTitleStyle = GuideTypography.title;
        // The same semibold ruler style that rulerHourStyle is copied from, used for the title of
        // a focused programme cell.
        focusedCellTitleStyle = GuideTypography.withWeight(ruler, weight);
    }

    /**
     * Composes the guide for one ChannelUiState and wires up focus. The changed argument holds
     * caller-known parameter state in 3-bit fields: state at bits 1-3, formatter 4-6,
     * focusRequester 7-9 and onClick 10-12; a freshly compared field stores 4 for changed and 2
     * for unchanged. The body derives sizes from the font scale, chooses the visible rows,
     * computes the focus target, then emits the root box with the ruler, the rows and, when
     * needed, a hidden fallback focus node, and finally launches two focus effects.
     */
    public static final void GuideScreen(ChannelUiState state, SpokenGuideFormatter formatter, Deferred2 focusRequester,
            Supplier2 onClick, Combinable modifier, Composer composer, int changed) {
        Function2<ComposeUiNode, Object, Unit> setModifier = LayoutConstants.SET_MODIFIER;
        Function2<ComposeUiNode, Object, Unit> setKeyHash = LayoutConstants.SET_KEY_HASH;
        Function2<ComposeUiNode, Object, Unit> setLocals = LayoutConstants.SET_LOCALS;
        Function2<ComposeUiNode, Object, Unit> setPolicy = LayoutConstants.SET_MEASURE_POLICY;
        Alignment topStart = LayoutConstants.TOP_START;
        // The state version is handed to rememberNewCounter and is also a key of the first focus
        // effect, so a new version restarts that effect.
        int focusRequestId = state.version;
        int selectedIndex = state.selectedIndex;
        Instant now = state.now;
        Instant focusEnd = state.focusEnd;
        Instant focusStart = state.focusStart;
        Instant windowStart = state.windowStart;
        ChannelList2 channels = state.channels;
        composer.startRestartGroup(1361121077);
        int changedBits;
        // A parameter is compared only when the caller left its field at zero; otherwise the
        // caller's bits are kept as they are.
        if ((changed & 6) == 0) {
            changedBits = changed | (composer.changed(state) ? 4 : 2);
        } else {
            changedBits = changed;
        }
        if ((changed & 0x30) == 0) {
            changedBits |= composer.changed(formatter) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            changedBits |= composer.changed(focusRequester) ? 256 : 128;
        }
        int dirty;
        // onClick is compared by instance; the 0x6000 bits are then set in the modifier's field
        // without any comparison.
        int dirtyCheck = dirty = ((changed & 0xc00) == 0 ? changedBits | (composer.changedInstance(onClick) ? 2048 : 1024)
                : changedBits) | 0x6000;
        Combinable usedModifier;
        // The body runs unless all five fields read unchanged: masking with 0x2493 keeps bit 0 and
        // the low bit of each field, and 0x2492 (9362) is the pattern where every field reads 2
        // and bit 0 is clear. On a skip the previous output is kept.
        if (composer.shouldExecute(dirty & 1, (dirtyCheck & 0x2493) != 9362)) {
            float fontScale = ((Density) composer.consume(CompositionLocals.LocalDensity)).getFontScale();
            float baseInset = GuideDimens.horizontalInset;
            float baseSpacing = LayoutDimens.spacing;
            // Maps font scales 1.0 to 1.3 onto 0 to 1 before clamping; for example 1.15 gives 0.5,
            // so the name column sits halfway between nameColumnMin and nameColumnMax, and any
            // scale below 1.0 clamps to the minimum width.
            float scaleProgress = (fontScale - 1.0F) / 0.29999995F;
            float clampedScale = ClampsAndEffects.coerceIn(scaleProgress, 0.0F, 1.0F);
            float nameMin = LayoutDimens.nameColumnMin;
            float nameMax = LayoutDimens.nameColumnMax;
            float nameWidth = (nameMax - nameMin) * clampedScale + nameMin;
            float inset = GuideDimens.horizontalInset;
            // The timeline begins after the inset, the name column and a 12 dp gap. ProgramBlock
            // offsets its programme strip by nameWidth + 12 inside a row that is already shifted
            // by horizontalInset, so the strip lines up with the ruler, which receives this same
            // value as its left edge.
            float timelineStart = (nameMax - nameMin) * ClampsAndEffects.coerceIn(scaleProgress, 0.0F, 1.0F) + nameMin + inset + 12.0F;
            float guideWidth = GuideDimens.guideWidth;
            // The rest of guideWidth goes to the timeline; the ruler and every row's strip share
            // this width.
            float timelineWidth = guideWidth
                    - ((nameMax - nameMin) * ClampsAndEffects.coerceIn(scaleProgress, 0.0F, 1.0F) + nameMin + inset + 12.0F);
            // windowEnd is recomputed only when windowStart changes or the slot is still empty.
            boolean startChanged = composer.changed(windowStart);
            Object windowEndSlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (startChanged || windowEndSlot == empty) {
                windowEndSlot = GuideTimes.windowEnd(windowStart);
                composer.updateRememberedValue(windowEndSlot);
            }
            Instant windowEnd = (Instant) windowEndSlot;
            // Each size below reads its own remembered slot keyed on fontScale, and slots are
            // matched by position, so the order of these blocks must not change. The ruler height
            // interpolates between rulerHeightMin and rulerHeightMax by scaleFraction.
            boolean rulerKeyChanged = composer.changed(fontScale);
            Object rulerSlot = composer.rememberedValue();
            if (rulerKeyChanged || rulerSlot == empty) {
                float minValue = GuideDimens.rulerHeightMin;
                float range = GuideDimens.rulerHeightMax - minValue;
                float scaled = GuideDimens.scaleFraction(fontScale) * range + minValue;
                BoxedDp value = new BoxedDp(scaled);
                composer.updateRememberedValue(value);
                rulerSlot = value;
            }
            float rulerHeight = ((BoxedDp) rulerSlot).value;
            boolean rowKeyChanged = composer.changed(fontScale);
            Object rowSlot = composer.rememberedValue();
            if (rowKeyChanged || rowSlot == empty) {
                float minValue = GuideDimens.rowHeightMin;
                float range = GuideDimens.rowHeightMax - minValue;
                float scaled = GuideDimens.scaleFraction(fontScale) * range + minValue;
                BoxedDp value = new BoxedDp(scaled);
                composer.updateRememberedValue(value);
                rowSlot = value;
            }
            float rowHeight = ((BoxedDp) rowSlot).value;
            // Row pitch is the row height plus rowGap, the vertical step from one row's top to the
            // next.
            boolean pitchKeyChanged = composer.changed(fontScale);
            Object pitchSlot = composer.rememberedValue();
            if (pitchKeyChanged || pitchSlot == empty) {
                float minValue = GuideDimens.rowHeightMin;
                float range = GuideDimens.rowHeightMax - minValue;
                float scaled = GuideDimens.scaleFraction(fontScale) * range + minValue + GuideDimens.rowGap;
                BoxedDp value = new BoxedDp(scaled);
                composer.updateRememberedValue(value);
                pitchSlot = value;
            }
            float rowPitch = ((BoxedDp) pitchSlot).value;
            // Rows begin below rulerTop, the ruler, the now stem and rowsTopGap, which leaves room
            // for the stem that TimeRuler draws directly under the ruler.
            boolean topKeyChanged = composer.changed(fontScale);
            Object topSlot = composer.rememberedValue();
            if (topKeyChanged || topSlot == empty) {
                float rulerTop = GuideDimens.rulerTop;
                float minValue = GuideDimens.rulerHeightMin;
                float range = GuideDimens.rulerHeightMax - minValue;
                float scaled = GuideDimens.scaleFraction(fontScale) * range + minValue + rulerTop
                        + GuideDimens.nowStemHeight + GuideDimens.rowsTopGap;
                BoxedDp value = new BoxedDp(scaled);
                composer.updateRememberedValue(value);
                topSlot = value;
            }
            float rowsTop = ((BoxedDp) topSlot).value;
            boolean countKeyChanged = composer.changed(fontScale);
            Object countSlot = composer.rememberedValue();
            if (countKeyChanged || countSlot == empty) {
                // visibleRowCount sets how many rows are emitted and also bounds the scrolling
                // window worked out below.
                countSlot = GuideDimens.visibleRowCount(fontScale);
                composer.updateRememberedValue(countSlot);
            }
            int visibleRows = ((Number) countSlot).intValue();
            // With an empty list maxIndex is -1, so the upper bound becomes 0 and currentIndex is
            // 0.
            int maxIndex = channels.size() - 1;
            int currentIndex = ClampsAndEffects.coerceIn(selectedIndex, 0, maxIndex < 0 ? 0 : maxIndex);
            int channelCount = channels.size();
            // first visible row keeps one row above the current channel where possible
            int firstRow;
            // Example with 20 channels and 6 visible rows: index 10 gives firstRow 9, index 0
            // gives 0, and index 19 gives 18, which is capped at 14, the last start that still
            // fills all six rows.
            if (channelCount <= visibleRows) {
                firstRow = 0;
            } else {
                int preceding = currentIndex - 1;
                if (preceding < 0) {
                    preceding = 0;
                }
                firstRow = channelCount - visibleRows;
                if (preceding <= firstRow) {
                    firstRow = preceding;
                }
            }
            // onClick is kept in a state that is wrapped once in a remembered UpdatedCallback, so
            // onCellClick keeps one identity across recompositions; ProgramBlock is told not to
            // compare it.
            MutableState clickState = KClassUtils.createState(onClick, composer);
            Object clickSlot = composer.rememberedValue();
            if (clickSlot == empty) {
                clickSlot = new UpdatedCallback(clickState, (byte) 16);
                composer.updateRememberedValue(clickSlot);
            }
            Supplier2 onCellClick = (Supplier2) clickSlot;
            PlaybackOrigin mode = state.origin;
            GuidePreviewState guideData = state.guidePreviewState;
            // The spoken description is recomputed when the playback origin, the preview state,
            // the channel list, the selection, the focus span, the window start, now, the font
            // scale or the formatter changes; (dirty & 0x70) == 32 is the formatter's field
            // reading changed.
            boolean descriptionChanged = composer.changed(mode.ordinal()) | composer.changed(guideData) | composer.changed(channels)
                    | composer.changed(selectedIndex) | composer.changed(focusStart) | composer.changed(focusEnd)
                    | composer.changed(windowStart) | composer.changed(now) | composer.changed(fontScale) | (dirty & 0x70) == 32;
            Object descriptionSlot = composer.rememberedValue();
            if (descriptionChanged || descriptionSlot == empty) {
                descriptionSlot = formatter.describeAction(state, fontScale);
                composer.updateRememberedValue(descriptionSlot);
            }
            String description = (String) descriptionSlot;
            // focusedState starts false and is written by the FocusStateUpdater on the root box's
            // focus-change modifier; it is read below as hasFocus and to mark the selected row as
            // focused.
            Object focusedSlot = composer.rememberedValue();
            if (focusedSlot == empty) {
                focusedSlot = KClassUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(focusedSlot);
            }
            MutableState focusedState = (MutableState) focusedSlot;
            // Unboxed into a primitive, so a null value from LocalActiveScreen would throw here;
            // the boxed value is also the first key of the first focus effect.
            Boolean localFlag = (Boolean) composer.consume(LocalActiveScreen.LOCAL);
            boolean active = localFlag;
            Object pendingSlot = composer.rememberedValue();
            if (pendingSlot == empty) {
                pendingSlot = KClassUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(pendingSlot);
            }
            MutableState pendingState = (MutableState) pendingSlot;
            Object listSlot = composer.rememberedValue();
            // Each slot is read in turn, and a Counter or FocusRequester is created only when its
            // slot is still empty.
            Counter listState = (Counter) (listSlot == empty ? CompiledLayoutHelpers.rememberNewCounter(focusRequestId, composer) : listSlot);
            Object fallbackSlot = composer.rememberedValue();
            Deferred2 fallbackFocus = (Deferred2) (fallbackSlot == empty ? OutlinedComposeSteps.rememberNewFocusRequester(composer) : fallbackSlot);
            boolean hasFocus = (Boolean) focusedState.getValue();
            // Null when the list is empty, which also leaves focusTarget null.
            GuideChannel currentChannel = channelCount == 0 ? null : (GuideChannel) channels.get(currentIndex);
            int visibleRow = currentIndex - firstRow;
            Integer visibleRowIndex = visibleRow;
            // A current row outside the visible window gets a null index, and no focus target is
            // built for it.
            if (visibleRow < 0 || visibleRow >= visibleRows) {
                visibleRowIndex = null;
            }
            boolean targetChanged = composer.changed(visibleRowIndex) | composer.changed(currentChannel) | composer.changed(now)
                    | composer.changed(windowStart) | composer.changed(focusStart) | composer.changed(focusEnd) | composer.changed(fontScale);
            Object targetSlot = composer.rememberedValue();
            if (targetChanged || targetSlot == empty) {
                // A NoEpgRow targets the whole row, with programme index -1 and no start time; a
                // ProgramRow targets its focused programme by position among its segments and by
                // start time in epoch millis.
                if (visibleRowIndex != null && currentChannel != null) {
                    String channelId = currentChannel.key;
                    RowLayout layout = GuideRowLayout.of(currentChannel, now, windowStart, fontScale);
                    if (layout != null) {
                        if (layout.equals(NoEpgRow.INSTANCE)) {
                            targetSlot = new FocusTarget(visibleRowIndex, channelId, -1, null);
                        } else {
                            if (!(layout instanceof ProgramRow)) {
                                Unreachable.fail();
                                return;
                            }
                            ProgramRow programRow = (ProgramRow) layout;
                            Cell2 focusedProgram = GuideRowLayout.focusedCell(programRow, focusStart, focusEnd, now);
                            int programIndex;
                            // The labelled block leaves programIndex at the first segment whose
                            // program equals focusedProgram; a loop that finds no match, or a null
                            // focused programme, falls through to -1.
                            search: {
                                if (focusedProgram != null) {
                                    programIndex = 0;
                                    for (ProgramSegment segment : programRow.segments) {
                                        if (segment.program.equals(focusedProgram)) {
                                            break search;
                                        }
                                        programIndex++;
                                    }
                                }
                                programIndex = -1;
                            }
                            // No target when the focused programme is missing or is not among the
                            // row's segments.
                            if (focusedProgram != null && programIndex >= 0) {
                                targetSlot = new FocusTarget(visibleRowIndex, channelId, programIndex,
                                        focusedProgram.begin.toEpochMilli());
                            } else {
                                targetSlot = null;
                            }
                        }
                    } else {
                        targetSlot = null;
                    }
                } else {
                    targetSlot = null;
                }
                // Whatever was chosen, null included, is stored, so a null target is reused until
                // one of its keys changes.
                composer.updateRememberedValue(targetSlot);
            }
            FocusTarget focusTarget = (FocusTarget) targetSlot;
            FillMaxSizeModifier fillMaxSize = LayoutSizeModifiers.FILL_MAX_SIZE;
            Object focusUpdaterSlot = composer.rememberedValue();
            if (focusUpdaterSlot == empty) {
                focusUpdaterSlot = new FocusStateUpdater(focusedState, (byte) 13);
                composer.updateRememberedValue(focusUpdaterSlot);
            }
            // The root box fills the screen and reports its focus changes into focusedState.
            Combinable rootModifier = HomeModifiers.onFocusChanged(fillMaxSize, (Invokable) focusUpdaterSlot);
            State focusedFlag = focusedState;
            MeasurePolicy rootPolicy = BoxLayouts.measurePolicy(topStart, false);
            int rootKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
            Combinable rootMaterialized = ModifierMaterializer.materialize(composer, rootModifier);
            // Every layout node in this code follows the same order: start a reusable node, create
            // it when inserting or reuse the existing one, set the measure policy, the composition
            // locals, the key hash and the modifier, and later close it with end(true).
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, rootPolicy);
            NodeUpdater.set(setLocals, composer, rootLocals);
            OutlinedComposeSteps.setKeyHash(rootKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, rootMaterialized);
            // dirty << 15 & 0x380000 moves GuideScreen's formatter field (bits 4-6) into
            // TimeRuler's formatter field at bits 19-21; TimeRuler's other fields stay zero, so it
            // compares those itself.
            TimeRuler(state.windowStart, windowEnd, state.now, timelineStart, timelineWidth, rulerHeight, formatter,
                    fontScale, composer, dirty << 15 & 0x380000);
            // The rows span the guide minus one inset and each row box starts at x =
            // horizontalInset.
            float rowsWidth = guideWidth - GuideDimens.horizontalInset;
            Combinable rowsModifier = CursorUtils.testTag(fillMaxSize, "guide.rows");
            // stateBits == 4 means the state parameter compared as changed; the semantics object
            // built from the state is rebuilt only then.
            int stateBits = dirty & 0xe;
            int stateChanged = stateBits == 4 ? 1 : 0;
            Object rowsSemanticsSlot = composer.rememberedValue();
            if (stateChanged != 0 || rowsSemanticsSlot == empty) {
                rowsSemanticsSlot = new GuideStateSemantics(state, (byte) 5);
                composer.updateRememberedValue(rowsSemanticsSlot);
            }
            Combinable rowsSemantics = SemanticsModifiers.semantics(rowsModifier, false, (Invokable) rowsSemanticsSlot);
            MeasurePolicy rowsPolicy = BoxLayouts.measurePolicy(topStart, false);
            int rowsKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rowsLocals = composer.getCurrentCompositionLocalMap();
            Combinable rowsMaterialized = ModifierMaterializer.materialize(composer, rowsSemantics);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, rowsPolicy);
            NodeUpdater.set(setLocals, composer, rowsLocals);
            OutlinedComposeSteps.setKeyHash(rowsKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, rowsMaterialized);
            composer.startReplaceGroup(-592591949);
            int row = 0;
            IdentityModifier companion;
            // Emits at most visibleRows rows and stops early when the channel list runs out.
            // companion is assigned before each check, so it is already set when the loop exits
            // and the fallback modifier uses it.
            while (true) {
                companion = IdentityModifier.INSTANCE;
                if (row >= visibleRows) {
                    break;
                }
                int channelIndex = firstRow + row;
                if (channelIndex < 0 || channelIndex >= channels.size()) {
                    break;
                }
                GuideChannel channel = (GuideChannel) channels.get(channelIndex);
                boolean selected;
                if (channelIndex == currentIndex) {
                    selected = true;
                } else {
                    selected = false;
                }
                // Visible row r sits at y = rowsTop + r × rowPitch, so row 2 is two pitches below
                // rowsTop. The tag uses the visible position r, not the channel index.
                Combinable rowModifier = CursorUtils.testTag(SizeModifiers.size(OffsetModifiers.offset(companion, GuideDimens.horizontalInset, row * rowPitch + rowsTop),
                        rowsWidth, rowHeight), "guide.row." + row);
                boolean indexChanged = composer.changed(channelIndex);
                Object rowSemanticsSlot = composer.rememberedValue();
                if (indexChanged || rowSemanticsSlot == empty) {
                    // The row semantics carry the channel index and are rebuilt whenever the index
                    // shown in this position changes, as happens when the window scrolls.
                    rowSemanticsSlot = new RowIndexSemantics(channelIndex, (byte) 0);
                    composer.updateRememberedValue(rowSemanticsSlot);
                }
                Combinable rowSemantics = SemanticsModifiers.semantics(rowModifier, false, (Invokable) rowSemanticsSlot);
                MeasurePolicy rowPolicy = BoxLayouts.measurePolicy(topStart, false);
                int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Combinable rowMaterialized = ModifierMaterializer.materialize(composer, rowSemantics);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, rowPolicy);
                NodeUpdater.set(setLocals, composer, rowLocals);
                OutlinedComposeSteps.setKeyHash(rowKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, rowMaterialized);
                // A null channel still gets its row box, with an empty group inside.
                if (channel != null) {
                    composer.startReplaceGroup(-1322426453);
                    Instant rowNow = state.now;
                    Instant rowStart = state.windowStart;
                    boolean focusedRow = selected && (Boolean) focusedFlag.getValue();
                    boolean speakName;
                    Instant rowFocusStart;
                    String rowDescription;
                    Instant rowFocusEnd;
                    // Only the selected row receives the focus span, the spoken description and
                    // the state's speakChannelName choice; every other row gets nulls and
                    // speakName true.
                    if (selected) {
                        speakName = state.speakChannelName;
                        rowFocusStart = focusStart;
                        rowDescription = description;
                        rowFocusEnd = focusEnd;
                    } else {
                        speakName = true;
                        rowFocusStart = null;
                        rowFocusEnd = null;
                        rowDescription = null;
                    }
                    // shifted & 0x1c00 moves formatter (bits 4-6) into ProgramBlock's formatter
                    // field at bits 10-12 of changed1, and shifted & 0xe000 moves focusRequester
                    // (bits 7-9) into bits 13-15. The 0x30000 bits fill the onClick field, so
                    // ProgramBlock does not compare the remembered onCellClick.
                    int shifted = dirty << 6;
                    ProgramBlock(channel, rowNow, rowStart, selected, focusedRow, rowFocusStart, rowFocusEnd, speakName,
                            rowDescription, nameWidth, timelineWidth, rowHeight, fontScale, formatter, focusRequester,
                            onCellClick, composer, 0, shifted & 0x1c00 | 0x30000 | shifted & 0xe000);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-1321336679);
                    composer.end(false);
                }
                composer.end(true);
                row++;
            }
            // Ends the group around the row loop, then closes the rows box.
            composer.end(false);
            composer.end(true);
            // When no focus target exists, a zero-size focusable box carrying fallbackFocus is
            // emitted, so that requester has a node to attach to.
            if (focusTarget == null) {
                composer.startReplaceGroup(-1660579562);
                Combinable fallbackModifier = FocusModifiers.withRequester(SizeModifiers.size(companion, 0.0F), fallbackFocus);
                Object fallbackSemanticsSlot = composer.rememberedValue();
                if (fallbackSemanticsSlot == empty) {
                    fallbackSemanticsSlot = new PlainSemantics((byte) 3);
                    composer.updateRememberedValue(fallbackSemanticsSlot);
                }
                BoxLayouts.box(Focusables.focusable(SemanticsModifiers.semantics(fallbackModifier, false, (Invokable) fallbackSemanticsSlot), false, null, 3), composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1660347961);
                composer.end(false);
            }
            // Closes the root box opened before the ruler.
            composer.end(true);
            Integer requestKey = focusRequestId;
            boolean stateKeyChanged;
            boolean focusKeyFlag;
            // focusKeyFlag is true on both branches, so the second effect's focusRequester test
            // below reduces to whether focusRequester compared as changed.
            if (stateBits == 4) {
                stateKeyChanged = true;
                focusKeyFlag = true;
            } else {
                stateKeyChanged = false;
                focusKeyFlag = true;
            }
            // The first effect object is rebuilt when the state, the active flag, hasFocus, the
            // target or focusRequester (focusRequesterBits == 256) changed. It is launched with
            // localFlag and the state version as keys.
            boolean effectChanged = stateKeyChanged | composer.changed(active) | composer.changed(hasFocus)
                    | composer.changed(focusTarget);
            int focusRequesterBits = dirty & 0x380;
            boolean effectKeysChanged = effectChanged | focusRequesterBits == 256;
            Object effectSlot = composer.rememberedValue();
            boolean effectHasFocus;
            // On reuse, effectHasFocus still takes the current hasFocus, so the second effect's
            // key check sees the current value.
            if (!effectKeysChanged && effectSlot != empty) {
                effectHasFocus = hasFocus;
            } else {
                GuideFocusEffect focusEffect = new GuideFocusEffect(state, active, effectHasFocus = hasFocus, listState,
                        pendingState, focusTarget, focusRequester, fallbackFocus, null);
                composer.updateRememberedValue(focusEffect);
                effectSlot = focusEffect;
            }
            EffectsAndCollections.LaunchedEffect(localFlag, requestKey, (SuspendFunction2) effectSlot, composer);
            Integer currentKey = currentIndex;
            // The second effect is rebuilt from the active flag, the focus flag, the target and
            // both requesters, and is launched with the current index, focusStart and the target
            // as keys.
            boolean targetEffectChanged = composer.changed(active) | composer.changed(effectHasFocus) | composer.changed(focusTarget)
                    | (focusRequesterBits != 256 ? false : focusKeyFlag);
            Object targetEffectSlot = composer.rememberedValue();
            if (targetEffectChanged || targetEffectSlot == empty) {
                targetEffectSlot = new FocusTargetEffect(active, effectHasFocus, focusTarget, focusRequester,
                        fallbackFocus, null);
                composer.updateRememberedValue(targetEffectSlot);
            }
            EffectsAndCollections.LaunchedEffect(currentKey, focusStart, focusTarget, (SuspendFunction2) targetEffectSlot, composer);
            // A run hands the identity modifier to the restart lambda; a skipped run hands back
            // the caller's modifier.
            usedModifier = companion;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        // When a restart scope exists, it stores a lambda that calls GuideScreen again with the
        // same arguments and the original changed bits.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.d = new CallWithDefaults(state, formatter, focusRequester, onClick, usedModifier, changed);
        }
    }

    /**
     * Composes one channel row: an optional observer side effect, the channel name fitted to
     * nameWidth, and a clipped strip timelineWidth wide that holds either one NoEpgCell or one
     * ProgramCell per segment. The fields of changed are channel 1-3, now 4-6, windowStart 7-9,
     * selected 10-12, focused 13-15, focusStart 16-18, focusEnd 19-21, speakName 22-24,
     * description 25-27 and nameWidth 28-30, and all ten are re-compared here whatever the caller
     * passed. changed1 holds timelineWidth, rowHeight, fontScale, formatter, focusRequester and
     * onClick in that order, and only these honour the caller's bits.
     */
    public static final void ProgramBlock(GuideChannel channel, Instant now, Instant windowStart, boolean selected,
            boolean focused, Instant focusStart, Instant focusEnd, boolean speakName, String description,
            float nameWidth, float timelineWidth, float rowHeight, float fontScale, SpokenGuideFormatter formatter,
            Deferred2 focusRequester, Supplier2 onClick, Composer composer, int changed, int changed1) {
        String name = channel.name;
        composer.startRestartGroup(-262712708);
        int channelBits = changed | (composer.changed(channel) ? 4 : 2);
        boolean nowDiffers = composer.changedInstance(now);
        int rowHeightSame = 16;
        int nowBits = channelBits | (nowDiffers ? 32 : 16);
        boolean startDiffers = composer.changedInstance(windowStart);
        int fontScaleSame = 128;
        int startBits = nowBits | (startDiffers ? 256 : 128);
        boolean selectedDiffers = composer.changed(selected);
        int formatterSame = 1024;
        int selectedBits = startBits | (selectedDiffers ? 2048 : 1024);
        boolean focusedDiffers = composer.changed(focused);
        int focusRequesterSame = 8192;
        int focusedBitsAll = selectedBits | (focusedDiffers ? 16384 : 8192);
        boolean focusStartDiffers = composer.changedInstance(focusStart);
        int onClickSame = 65536;
        int dirty = focusedBitsAll | (focusStartDiffers ? 131072 : 65536)
                | (composer.changedInstance(focusEnd) ? 1048576 : 524288) | (composer.changed(speakName) ? 8388608 : 4194304)
                | (composer.changed(description) ? 67108864 : 33554432) | (composer.changed(nameWidth) ? 536870912 : 268435456);
        int extraBits;
        if ((changed1 & 6) == 0) {
            extraBits = changed1 | (composer.changed(timelineWidth) ? 4 : 2);
        } else {
            extraBits = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            extraBits |= composer.changed(rowHeight) ? 32 : rowHeightSame;
        }
        if ((changed1 & 0x180) == 0) {
            extraBits |= composer.changed(fontScale) ? 256 : fontScaleSame;
        }
        if ((changed1 & 0xc00) == 0) {
            extraBits |= composer.changed(formatter) ? 2048 : formatterSame;
        }
        if ((changed1 & 0x6000) == 0) {
            extraBits |= composer.changed(focusRequester) ? 16384 : focusRequesterSame;
        }
        int dirtyExtra = (changed1 & 0x30000) == 0 ? extraBits | (composer.changedInstance(onClick) ? 131072 : onClickSame)
                : extraBits;
        // The body is skipped only when both words read fully unchanged: the ten fields of dirty
        // give 0x12492492 under mask 0x12492493, and the six fields of dirtyExtra give 0x12492
        // (74898) under mask 0x12493.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (0x12493 & dirtyExtra) != 74898)) {
            Invokable rowObserver = (Invokable) composer.consume(GuideTimelineKt.LocalRowObserver);
            Object empty = ComposerConstants.EMPTY;
            if (rowObserver == null) {
                composer.startReplaceGroup(-1043388045);
            } else {
                composer.startReplaceGroup(-1043388044);
                // The observer call is rebuilt when the observer changes or the channel compared
                // as changed ((dirty & 0xe) == 4).
                boolean observerChanged = composer.changed(rowObserver) | (dirty & 0xe) == 4;
                Object callSlot = composer.rememberedValue();
                if (observerChanged || callSlot == empty) {
                    callSlot = new RowObserverCall(rowObserver, channel, (byte) 22);
                    composer.updateRememberedValue(callSlot);
                }
                EffectsAndCollections.SideEffect((Supplier2) callSlot, composer);
            }
            composer.end(false);
            Density density = (Density) composer.consume(CompositionLocals.LocalDensity);
            TextMeasurer textMeasurer = CardTexts.rememberMeasurer(composer);
            // The cut mark string resource goes in front of any shortened name.
            String cutMark = ResourcesKt.stringResource(R.string.name_cut_mark, composer);
            // The fitted name is recomputed when the name, nameWidth (bits 28-30 reading changed),
            // the font scale, the density, the measurer or the cut mark changes.
            boolean nameChanged = composer.changed(name) | (dirty & 0x70000000) == 536870912;
            int fontBits = dirtyExtra & 0x380;
            boolean fitChanged = nameChanged | fontBits == 256 | composer.changed(density) | composer.changed(textMeasurer)
                    | composer.changed(cutMark);
            Object nameSlot = composer.rememberedValue();
            if (fitChanged || nameSlot == empty) {
                float maxWidthPx = DensityUnits.toPx(density, nameWidth);
                // binary search for the longest name ending, prefixed by the cut mark, that fits the column
                if (name.length() != 0 && !fitsWidth(textMeasurer, density, maxWidthPx, name)) {
                    // Searches ending lengths from 1 to length - 1. For a 20-character name,
                    // length 10 fits, so low becomes 11 and high goes back to 19; length 15 fails,
                    // so high becomes 14; the search then narrows between 11 and 14, and best
                    // keeps the last candidate that fit. If no length fits, best stays the bare
                    // cut mark.
                    int high = name.length() - 1;
                    int low = 1;
                    String best = cutMark;
                    while (low <= high) {
                        int savedHigh = high;
                        high = (low + high) / 2;
                        if (high < 0) {
                            Preconditions3.require(OutlinedComposeSteps.concat(high, "Requested character count ", " is less than zero."));
                            return;
                        }
                        int length = name.length();
                        // substring(length - min(high, length)) takes the last high characters;
                        // the result of k19.x0 on them is appended after the cut mark.
                        String candidate = StringUtil.concat(cutMark,
                                k19.x0(name.substring(length - (high > length ? length : high))).toString());
                        if (fitsWidth(textMeasurer, density, maxWidthPx, candidate)) {
                            high++;
                            best = candidate;
                            low = high;
                            high = savedHigh;
                            continue;
                        }
                        high--;
                    }
                    name = best;
                }
                // Stores the shortened name, or the original one when it is empty or already fits.
                composer.updateRememberedValue(name);
                nameSlot = name;
            }
            String displayName = (String) nameSlot;
            IdentityModifier companion = IdentityModifier.INSTANCE;
            // The name box is nameWidth by rowHeight, tagged with the channel key, with its
            // content centred vertically at the start.
            Combinable nameModifier = SizeModifiers.size(companion, nameWidth, rowHeight);
            String channelId = channel.key;
            Combinable taggedName = CursorUtils.testTag(nameModifier, "guide.name.".concat(channelId));
            int focusedBits = dirty & 0xe000;
            // NameSemantics is rebuilt only when the focused flag compared as changed (bits 13-15
            // reading 4).
            int focusedChanged = focusedBits == 16384 ? 1 : 0;
            Object nameSemanticsSlot = composer.rememberedValue();
            if (focusedChanged != 0 || nameSemanticsSlot == empty) {
                nameSemanticsSlot = new NameSemantics((byte) 2, focused);
                composer.updateRememberedValue(nameSemanticsSlot);
            }
            Combinable nameSemantics = SemanticsModifiers.semantics(taggedName, false, (Invokable) nameSemanticsSlot);
            MeasurePolicy namePolicy = BoxLayouts.measurePolicy(LayoutConstants.CENTER_START, false);
            int nameKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap nameLocals = composer.getCurrentCompositionLocalMap();
            Combinable nameMaterialized = ModifierMaterializer.materialize(composer, nameSemantics);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2<ComposeUiNode, Object, Unit> setPolicy = LayoutConstants.SET_MEASURE_POLICY;
            NodeUpdater.set(setPolicy, composer, namePolicy);
            Function2<ComposeUiNode, Object, Unit> setLocals = LayoutConstants.SET_LOCALS;
            NodeUpdater.set(setLocals, composer, nameLocals);
            Integer keyHash = nameKeyHash;
            Function2<ComposeUiNode, Object, Unit> setKeyHash = LayoutConstants.SET_KEY_HASH;
            NodeUpdater.set(setKeyHash, composer, keyHash);
            NodeUpdater.reconcile(composer);
            Function2<ComposeUiNode, Object, Unit> setModifier = LayoutConstants.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, nameMaterialized);
            AppTextStyle nameStyle = GuideTypography.channelName;
            // A focused row shows its name in the primary text colour, other rows in the secondary
            // one.
            long nameColor = focused ? GuideColors.textPrimary : GuideColors.textSecondary;
            Object textSemanticsSlot = composer.rememberedValue();
            if (textSemanticsSlot == empty) {
                textSemanticsSlot = new TextSemantics((byte) 23);
                composer.updateRememberedValue(textSemanticsSlot);
            }
            AppText.text(displayName, nameStyle, nameColor, SemanticsModifiers.semantics(companion, false, (Invokable) textSemanticsSlot), 1, 0, null,
                    composer, 24576, 96);
            composer.end(true);
            // The strip starts 12 dp right of the name column, matching the 12 dp in GuideScreen's
            // timelineStart, and clips any cell that runs past timelineWidth.
            Combinable programsModifier = BackgroundAndClip.clipToBounds(SizeModifiers.size(OffsetModifiers.offset(companion, nameWidth + 12.0F, 0.0F, 2), timelineWidth, rowHeight));
            MeasurePolicy programsPolicy = BoxLayouts.measurePolicy(LayoutConstants.TOP_START, false);
            int programsKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap programsLocals = composer.getCurrentCompositionLocalMap();
            Combinable programsMaterialized = ModifierMaterializer.materialize(composer, programsModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, programsPolicy);
            NodeUpdater.set(setLocals, composer, programsLocals);
            OutlinedComposeSteps.setKeyHash(programsKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, programsMaterialized);
            // The layout is rebuilt when the channel ((dirty & 0xe) == 4), now, windowStart or
            // fontScale changes; GuideScreen builds its focus target with the same
            // GuideRowLayout.of call, so both see the same segments.
            boolean layoutChanged = (dirty & 0xe) == 4 | composer.changed(now) | composer.changed(windowStart) | fontBits == 256;
            Object layoutSlot = composer.rememberedValue();
            if (layoutChanged || layoutSlot == empty) {
                layoutSlot = GuideRowLayout.of(channel, now, windowStart, fontScale);
                composer.updateRememberedValue(layoutSlot);
            }
            RowLayout layout = (RowLayout) layoutSlot;
            // A null layout leaves the strip empty.
            if (layout == null) {
                composer.startReplaceGroup(-1234804253);
                composer.end(false);
            } else if (layout.equals(NoEpgRow.INSTANCE)) {
                composer.startReplaceGroup(-1234802148);
                String rowChannelId = channel.key;
                String rowChannelName = channel.name;
                // Each argument's 3-bit field is moved from its ProgramBlock position to
                // NoEpgCell's: timelineWidth at bits 1-3 of dirtyExtra shifts by 21 to width at
                // bits 22-24, and formatter at bits 10-12 shifts by 18 to bits 28-30;
                // focusRequester and onClick shift down by 12 into changed1. channelId and
                // channelName get no field, so NoEpgCell compares them.
                int shiftedRight = dirty >> 6;
                int shiftedLeft = dirtyExtra << 21;
                NoEpgCell(rowChannelId, rowChannelName, now, selected, focused, speakName, description, timelineWidth,
                        rowHeight, formatter, focusRequester, onClick, composer,
                        dirty << 3 & 0x380 | dirty & 0x1c00 | focusedBits | 0x70000 & shiftedRight
                                | shiftedRight & 0x380000 | 0x1c00000 & shiftedLeft | shiftedLeft & 0xe000000
                                | dirtyExtra << 18 & 0x70000000,
                        dirtyExtra >> 12 & 0x7e);
                composer.end(false);
            } else {
                if (!(layout instanceof ProgramRow)) {
                    // Any layout that is neither NoEpgRow nor ProgramRow throws here.
                    throw UnreachableBranch.unexpectedLayout(-1234801712, composer, false);
                }
                composer.startReplaceGroup(376496154);
                ProgramRow programRow = (ProgramRow) layout;
                // The focus lookup reruns when selected (bits 10-12 reading 4), the row, the focus
                // span or now changes; an unselected row, or a null focusEnd, stores null.
                boolean focusChanged = (dirty & 0x1c00) == 2048 | composer.changed(programRow) | composer.changed(focusStart)
                        | composer.changed(focusEnd) | composer.changed(now);
                Object focusSlot = composer.rememberedValue();
                if (focusChanged || focusSlot == empty) {
                    if (selected && focusEnd != null) {
                        focusSlot = GuideRowLayout.focusedCell(programRow, focusStart, focusEnd, now);
                    } else {
                        focusSlot = null;
                    }
                    composer.updateRememberedValue(focusSlot);
                }
                Cell2 focusedProgram = (Cell2) focusSlot;
                // The cell layouts are rebuilt when the row, timelineWidth ((dirtyExtra & 0xe) ==
                // 4), fontScale or the formatter changes.
                boolean cellsChanged = composer.changed(programRow) | (dirtyExtra & 0xe) == 4 | fontBits == 256
                        | (dirtyExtra & 0x1c00) == 2048;
                Object cellsSlot = composer.rememberedValue();
                if (cellsChanged || cellsSlot == empty) {
                    // Both thresholds grow with font scales above 1 and never shrink below their
                    // base: at 1.2 they are 1.2 times minWidthForTime and minWidthForTitle, at 0.9
                    // they stay at the base values.
                    float timeThreshold = GuideDimens.minWidthForTime * (fontScale < 1.0F ? 1.0F : fontScale);
                    float titleThreshold = GuideDimens.minWidthForTitle * (!(fontScale < 1.0F) ? fontScale : 1.0F);
                    ArrayList segments = programRow.segments;
                    int capacity = CollectionUtils.collectionSizeOrDefault(segments, 10);
                    ArrayList<GuideCellLayout> cells = new ArrayList<>(capacity);
                    for (ProgramSegment segment : (ArrayList<ProgramSegment>) segments) {
                        float offset = segment.offset;
                        TitleDisplayMode content = segment.content;
                        boolean reachesEnd = segment.reachesEnd;
                        BoxedDp cellWidth;
                        // A segment that reaches the window end takes the rest of the timeline
                        // from its offset, so timelineWidth 600 with offset 450 gives 150 dp; in
                        // both branches the width is raised to at least minCellWidth.
                        if (reachesEnd) {
                            BoxedDp rawWidth = new BoxedDp(timelineWidth - offset);
                            float minWidth = GuideDimens.minCellWidth;
                            cellWidth = ClampsAndEffects.maxOf(rawWidth, new BoxedDp(minWidth));
                        } else {
                            float segmentWidth = segment.width;
                            BoxedDp rawWidth = new BoxedDp(segmentWidth);
                            float minWidth = GuideDimens.minCellWidth;
                            cellWidth = ClampsAndEffects.maxOf(rawWidth, new BoxedDp(minWidth));
                        }
                        float width = cellWidth.value;
                        boolean showTime;
                        // A cell that reaches the end decides time and title by its own width
                        // against the thresholds; any other cell follows its TitleDisplayMode,
                        // where only START_TIME_AND_TITLE shows the time and FILL_ONLY hides the
                        // title.
                        if (reachesEnd ? BoxedDp.compare(width, timeThreshold) >= 0
                                : content == TitleDisplayMode.START_TIME_AND_TITLE) {
                            showTime = true;
                        } else {
                            showTime = false;
                        }
                        boolean showTitle = reachesEnd ? BoxedDp.compare(width, titleThreshold) >= 0
                                : content != TitleDisplayMode.FILL_ONLY;
                        String timeText;
                        // The start time is formatted only for cells that will show it, so
                        // timeText is null otherwise.
                        if (showTime) {
                            Instant startTime = segment.program.programme.start;
                            timeText = formatter.timeFormatter.format(startTime);
                        } else {
                            timeText = null;
                        }
                        cells.add(new GuideCellLayout(segment, offset, width, showTime, showTitle, timeText));
                    }
                    composer.updateRememberedValue(cells);
                    cellsSlot = cells;
                }
                for (GuideCellLayout cell : (List<GuideCellLayout>) cellsSlot) {
                    boolean targeted;
                    // A cell is targeted only in the selected row and only when its program equals
                    // the focused programme.
                    if (selected && focusedProgram != null && cell.visibleCell.program.equals(focusedProgram)) {
                        targeted = true;
                    } else {
                        targeted = false;
                    }
                    boolean targetedFocused = targeted && focused;
                    // A targeted cell gets the row's speakName, and the description as hint when
                    // the programme is playable; other cells get speakName true and no hint. For
                    // the bits, now moves from bits 4-6 to ProgramCell's bits 10-12, rowHeight and
                    // formatter move to bits 25-27 and 28-30, and focusRequester and onClick move
                    // into changed1; the other arguments are compared inside ProgramCell.
                    ProgramCell(channel.key, channel.name, cell, now, targeted, targetedFocused,
                            targeted ? speakName : true,
                            targeted && cell.visibleCell.program.isPlayable() ? description : null, rowHeight, formatter,
                            focusRequester, onClick, composer,
                            dirty << 6 & 0x1c00 | dirtyExtra << 21 & 0xe000000 | dirtyExtra << 18 & 0x70000000,
                            dirtyExtra >> 12 & 0x7e);
                }
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // When a restart scope exists, it stores a lambda that reruns ProgramBlock with the
            // same arguments and both change words.
            scope.d = new OptionsContent(channel, now, windowStart, selected, focused, focusStart, focusEnd,
                    speakName, description, nameWidth, timelineWidth, rowHeight, fontScale, formatter, focusRequester,
                    onClick, changed, changed1);
        }
    }

    /**
     * Composes the ruler as a box at x = left, y = rulerTop, width by height, holding half-hour
     * tick labels and a pill with the current time, plus a stem at now placed under the ruler.
     * Positions are 3.15 dp per minute after windowStart. The fields of changed are windowStart
     * 1-3, windowEnd 4-6, now 7-9, left 10-12, width 13-15, height 16-18, formatter 19-21 and
     * fontScale 22-24.
     */
    public static final void TimeRuler(Instant windowStart, Instant windowEnd, Instant now, float left, float width,
            float height, SpokenGuideFormatter formatter, float fontScale, Composer composer, int changed) {
        Function2<ComposeUiNode, Object, Unit> setModifier = LayoutConstants.SET_MODIFIER;
        Function2<ComposeUiNode, Object, Unit> setKeyHash = LayoutConstants.SET_KEY_HASH;
        Function2<ComposeUiNode, Object, Unit> setLocals = LayoutConstants.SET_LOCALS;
        Function2<ComposeUiNode, Object, Unit> setPolicy = LayoutConstants.SET_MEASURE_POLICY;
        composer.startRestartGroup(1347196636);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(windowStart) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(windowEnd) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(now) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(left) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(width) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changed(height) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(formatter) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(fontScale) ? 8388608 : 4194304;
        }
        // The body is skipped only when all eight fields read unchanged: 0x492493 keeps bit 0 and
        // each field's low bit, and 4793490 is that pattern with bit 0 clear.
        if (composer.shouldExecute(dirty & 1, (0x492493 & dirty) != 4793490)) {
            Supplier2 rulerObserver = (Supplier2) composer.consume(GuideTimelineKt.LocalRulerObserver);
            Object empty = ComposerConstants.EMPTY;
            if (rulerObserver == null) {
                composer.startReplaceGroup(-2134164706);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-2134164705);
                boolean observerChanged = composer.changed(rulerObserver);
                Object callSlot = composer.rememberedValue();
                if (observerChanged || callSlot == empty) {
                    callSlot = new RulerObserverCall(rulerObserver, (byte) 1);
                    composer.updateRememberedValue(callSlot);
                }
                EffectsAndCollections.SideEffect((Supplier2) callSlot, composer);
                composer.end(false);
            }
            Density density = (Density) composer.consume(CompositionLocals.LocalDensity);
            TextMeasurer textMeasurer = CardTexts.rememberMeasurer(composer);
            boolean windowChanged = composer.changed(now) | composer.changed(windowStart) | composer.changed(windowEnd);
            Object nowSlot = composer.rememberedValue();
            if (windowChanged || nowSlot == empty) {
                // A now outside windowStart to windowEnd, both ends included, gives no offset,
                // which hides both the pill and the stem. Example: 45 minutes after the start
                // gives 45 × 3.15 = 141.75 dp; getSeconds drops any fraction of a second.
                if (!now.isBefore(windowStart) && !now.isAfter(windowEnd)) {
                    // 3.15 dp per minute of programme time
                    float nowX = Duration.between(windowStart, now).getSeconds() / 60.0F * 3.15F;
                    nowSlot = new BoxedDp(nowX);
                } else {
                    nowSlot = null;
                }
                composer.updateRememberedValue(nowSlot);
            }
            BoxedDp nowOffset = (BoxedDp) nowSlot;
            boolean nowKeyChanged = composer.changed(now);
            int formatterBits = dirty & 0x380000;
            // The label is recomputed when now changes or the formatter compared as changed (bits
            // 19-21 reading 4).
            boolean labelChanged = nowKeyChanged | formatterBits == 1048576;
            Object labelSlot = composer.rememberedValue();
            if (labelChanged || labelSlot == empty) {
                labelSlot = formatter.formatTime(now);
                composer.updateRememberedValue(labelSlot);
            }
            String nowLabel = (String) labelSlot;
            // scaleBits == 8388608 means fontScale compared as changed.
            int scaleBits = dirty & 0x1c00000;
            int scaleChanged = scaleBits == 8388608 ? 1 : 0;
            Object paddingSlot = composer.rememberedValue();
            if (scaleChanged != 0 || paddingSlot == empty) {
                float basePadding = GuideDimens.nowPillPadding;
                // Padding grows with font scales above 1 and stays at its base below 1; scale 1.3
                // gives 1.3 times nowPillPadding.
                float scale = !(fontScale < 1.0F) ? fontScale : 1.0F;
                BoxedDp paddingValue = new BoxedDp(basePadding * scale);
                composer.updateRememberedValue(paddingValue);
                paddingSlot = paddingValue;
            }
            float pillPadding = ((BoxedDp) paddingSlot).value;
            boolean pillChanged = composer.changed(nowLabel) | composer.changed(pillPadding) | scaleBits == 8388608
                    | composer.changed(density) | composer.changed(textMeasurer);
            Object pillSlot = composer.rememberedValue();
            if (pillChanged || pillSlot == empty) {
                // The pill width is the padding on both sides plus the label width; the measured
                // size keeps the width in its upper 32 bits, which is converted from pixels to dp.
                float pillValue = pillPadding * 2.0F + DensityUnits.toDp(density, (int) (PlainTextMeasure.measure(textMeasurer, nowLabel,
                        GuideTimelineKt.nowPillStyle.textStyle, density, 868).packed >> 32));
                pillSlot = new BoxedDp(pillValue);
                composer.updateRememberedValue(pillSlot);
            }
            float pillWidth = ((BoxedDp) pillSlot).value;
            boolean ticksChanged = composer.changed(windowStart) | composer.changed(windowEnd) | formatterBits == 1048576
                    | scaleBits == 8388608 | composer.changed(density) | composer.changed(textMeasurer);
            Object ticksSlot = composer.rememberedValue();
            AppTextStyle halfHourStyle = GuideTimelineKt.rulerHalfHourStyle;
            AppTextStyle hourStyle = GuideTimelineKt.rulerHourStyle;
            if (ticksChanged || ticksSlot == empty) {
                // a tick every half hour from the first boundary at or after the window start
                long tickSeconds = Math.floorDiv(windowStart.getEpochSecond() + 1799L, 1800L) * 1800L;
                ArrayList<Instant> tickTimes = new ArrayList<>();
                for (; tickSeconds < windowEnd.getEpochSecond(); tickSeconds += 1800L) {
                    tickTimes.add(Instant.ofEpochSecond(tickSeconds));
                }
                ArrayList<RulerTick> ticks = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(tickTimes, 10));
                for (Instant tickTime : tickTimes) {
                    float tickOffset = Duration.between(windowStart, tickTime).getSeconds() / 60.0F * 3.15F;
                    boolean onHour;
                    // Whether a tick is on the hour is judged in formatter.zone, by its minute
                    // being 0 there.
                    if (tickTime.atZone(formatter.zone).getMinute() == 0) {
                        onHour = true;
                    } else {
                        onHour = false;
                    }
                    String label = formatter.formatTime(tickTime);
                    // Each label is measured in its own hour or half-hour style, and the overlap
                    // filter below uses that width.
                    float labelWidth = DensityUnits.toDp(density, (int) (PlainTextMeasure.measure(textMeasurer, label,
                            (onHour ? hourStyle : halfHourStyle).textStyle, density, 868).packed >> 32));
                    ticks.add(new RulerTick(tickOffset, label, labelWidth, onHour));
                }
                composer.updateRememberedValue(ticks);
                ticksSlot = ticks;
            }
            Iterable allTicks = (List) ticksSlot;
            BoxedDp pillStart;
            if (nowOffset != null) {
                // The pill is centred on now and clamped into the ruler: with width 600 and a 60
                // dp pill, now at 10 gives -20, clamped to 0, and now at 590 gives 560, clamped to
                // 540. A pill wider than the ruler gets an upper bound of 0.
                float centered = nowOffset.value - pillWidth / 2.0F;
                pillStart = ClampsAndEffects.coerceIn(new BoxedDp(centered), new BoxedDp(0.0F),
                        ClampsAndEffects.maxOf(new BoxedDp(width - pillWidth), new BoxedDp(0.0F)));
            } else {
                pillStart = null;
            }
            BoxedDp pillEnd;
            if (pillStart != null) {
                float end = pillStart.value + pillWidth;
                pillEnd = new BoxedDp(end);
            } else {
                pillEnd = null;
            }
            // The filter reruns when the ticks, the pill span or the width (bits 13-15 reading 4)
            // changes.
            boolean shownChanged = composer.changed(allTicks) | composer.changed(pillStart) | composer.changed(pillEnd)
                    | (dirty & 0xe000) == 16384;
            Object shownSlot = composer.rememberedValue();
            if (shownChanged || shownSlot == empty) {
                ArrayList<Object> shown = new ArrayList<>();
                shownSlot = shown;
                // drop ticks hidden behind the now pill or running past the ruler
                for (Object element : allTicks) {
                    RulerTick tick = (RulerTick) element;
                    float tickEnd = tick.offset + tick.width;
                    if (pillStart != null && pillEnd != null) {
                        float gap = GuideDimens.nowPillGap;
                        // A tick is dropped when its label overlaps the pill widened by nowPillGap
                        // on each side. With the pill at 200 to 260 and a gap of 8, a label at 240
                        // with width 40 is dropped, while a label at 270 is kept because 270 is
                        // not below 268.
                        if (BoxedDp.compare(tickEnd + gap, pillStart.value) > 0 && BoxedDp.compare(tick.offset, pillEnd.value + gap) < 0) {
                            continue;
                        }
                    }
                    // A label must also end within the ruler: one starting at 580 with width 40
                    // ends at 620 and is dropped when the width is 600.
                    if (BoxedDp.compare(tickEnd, width) <= 0) {
                        shown.add(element);
                    }
                }
                composer.updateRememberedValue(shownSlot);
            }
            List shownTicks = (List) shownSlot;
            float rulerTop = GuideDimens.rulerTop;
            IdentityModifier companion = IdentityModifier.INSTANCE;
            // The ruler box sits inside the root box at (left, rulerTop) with the ruler's height.
            Combinable rulerModifier = CursorUtils.testTag(SizeModifiers.size(OffsetModifiers.offset(companion, left, rulerTop), width, height), "guide.ruler");
            Object rulerSemanticsSlot = composer.rememberedValue();
            if (rulerSemanticsSlot == empty) {
                rulerSemanticsSlot = new TextSemantics((byte) 24);
                composer.updateRememberedValue(rulerSemanticsSlot);
            }
            Combinable rulerSemantics = SemanticsModifiers.semantics(rulerModifier, false, (Invokable) rulerSemanticsSlot);
            MeasurePolicy rulerPolicy = BoxLayouts.measurePolicy(LayoutConstants.TOP_START, false);
            int rulerKeyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap rulerLocals = composer.getCurrentCompositionLocalMap();
            Combinable rulerMaterialized = ModifierMaterializer.materialize(composer, rulerSemantics);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setPolicy, composer, rulerPolicy);
            NodeUpdater.set(setLocals, composer, rulerLocals);
            OutlinedComposeSteps.setKeyHash(rulerKeyHash, composer, setKeyHash, composer);
            NodeUpdater.set(setModifier, composer, rulerMaterialized);
            composer.startReplaceGroup(901577923);
            // Hour ticks use the primary colour and semibold style, half-hour ticks the secondary
            // colour. Each tick is a full-height box at its offset with the label centred
            // vertically at its start.
            for (RulerTick tick : (List<RulerTick>) shownTicks) {
                long labelColor;
                AppTextStyle labelStyle;
                if (tick.onHour) {
                    labelColor = GuideColors.textPrimary;
                    labelStyle = hourStyle;
                } else {
                    labelColor = GuideColors.textSecondary;
                    labelStyle = halfHourStyle;
                }
                Combinable tickModifier = OffsetModifiers.offset(companion, tick.offset, 0.0F, 2).d(LayoutSizeModifiers.FILL_MAX_HEIGHT);
                Object tickSemanticsSlot = composer.rememberedValue();
                if (tickSemanticsSlot == empty) {
                    tickSemanticsSlot = new TextSemantics((byte) 25);
                    composer.updateRememberedValue(tickSemanticsSlot);
                }
                Combinable tickSemantics = SemanticsModifiers.semantics(tickModifier, false, (Invokable) tickSemanticsSlot);
                MeasurePolicy tickPolicy = BoxLayouts.measurePolicy(LayoutConstants.CENTER_START, false);
                int tickKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap tickLocals = composer.getCurrentCompositionLocalMap();
                Combinable tickMaterialized = ModifierMaterializer.materialize(composer, tickSemantics);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, tickPolicy);
                NodeUpdater.set(setLocals, composer, tickLocals);
                OutlinedComposeSteps.setKeyHash(tickKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, tickMaterialized);
                String label = tick.label;
                Object labelSemanticsSlot = composer.rememberedValue();
                if (labelSemanticsSlot == empty) {
                    labelSemanticsSlot = new TextSemantics((byte) 26);
                    composer.updateRememberedValue(labelSemanticsSlot);
                }
                AppText.text(label, labelStyle, labelColor, SemanticsModifiers.semantics(companion, false, (Invokable) labelSemanticsSlot), 1, 0, null,
                        composer, 24576, 96);
                composer.end(true);
            }
            composer.end(false);
            // The pill is emitted inside the ruler box, so pillStart is measured from left; the
            // pill takes the ruler's height and its padding is horizontal only.
            if (pillStart != null) {
                composer.startReplaceGroup(-2115077357);
                Combinable pillBox = SizeModifiers.height(OffsetModifiers.offset(companion, pillStart.value, 0.0F, 2), height);
                long pillColor = GuideColors.nowPillBackground;
                RoundedShape pillShape = PillShape.PILL;
                Combinable pillModifier = CursorUtils.testTag(PaddingUtils.padding(BorderModifiers.border(CardModifiers.background(pillBox, pillColor, pillShape), GuideBorders.NOW_PILL_BORDER_WIDTH,
                        GuideColors.nowPillBorder, pillShape), pillPadding, 0.0F, 2), "guide.nowPill");
                Object pillSemanticsSlot = composer.rememberedValue();
                if (pillSemanticsSlot == empty) {
                    pillSemanticsSlot = new TextSemantics((byte) 27);
                    composer.updateRememberedValue(pillSemanticsSlot);
                }
                Combinable pillSemantics = SemanticsModifiers.semantics(pillModifier, false, (Invokable) pillSemanticsSlot);
                MeasurePolicy pillPolicy = BoxLayouts.measurePolicy(LayoutConstants.CENTER, false);
                int pillKeyHash = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap pillLocals = composer.getCurrentCompositionLocalMap();
                Combinable pillMaterialized = ModifierMaterializer.materialize(composer, pillSemantics);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setPolicy, composer, pillPolicy);
                NodeUpdater.set(setLocals, composer, pillLocals);
                OutlinedComposeSteps.setKeyHash(pillKeyHash, composer, setKeyHash, composer);
                NodeUpdater.set(setModifier, composer, pillMaterialized);
                long pillTextColor = GuideColors.textPrimary;
                Object pillTextSemanticsSlot = composer.rememberedValue();
                if (pillTextSemanticsSlot == empty) {
                    pillTextSemanticsSlot = new TextSemantics((byte) 28);
                    composer.updateRememberedValue(pillTextSemanticsSlot);
                }
                Combinable pillTextModifier = SemanticsModifiers.semantics(companion, false, (Invokable) pillTextSemanticsSlot);
                AppText.text(nowLabel, GuideTimelineKt.nowPillStyle, pillTextColor, pillTextModifier, 1, 0, null, composer,
                        24624, 96);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-2114253780);
                composer.end(false);
            }
            // Closes the ruler box; the stem below is emitted in the caller's box, so it needs the
            // absolute x of left plus the offset.
            composer.end(true);
            if (nowOffset != null) {
                composer.startReplaceGroup(-2130061297);
                // The stem is centred on now and clamped between left and left + width -
                // stemWidth. It sits at y = rulerTop + height with height nowStemHeight, the space
                // that GuideScreen's rowsTop leaves under the ruler.
                float stemCenter = left + nowOffset.value;
                float stemWidth = GuideDimens.nowStemWidth;
                Combinable stemModifier = CursorUtils.testTag(CardModifiers.background(SizeModifiers.size(OffsetModifiers.offset(companion,
                        ClampsAndEffects.coerceIn(new BoxedDp(stemCenter - stemWidth / 2.0F), new BoxedDp(left),
                                new BoxedDp(left + width - stemWidth)).value,
                        GuideDimens.rulerTop + height), stemWidth, GuideDimens.nowStemHeight), GuideColors.textPrimary,
                        CanvasShapes.RECTANGLE), "guide.nowStem");
                Object stemSemanticsSlot = composer.rememberedValue();
                if (stemSemanticsSlot == empty) {
                    stemSemanticsSlot = new TextSemantics((byte) 29);
                    composer.updateRememberedValue(stemSemanticsSlot);
                }
                BoxLayouts.box(SemanticsModifiers.semantics(stemModifier, false, (Invokable) stemSemanticsSlot), composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-2129516410);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // When a restart scope exists, it stores a lambda that reruns TimeRuler with the same
            // arguments and change bits.
            scope.d = new TimelineLambda(windowStart, windowEnd, now, left, width, height, formatter, fontScale,
                    changed);
        }
    }

    /**
     * Composes the single cell for a channel that has no programme data, width by height, with
     * spoken text built from the channel name and now. The fields of changed are channelId 1-3,
     * channelName 4-6, now 7-9, targeted 10-12, focused 13-15, speakName 16-18, hint 19-21, width
     * 22-24, height 25-27 and formatter 28-30; changed1 holds focusRequester at 1-3 and onClick at
     * 4-6.
     */
    public static final void NoEpgCell(String channelId, String channelName, Instant now, boolean targeted,
            boolean focused, boolean speakName, String hint, float width, float height,
            SpokenGuideFormatter formatter, Deferred2 focusRequester, Supplier2 onClick, Composer composer, int changed,
            int changed1) {
        composer.startRestartGroup(-1095079512);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(channelId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int onClickSame = 16;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(channelName) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(now) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(targeted) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(focused) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(speakName) ? 131072 : 65536;
        }
        String hintText;
        if ((0x180000 & changed) == 0) {
            hintText = hint;
            dirty |= composer.changed(hint) ? 1048576 : 524288;
        } else {
            hintText = hint;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(width) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(height) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(formatter) ? 536870912 : 268435456;
        }
        int dirtyExtra;
        if ((changed1 & 6) == 0) {
            dirtyExtra = changed1 | (composer.changed(focusRequester) ? 4 : 2);
        } else {
            dirtyExtra = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirtyExtra |= composer.changedInstance(onClick) ? 32 : onClickSame;
        }
        // The body is skipped only when every field of both words reads unchanged; the two fields
        // of dirtyExtra are checked with mask 0x13 against 18.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirtyExtra & 0x13) != 18)) {
            boolean includeName;
            // The channel name is left out of the spoken text only when the cell is targeted and
            // the caller asked not to speak the name.
            if (targeted && !speakName) {
                includeName = false;
            } else {
                includeName = true;
            }
            // The spoken text is rebuilt when channelName (bits 4-6 reading 4), now, includeName
            // or the formatter (bits 28-30 reading 4) changes.
            boolean spokenChanged = (dirty & 0x70) == 32 | composer.changed(now) | composer.changed(includeName)
                    | (0x70000000 & dirty) == 536870912;
            Object spokenSlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (spokenChanged || spokenSlot == empty) {
                spokenSlot = formatter.describeCell(channelName, null, now, includeName);
                composer.updateRememberedValue(spokenSlot);
            }
            String spoken = (String) spokenSlot;
            // Only a targeted cell keeps its hint.
            if (!targeted) {
                hintText = null;
            }
            boolean unfocused = !focused;
            long background;
            RoundedShape shape;
            // A focused cell uses cellShape, nowBackground and a 1.5 dp focused border; an
            // unfocused one uses emptyBackground, leadingRoundedShape and a CellDecoration drawn
            // with its content.
            if (focused) {
                shape = GuideDimens.cellShape;
                background = GuideColors.nowBackground;
            } else {
                background = GuideColors.emptyBackground;
                shape = GuideTimelineKt.leadingRoundedShape;
            }
            Combinable companion = IdentityModifier.INSTANCE;
            Combinable sized = SizeModifiers.size(companion, width, height);
            // The focus requester is attached only to the targeted cell, so a request on it
            // reaches this cell.
            Combinable tagged = CursorUtils.testTag(sized, "guide.noEpg.".concat(channelId))
                    .d(targeted ? FocusModifiers.withRequester(companion, focusRequester) : companion);
            Combinable decorated = CardModifiers.background(Background.clip(!focused ? DrawModifiers.drawWithContent(tagged, new CellDecoration((byte) 18)) : tagged, shape),
                    background, shape).d(focused ? BorderModifiers.border(companion, 1.5F, GuideBorders.FOCUSED_BORDER_COLOR, shape) : companion);
            // The semantics object is rebuilt when the spoken text, focused (bits 13-15 reading
            // 4), its negation, the hint or onClick (changed1 bits 4-6 reading 4) changes.
            boolean semanticsChanged = composer.changed(spoken) | (dirty & 0xe000) == 16384 | composer.changed(unfocused)
                    | composer.changed(hintText) | (dirtyExtra & 0x70) == 32;
            Object semanticsSlot = composer.rememberedValue();
            if (semanticsChanged || semanticsSlot == empty) {
                NoEpgCellSemantics semantics = new NoEpgCellSemantics(spoken, focused, unfocused, hintText, onClick);
                composer.updateRememberedValue(semantics);
                semanticsSlot = semantics;
            }
            BoxLayouts.box(Focusables.focusable(SemanticsModifiers.semantics(decorated, true, (Invokable) semanticsSlot), false, null, 3), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // When a restart scope exists, it stores a lambda that reruns NoEpgCell with the same
            // arguments and both change words.
            scope.d = new NoEpgCellRestart(channelId, channelName, now, targeted, focused, speakName, hint, width,
                    height, formatter, focusRequester, onClick, changed, changed1);
        }
    }

    /**
     * One programme cell at cell.left with cell.width. Time and title visibility come from cell,
     * not from this call.
     */
    public static final void ProgramCell(String channelId, String channelName, GuideCellLayout cell, Instant now,
            boolean targeted, boolean focused, boolean speakName, String hint, float height,
            SpokenGuideFormatter formatter, Deferred2 focusRequester, Supplier2 onClick, Composer composer, int changed,
            int changed1) {
        // The fields of changed are channelId 1-3, channelName 4-6, cell 7-9, now 10-12, targeted
        // 13-15, focused 16-18, speakName 19-21, hint 22-24, height 25-27 and formatter 28-30;
        // changed1 holds focusRequester at 1-3 and onClick at 4-6.
        composer.startRestartGroup(-255087461);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(channelId) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int onClickSame = 16;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(channelName) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(cell) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(now) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(targeted) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(focused) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(speakName) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changed(hint) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.changed(height) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.changed(formatter) ? 536870912 : 268435456;
        }
        int dirtyExtra;
        if ((changed1 & 6) == 0) {
            dirtyExtra = changed1 | (composer.changed(focusRequester) ? 4 : 2);
        } else {
            dirtyExtra = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirtyExtra |= composer.changedInstance(onClick) ? 32 : onClickSame;
        }
        // The skip test is the same as NoEpgCell's: both words must read fully unchanged.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirtyExtra & 0x13) != 18)) {
            ProgramSegment segment = cell.visibleCell;
            Cell2 program = segment.program;
            ProgrammeEntry info = program.programme;
            Instant start = info.start;
            Tense status = program.state;
            boolean playable = program.isPlayable();
            boolean reachesEnd = segment.reachesEnd;
            // Segments that reach the window end get leadingRoundedShape, all others cellShape.
            RoundedShape shape = reachesEnd ? GuideTimelineKt.leadingRoundedShape : GuideDimens.cellShape;
            // Focus wins over programme state; NOW and FUTURE have their own colours, and every
            // other state, ARCHIVED included, uses pastBackground.
            long background = focused ? GuideColors.selectedBackground
                    : status == Tense.NOW ? GuideColors.nowBackground
                            : status == Tense.FUTURE ? GuideColors.futureBackground
                                    : GuideColors.pastBackground;
            long contentColor;
            // A focused cell uses selectedContent, a PAST cell the secondary colour, and every
            // other state, ARCHIVED included, the primary colour.
            if (focused) {
                contentColor = GuideColors.selectedContent;
            } else if (status == Tense.PAST) {
                contentColor = GuideColors.textSecondary;
            } else {
                contentColor = GuideColors.textPrimary;
            }
            long timeColor;
            AppTextStyle titleStyle;
            if (focused) {
                timeColor = GuideColors.selectedTime;
                titleStyle = GuideTimelineKt.focusedCellTitleStyle;
            } else {
                timeColor = GuideColors.textSecondary;
                titleStyle = cellTitleStyle;
            }
            boolean decorate;
            // The end decoration is drawn only on an unfocused segment that reaches the window
            // end.
            if (reachesEnd && !focused) {
                decorate = true;
            } else {
                decorate = false;
            }
            boolean includeName;
            if (targeted && !speakName) {
                includeName = false;
            } else {
                includeName = true;
            }
            // The spoken text is rebuilt when channelName, the program, now, includeName or the
            // formatter changes.
            boolean spokenChanged = (dirty & 0x70) == 32 | composer.changed(program) | composer.changed(now)
                    | composer.changed(includeName) | (dirty & 0x70000000) == 536870912;
            Object spokenSlot = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (spokenChanged || spokenSlot == empty) {
                spokenSlot = formatter.describeCell(channelName, program, now, includeName);
                composer.updateRememberedValue(spokenSlot);
            }
            String spoken = (String) spokenSlot;
            float offset = cell.left;
            IdentityModifier companion = IdentityModifier.INSTANCE;
            Combinable sized = SizeModifiers.size(OffsetModifiers.offset(companion, offset, 0.0F, 2), cell.width, height);
            long startMillis = start.toEpochMilli();
            // The tag joins the channel key and the programme start in epoch millis, so it is
            // unique for each programme on a channel; the requester is attached only when the cell
            // is targeted.
            Combinable tagged = CursorUtils.testTag(sized, "guide.cell." + channelId + "." + startMillis)
                    .d(targeted ? FocusModifiers.withRequester(companion, focusRequester) : companion);
            Combinable decorated = CardModifiers.background(Background.clip(decorate ? DrawModifiers.drawWithContent(tagged, new CellDecoration((byte) 18)) : tagged, shape),
                    background, shape);
            // The semantics are rebuilt when the spoken text, focused (bits 16-18 reading 4),
            // decorate, playable, the hint (bits 22-24 reading 4) or onClick changes.
            boolean semanticsChanged = composer.changed(spoken) | (dirty & 0x70000) == 131072 | composer.changed(decorate)
                    | composer.changed(playable) | (dirty & 0x1c00000) == 8388608 | (dirtyExtra & 0x70) == 32;
            Object semanticsSlot = composer.rememberedValue();
            if (semanticsChanged || semanticsSlot == empty) {
                semanticsSlot = new ProgramCellSemantics(spoken, focused, decorate, playable, hint, onClick);
                composer.updateRememberedValue(semanticsSlot);
            }
            // The padding comes after the background and focusable layers in the chain, so the
            // background fills the cell while the content is inset by cellPadding on both sides.
            Combinable padded = PaddingUtils.padding(Focusables.focusable(SemanticsModifiers.semantics(decorated, true, (Invokable) semanticsSlot), false, null, 3),
                    GuideDimens.cellPadding, 0.0F, 2);
            Alignment.Vertical centerVertically = LayoutConstants.CENTER_VERTICALLY;
            // The content is laid out in a row from the start, centred vertically.
            MeasurePolicy rowPolicy = ModifierCache.rememberModifier(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, padded);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            NodeUpdater.set(LayoutConstants.SET_MEASURE_POLICY, composer, rowPolicy);
            NodeUpdater.set(LayoutConstants.SET_LOCALS, composer, locals);
            Integer keyHashValue = keyHash;
            NodeUpdater.set(LayoutConstants.SET_KEY_HASH, composer, keyHashValue);
            NodeUpdater.reconcile(composer);
            NodeUpdater.set(LayoutConstants.SET_MODIFIER, composer, materialized);
            String timeText = cell.startTimeText;
            // The start time is drawn only when the layout chose to show it and a text was
            // formatted, followed by a timeTitleSpacing gap.
            if (cell.showStartTime && timeText != null) {
                composer.startReplaceGroup(230553173);
                Object timeSemanticsSlot = composer.rememberedValue();
                if (timeSemanticsSlot == empty) {
                    timeSemanticsSlot = new PlainSemantics((byte) 0);
                    composer.updateRememberedValue(timeSemanticsSlot);
                }
                Combinable timeModifier = SemanticsModifiers.semantics(companion, false, (Invokable) timeSemanticsSlot);
                AppText.text(timeText, GuideTimelineKt.cellTimeStyle, timeColor, timeModifier, 1, 0, null, composer, 24624,
                        96);
                Spacers.Spacer(composer, SizeModifiers.width(companion, GuideDimens.timeTitleSpacing));
                composer.end(false);
            } else {
                composer.startReplaceGroup(230874147);
                composer.end(false);
            }
            if (cell.showTitle) {
                composer.startReplaceGroup(230928831);
                // An archived programme gets an icon in the content colour, tagged with the
                // channel key and start millis, then a 5 dp gap before the title.
                if (status == Tense.ARCHIVED) {
                    composer.startReplaceGroup(230979268);
                    Combinable archiveModifier = CursorUtils.testTag(companion, "guide.archive." + channelId + "." + start.toEpochMilli());
                    Object archiveSemanticsSlot = composer.rememberedValue();
                    if (archiveSemanticsSlot == empty) {
                        archiveSemanticsSlot = new PlainSemantics((byte) 1);
                        composer.updateRememberedValue(archiveSemanticsSlot);
                    }
                    ArchiveMarker.Icon(contentColor, SemanticsModifiers.semantics(archiveModifier, false, (Invokable) archiveSemanticsSlot), composer, 0, 0);
                    Spacers.Spacer(composer, SizeModifiers.width(companion, 5.0F));
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(231408835);
                    composer.end(false);
                }
                String title = info.title;
                Object titleSemanticsSlot = composer.rememberedValue();
                if (titleSemanticsSlot == empty) {
                    titleSemanticsSlot = new PlainSemantics((byte) 2);
                    composer.updateRememberedValue(titleSemanticsSlot);
                }
                AppText.text(title, titleStyle, contentColor, SemanticsModifiers.semantics(companion, false, (Invokable) titleSemanticsSlot), 1, 0, null,
                        composer, 24576, 96);
                composer.end(false);
            } else {
                composer.startReplaceGroup(231670723);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // When a restart scope exists, it stores a lambda that reruns ProgramCell with the
            // same arguments and both change words.
            scope.d = new ProgramCellRestart(channelId, channelName, cell, now, targeted, focused, speakName, hint,
                    height, formatter, focusRequester, onClick, changed, changed1);
        }
    }

    /**
     * Measures text in the channel-name style and compares its pixel width, taken from the upper
     * 32 bits of the packed size, with maxWidthPx. ProgramBlock uses it for the full name and for
     * every shortened candidate, and draws the name in the same GuideTypography.channelName style,
     * so the check matches what is drawn.
     */
    public static final boolean fitsWidth(TextMeasurer textMeasurer, Density density, float maxWidthPx, String text) {
        return (int) (PlainTextMeasure.measure(textMeasurer, text, GuideTypography.channelName.textStyle, density, 868).packed >> 32) <= maxWidthPx;
    }
}
