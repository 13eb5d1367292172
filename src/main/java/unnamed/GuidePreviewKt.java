/*
 * Composes the guide preview card for the selected channel. An outer box takes its background and
 * optional animation from the preview phase. Inside it, an inner box shows either the idle channel
 * name or a phase status chip, and a fixed-width column below lists the channel label, the
 * programme under the cursor with its time line, a progress bar, a next or now line, and an OK-key
 * hint. Every time shown is measured from channelState.now in the formatter's zone, and sizes
 * interpolate with the density's font scale. Each node is emitted by the same create-or-reuse
 * sequence. Every optional part sits in its own keyed replace group, so the start and end calls
 * must stay balanced on every path.
 */
package unnamed;

import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.ui.Alignment;

import kotlin.jvm.functions.Function2;
import android.content.res.Resources;

import app.norverio.R;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds only static members: the chip text style and the GuidePreview composable that uses it.
 */
public abstract class GuidePreviewKt {

    /**
     * Style for the phase chip text, read when the chip label is drawn; assigned once in the
     * static initializer from FontFamilies.CHIP.
     */
    public static final TypeRole textStyle;

    static {
        TypeRole fallback = FontFamilies.BASE;
        textStyle = FontFamilies.CHIP;
    }

    /**
     * Every time shown is measured against channelState.now, not the system clock, and the
     * selected channel is channelState.selectedIndex within channelState.channels.
     */
    public static final void GuidePreview(ChannelUiState channelState, SpokenGuideFormatter formatter, DisplayCallback onFullGuideClick, Combinable modifier, Composer composer, int changed) {
        GuideTextFormatter textFormatter = formatter.spokenDurations;
        Resources resources = formatter.resources;
        Alignment center = CommonUtils3.CENTER;
        // Calling getClass dereferences channelState, so a null state throws a
        // NullPointerException before any composer group opens; onFullGuideClick gets the same
        // check below.
        channelState.getClass();
        Instant start = channelState.windowStart;
        Instant now = channelState.now;
        int channelIndex = channelState.selectedIndex;
        ChannelList2 channels = channelState.channels;
        GuidePreviewState guideState = channelState.guidePreviewState;
        onFullGuideClick.getClass();
        // Opens the restart group that endRestartGroup closes at the end of the method; the
        // constant key lets the composer match this call site's slots between recompositions.
        composer.startRestartGroup(-1994056577);
        // Collect the changed-flags of every parameter
        int dirty = changed;
        // Each parameter owns a three-bit slot starting at bit 3*i+1. When the caller left a
        // slot's bits clear, the composer is asked and 4 (different) or 2 (same) is recorded. For
        // example, formatter's slot uses 16 and 32.
        if ((changed & 6) == 0) {
            dirty |= composer.changed(channelState) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(formatter) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // The third slot compares the constant false rather than a parameter, so after the
            // first composition it reads as unchanged.
            dirty |= composer.changed(false) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedInstance(onFullGuideClick) ? 2048 : 1024;
        }
        // Sets both bits of the fifth slot (3 << 13) without comparing modifier, so modifier alone
        // never forces the body to run.
        dirty |= 0x6000;
        Combinable usedModifier;
        // 0x2493 keeps bit 0 plus the low bit of each of the five slots, and 9362 is that mask
        // without bit 0. If every slot is 2 (same), the masked value equals 9362 and skipping is
        // allowed. A slot at 4 (different), or bit 0 set, makes it differ, so the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            Density density = (Density) composer.consume(CompositionLocals.LocalDensity);
            float scale = density.getFontScale();
            TextMeasurer animationScale = CardTexts.rememberMeasurer(composer);
            GuideChannel guideChannel = (GuideChannel) channels.get(channelIndex);
            // The cursor cell is looked up with the font scale and may be null, in which case
            // there is no cursor programme and the details part stays empty.
            Cell2 cursorCell = CursorUtils.findCell(channelState, scale);
            ProgrammeEntry nextEntry = null;
            ProgrammeEntry cursorEntry;
            if (cursorCell != null) {
                cursorEntry = cursorCell.programme;
            } else {
                cursorEntry = null;
            }
            // The details style is rebuilt only on first composition or when the font scale
            // changes; otherwise the remembered TypeRole is reused.
            boolean scaleChanged = composer.changed(scale);
            Object cachedStyle = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (scaleChanged || cachedStyle == empty) {
                float minScale = GuideDimens.MIN_SCALE;
                float scaleRange = GuideDimens.MAX_SCALE - minScale;
                // Linear interpolation between MIN_SCALE and MAX_SCALE by the scale fraction; a
                // fraction of 0.5 gives the midpoint of the two.
                float lineHeight = GuideDimens.scaleFraction(scale) * scaleRange + minScale;
                // The size is divided by the font scale, floored at 0.5, before it is packed as
                // sp. If the interpolation gives 20, a scale of 2 packs 10, and a scale of 0.4 is
                // raised to 0.5 and packs 40.
                float divisor = scale < 0.5F ? 0.5F : scale;
                TypeRole details = FontFamilies.DETAILS;
                // Line height is packed as an sp text unit
                cachedStyle = FontFamilies.resolve(TypeRole.withStyle(details,
                        StyleCopies.copy(details.style, 0L, 0L, null, 0L, 0, TextUnits.pack(lineHeight / divisor, 4294967296L), null, null, 0, 16646143), 14));
                composer.updateRememberedValue(cachedStyle);
            }
            TypeRole nfCursorStyle = (TypeRole) cachedStyle;

            // The emphasised variant is keyed on the remembered details style, so it is rebuilt
            // exactly when that style changes.
            boolean styleChanged = composer.changed(nfCursorStyle);
            Object rememberedValue6 = composer.rememberedValue();
            if (styleChanged || rememberedValue6 == empty) {
                TypeRole base = FontFamilies.BASE;
                rememberedValue6 = FontFamilies.applyStyle(nfCursorStyle, Weights.EMPHASIS);
                composer.updateRememberedValue(rememberedValue6);
            }
            TypeRole nfActionStyle = (TypeRole) rememberedValue6;
            float minScale = GuideDimens.MIN_SCALE;
            float scaleRange = GuideDimens.MAX_SCALE - minScale;
            // Same interpolation as the details line height, but recomputed on every run without
            // remembering; it sets the height of the channel label row.
            float nfChipFontSize = GuideDimens.scaleFraction(scale) * scaleRange + minScale;
            boolean nfChipIsStarted = guideState.isStarted();
            PreviewPhase nfPhase = guideState.phase;
            // True only for a started preview in CONNECTING or NOT_WORKING. It selects both the
            // animation on the outer box and the connecting background on the card.
            boolean connecting = nfChipIsStarted && (nfPhase == PreviewPhase.CONNECTING || nfPhase == PreviewPhase.NOT_WORKING);
            Combinable fill = SizeModifiers.EMPTY;
            Combinable plain = IdentityModifier.INSTANCE;
            Combinable gpCursorPulse;
            if (connecting) {
                // Each run builds a new animated modifier around plain while connecting; otherwise
                // the outer box gets plain unchanged.
                gpCursorPulse = GuideEffects.animated(plain, new DatabaseQueryHandler((byte) 14));
            } else {
                gpCursorPulse = plain;
            }
            // fill comes first in the chain, so the animated part is applied after the size
            // modifier.
            Combinable containerModifier = fill.combine(gpCursorPulse);

            Alignment topStart = CommonUtils3.TopStart;
            // The outer box's policy, key hash, local map and resolved modifier are prepared
            // before startReusableNode. A node is created while inserting and reused otherwise.
            // The setters then write the policy, the locals, the key hash and the modifier in that
            // order. The final end(true) of the method closes this node.
            MeasurePolicy gfHoursWidth = BoxLayouts.measurePolicy(topStart, false);
            int nfRowFontSize = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localValues = composer.getCurrentCompositionLocalMap();
            Combinable gpIdleContainer = CoroutinesKt.resolveModifier(composer, containerModifier);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 constructor = Layout2.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            Function2 setMeasurePolicy = NodeUpdater.SET_MEASURE_POLICY;
            NodeUpdater.set(setMeasurePolicy, composer, gfHoursWidth);

            Function2 setCompositionLocalMap = NodeUpdater.SET_LOCAL_MAP;
            NodeUpdater.set(setCompositionLocalMap, composer, localValues);

            Integer integer = nfRowFontSize;
            Function2 setCompositeKeyHash = NodeUpdater.SET_KEY_HASH;
            NodeUpdater.set(setCompositeKeyHash, composer, integer);
            NodeUpdater.endNode(composer);

            Function2 setModifier = NodeUpdater.SET_MODIFIER;
            NodeUpdater.set(setModifier, composer, gpIdleContainer);

            float pfStart = GuideDimens.TOP_PADDING;
            // The card is padded, limited to widths between BLOCK_GAP and BLOCK_END, and clipped
            // to the corner shape before any background is added, so the background follows the
            // rounded corners.
            Combinable nfDescriptionPaddingEnd = PaddingUtils.padding(plain, pfStart, GuideDimens.TOP_GAP);
            float pfBottom = GuideDimens.BLOCK_GAP;
            Combinable nfIdleStatusChipModifier = SizeModifiers.widthIn(nfDescriptionPaddingEnd, pfBottom, GuideDimens.BLOCK_END, 0);
            RoundedShape gdCornerShape = GuideDimens.CORNER_SHAPE;
            Combinable nfActionClickable = Background.clip(nfIdleStatusChipModifier, gdCornerShape);

            Combinable gpOpenInfoPill;
            // Idle background before the preview starts, connecting background while connecting,
            // and no background in any other started phase.
            if (!guideState.isStarted()) {
                gpOpenInfoPill = ComposeHelpers.background(plain, PlayerStrings.IDLE_BACKGROUND, gdCornerShape);
            } else {
                gpOpenInfoPill = connecting ? ComposeHelpers.background(plain, PlayerStrings.CONNECTING_BACKGROUND, gdCornerShape) : plain;
            }
            Combinable nfActionPreview = nfActionClickable.combine(gpOpenInfoPill);
            // The test tags used here and below are the handles tests use to find each part of the
            // card.
            Combinable nfOpenFullGuidePill = CursorUtils.testTag(nfActionPreview, "guide.preview");

            // Remembered without keys, so one instance is made on first composition and kept for
            // the life of this slot. Every later semantics object follows the same pattern.
            Object rememberedValue10 = composer.rememberedValue();
            if (rememberedValue10 == empty) {
                rememberedValue10 = new DatabaseQueryHandler((byte) 9);
                composer.updateRememberedValue(rememberedValue10);
            }
            Combinable onClickableAction = SemanticsModifiers.semantics(nfOpenFullGuidePill, false, (kotlin.Function) rememberedValue10);
            MeasurePolicy gfLabelTop = BoxLayouts.measurePolicy(topStart, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap currentCompLocalMap = composer.getCurrentCompositionLocalMap();
            Combinable cluster = CoroutinesKt.resolveModifier(composer, onClickableAction);
            // The inner box holds the idle name or the scrim and status chip. It is closed by the
            // end(true) that follows both phase branches.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, gfLabelTop);
            NodeUpdater.set(setCompositionLocalMap, composer, currentCompLocalMap);
            StringHelpers.checkAndRelease(hashCode, composer, setCompositeKeyHash, composer);
            NodeUpdater.set(setModifier, composer, cluster);

            // Each branch opens a replace group with its own key so the composer can tell the
            // branches' slots apart. Every startReplaceGroup must meet its end(false) on each
            // path, including the empty branches.
            if (!guideState.isStarted()) {
                composer.startReplaceGroup(-977619404);
                String channelName;
                if (guideChannel != null) {
                    channelName = guideChannel.name;
                } else {
                    channelName = null;
                }
                // A missing channel and a null name both become "", so the length check below
                // skips the name node in either case.
                if (channelName == null) {
                    channelName = "";
                }
                if (channelName.length() > 0) {
                    composer.startReplaceGroup(-977517011);
                    Combinable titleTop = PaddingUtils.padding(fill, GuideDimens.IDLE_NAME_PADDING, 0.0F, 2);
                    MeasurePolicy gfNfTitle = BoxLayouts.measurePolicy(CommonUtils3.CenterStart, false);
                    int nameKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap currentComposerLocalMap = composer.getCurrentCompositionLocalMap();
                    Combinable gpCursorScrim = CoroutinesKt.resolveModifier(composer, titleTop);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, gfNfTitle);
                    NodeUpdater.set(setCompositionLocalMap, composer, currentComposerLocalMap);
                    StringHelpers.checkAndRelease(nameKeyHash, composer, setCompositeKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, gpCursorScrim);
                    TypeRole pfIdleStatusStyle = FontFamilies.IDLE_NAME;
                    long pfAlarmPill2 = PlayerStrings.SECONDARY_TEXT;

                    Combinable gpProgressLabel = CursorUtils.testTag(plain, "guide.preview.idleName");
                    Object rememberedValue4 = composer.rememberedValue();
                    if (rememberedValue4 == empty) {
                        rememberedValue4 = new DatabaseQueryHandler((byte) 18);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    AppText.text(channelName, pfIdleStatusStyle, pfAlarmPill2, SemanticsModifiers.semantics(gpProgressLabel, false, (kotlin.Function) rememberedValue4), 1, 3, null, composer, 24576, 64);
                    // end(true) closes the name box node and end(false) closes its replace group;
                    // swapping them would unbalance the slot table.
                    composer.end(true);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-976715537);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(-976640610);
                // The caller's content and the scrim are composed only in the STOPPED or PAUSED
                // phase; every other started phase leaves an empty group.
                if (nfPhase != PreviewPhase.STOPPED && nfPhase != PreviewPhase.PAUSED) {
                    composer.startReplaceGroup(-976328657);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-976566024);
                    // dirty >> 9 & 0xe moves the onFullGuideClick slot (bits 10 to 12) down to
                    // bits 1 to 3, which is the first slot of the lambda's own change flags.
                    onFullGuideClick.invoke(composer, dirty >> 9 & 0xe);
                    // The full-size scrim is emitted after the caller's content, so in this box it
                    // is drawn over that content.
                    BoxLayouts.box(ComposeHelpers.background(fill, PlayerStrings.SCRIM, BackdropShapes.FULL), composer, 0);
                    composer.end(false);
                }
                String actionText = null;
                if (guideState.isStarted()) {
                    int statusRes;
                    // Ordinals 0 and 1 produce no chip; ordinals 2 to 7 each load one status
                    // string. Any other ordinal reaches Errors.throwUnsupported.
                    switch (nfPhase.ordinal()) {
                        case 0:
                        case 1:
                            actionText = null;
                            break;
                        case 2:
                            statusRes = R.string.guide_window_connecting;
                            actionText = resources.getString(statusRes);
                            break;
                        case 3:
                            statusRes = R.string.guide_window_reconnecting;
                            actionText = resources.getString(statusRes);
                            break;
                        case 4:
                            statusRes = R.string.guide_window_not_working;
                            actionText = resources.getString(statusRes);
                            break;
                        case 5:
                            statusRes = R.string.guide_window_stopped;
                            actionText = resources.getString(statusRes);
                            break;
                        case 6:
                            statusRes = R.string.guide_window_not_live;
                            actionText = resources.getString(statusRes);
                            break;
                        case 7:
                            statusRes = R.string.pause_status_only;
                            actionText = resources.getString(statusRes);
                            break;
                        default:
                            Errors.throwUnsupported();
                            return;
                    }
                }
                // The chip appears only when a status string was chosen; otherwise an empty group
                // keeps the slots aligned.
                if (actionText != null) {
                    composer.startReplaceGroup(-976187452);
                    Alignment chipAlignment = CommonUtils3.BottomStart;
                    // The chip sits at the bottom start of the inner box, inset by the start and
                    // bottom chip padding.
                    Combinable pfFullGuideRow = BoxChildScope.INSTANCE.align(plain, chipAlignment);
                    Combinable pfPillPadded = PaddingUtils.padding(pfFullGuideRow, GuideDimens.CHIP_START_PADDING, 0.0F, 0.0F, GuideDimens.CHIP_BOTTOM_PADDING, 6);
                    float pfProgressLabel = GuideDimens.CHIP_MIN_HEIGHT;
                    float pfRemainingMinutes = GuideDimens.CHIP_MAX_HEIGHT - pfProgressLabel;
                    // The chip height interpolates between CHIP_MIN_HEIGHT and CHIP_MAX_HEIGHT by
                    // the same scale fraction, and its width is capped at CHIP_MAX_WIDTH.
                    Combinable pfPillMap = SizeModifiers.height(pfPillPadded, GuideDimens.scaleFraction(scale) * pfRemainingMinutes + pfProgressLabel);
                    Combinable pfProgressLabelEnd = SizeModifiers.widthIn(pfPillMap, 0.0F, GuideDimens.CHIP_MAX_WIDTH, 1);
                    Combinable pfIdleStatusChip = CursorUtils.testTag(pfProgressLabelEnd, "guide.preview.chip");
                    Object oNfPill = composer.rememberedValue();
                    if (oNfPill == empty) {
                        oNfPill = new DatabaseQueryHandler((byte) 19);
                        composer.updateRememberedValue(oNfPill);
                    }
                    Combinable oOnClick = SemanticsModifiers.semantics(pfIdleStatusChip, false, (kotlin.Function) oNfPill);
                    Combinable sizeAfterClick = ComposeHelpers.background(oOnClick, PlayerStrings.CHIP_BACKGROUND, ChipShapes.ROUNDED);
                    Combinable spacerBeforeWarn = PaddingUtils.padding(sizeAfterClick, GuideDimens.CHIP_HORIZONTAL_PADDING, 0.0F, 2);
                    MeasurePolicy gfFullGuideRowCota = BoxLayouts.measurePolicy(center, false);

                    int chipKeyHash = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap chipLocalMap = composer.getCurrentCompositionLocalMap();
                    Combinable resolvedModifier2 = CoroutinesKt.resolveModifier(composer, spacerBeforeWarn);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composer, gfFullGuideRowCota);
                    NodeUpdater.set(setCompositionLocalMap, composer, chipLocalMap);
                    StringHelpers.checkAndRelease(chipKeyHash, composer, setCompositeKeyHash, composer);
                    NodeUpdater.set(setModifier, composer, resolvedModifier2);
                    long pfFullGuideButton = PlayerStrings.PRIMARY_TEXT;
                    Object rowPressedAbsoluteTones = composer.rememberedValue();
                    if (rowPressedAbsoluteTones == empty) {
                        rowPressedAbsoluteTones = new DatabaseQueryHandler((byte) 20);
                        composer.updateRememberedValue(rowPressedAbsoluteTones);
                    }
                    Combinable tagged3 = SemanticsModifiers.semantics(plain, false, (kotlin.Function) rowPressedAbsoluteTones);
                    AppText.text(actionText, textStyle, pfFullGuideButton, tagged3, 1, 0, null, composer, 24624, 96);
                    composer.end(true);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-974946801);
                    composer.end(false);
                }
                composer.end(false);
            }
            // Closes the inner box node, so the column below becomes the next child of the outer
            // box.
            composer.end(true);
            Combinable gpIdleCard = PaddingUtils.padding(plain, pfStart, GuideDimens.DETAILS_TOP_PADDING);
            // The column width is fixed to BLOCK_GAP, the same width later converted to pixels to
            // decide whether the time line fits on one line.
            Combinable gpIdleIcon = SizeModifiers.width(gpIdleCard, pfBottom);

            MeasurePolicy rememberRowUtilitiesAdapter = RememberedPairKt.rememberedPair(Arrangements.top, CommonUtils3.StartBias, composer, 0);
            int currentHeaderCompositionKey = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap provider = composer.getCurrentCompositionLocalMap();
            Combinable columnStartGuideHeader = CoroutinesKt.resolveModifier(composer, gpIdleIcon);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(setMeasurePolicy, composer, rememberRowUtilitiesAdapter);
            NodeUpdater.set(setCompositionLocalMap, composer, provider);
            StringHelpers.checkAndRelease(currentHeaderCompositionKey, composer, setCompositeKeyHash, composer);
            NodeUpdater.set(setModifier, composer, columnStartGuideHeader);
            // The label row needs both a channel and a non-empty list. Its string gets the name,
            // the 1-based position and the count: the third of five channels passes 3 and 5.
            if (guideChannel != null && channels.size() > 0) {
                composer.startReplaceGroup(891299526);
                Object[] nfShortTitle1Args = new Object[3];
                String str = guideChannel.name;
                nfShortTitle1Args[0] = str;
                int channelCount = channels.size();
                nfShortTitle1Args[1] = channelIndex + 1;
                nfShortTitle1Args[2] = channelCount;
                String progressBarText = resources.getString(R.string.guide_label, nfShortTitle1Args);
                String pfProgressDuration = StringUtils.withPrefix(str, progressBarText);

                Combinable remaining = SizeModifiers.fillMaxWidth(plain, 1.0F);
                Combinable gpProgressDurationFill = SizeModifiers.height(remaining, nfChipFontSize);
                Combinable gpAlarmRemain = CursorUtils.testTag(gpProgressDurationFill, "guide.details.label");
                Object pfProgressStartMinutes = composer.rememberedValue();
                if (pfProgressStartMinutes == empty) {
                    pfProgressStartMinutes = new DatabaseQueryHandler((byte) 21);
                    composer.updateRememberedValue(pfProgressStartMinutes);
                }
                Combinable gpAlarmHours = SemanticsModifiers.semantics(gpAlarmRemain, false, (kotlin.Function) pfProgressStartMinutes);
                Alignment.Vertical pfProgressRow2 = CommonUtils3.CenterVerticalBias;
                RememberedRowPolicy pfProgressRow3 = ModifierCache.rememberModifier(Arrangements.start, pfProgressRow2, composer, 48);
                int pfProgressRow4 = Long.hashCode(composer.compoundKeyHash);
                CompositionLocalMap nfRow4 = composer.getCurrentCompositionLocalMap();
                Combinable modifierContext = CoroutinesKt.resolveModifier(composer, gpAlarmHours);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(setMeasurePolicy, composer, pfProgressRow3);
                NodeUpdater.set(setCompositionLocalMap, composer, nfRow4);
                StringHelpers.checkAndRelease(pfProgressRow4, composer, setCompositeKeyHash, composer);
                NodeUpdater.set(setModifier, composer, modifierContext);
                long pfAlarmTime4 = PlayerStrings.PRIMARY_TEXT;
                FloatFlagValue ncBlinkBlue3 = new FloatFlagValue(1.0F, false);
                Object modifierRememberedValue = composer.rememberedValue();
                if (modifierRememberedValue == empty) {
                    modifierRememberedValue = new DatabaseQueryHandler((byte) 22);
                    composer.updateRememberedValue(modifierRememberedValue);
                }
                Combinable ncBlinkProgress3 = SemanticsModifiers.semantics(plain.then(ncBlinkBlue3), false, (kotlin.Function) modifierRememberedValue);
                // The channel name is drawn with the emphasised style, and the formatted label
                // after it with the plain details style.
                AppText.text(str, nfActionStyle, pfAlarmTime4, ncBlinkProgress3, 1, 0, null, composer, 24576, 96);
                long nfPillRow = PlayerStrings.SECONDARY_TEXT;
                Object pfMain = composer.rememberedValue();
                if (pfMain == empty) {
                    pfMain = new DatabaseQueryHandler((byte) 10);
                    composer.updateRememberedValue(pfMain);
                }
                Combinable pfPrimaryAction4 = SemanticsModifiers.semantics(plain, false, (kotlin.Function) pfMain);

                AppText.text(pfProgressDuration, nfCursorStyle, nfPillRow, pfPrimaryAction4, 1, 0, null, composer, 24576, 96);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(892615135);
                composer.end(false);
            }
            // Details need both a cursor cell and its programme. The two missing cases share one
            // group key, since both leave the same empty group.
            if (cursorCell != null) {
                Tense nfDescriptionEdge = cursorCell.state;
                if (cursorEntry != null) {
                    Instant nfCursorElementLengths = cursorEntry.start;
                    composer.startReplaceGroup(892803646);
                    float gfTemplatePickerRow = GuideDimens.DETAILS_SPACING;
                    AliasFactory.spacer(composer, SizeModifiers.height(plain, gfTemplatePickerRow));
                    String nfShortTitle2 = cursorEntry.title;
                    float onClickFull = GuideDimens.TITLE_MIN_SIZE;
                    float gfTimelineStart = GuideDimens.TITLE_MAX_SIZE - onClickFull;
                    // The title size interpolates between TITLE_MIN_SIZE and TITLE_MAX_SIZE and is
                    // divided by the floored font scale, as the details line height is.
                    float onClickShort2 = GuideDimens.scaleFraction(scale) * gfTimelineStart + onClickFull;
                    float step = scale < 0.5F ? 0.5F : scale;
                    TypeRole pfDaysStart3 = FontFamilies.TITLE;

                    TypeRole gfGuideRow = FontFamilies.resolve(TypeRole.withStyle(pfDaysStart3,
                            StyleCopies.copy(pfDaysStart3.style, 0L, 0L, null, 0L, 0, TextUnits.pack(onClickShort2 / step, 4294967296L), null, null, 0, 16646143), 10));
                    long onClickGuideButton2 = PlayerStrings.PRIMARY_TEXT;
                    Object obj50 = composer.rememberedValue();
                    if (obj50 == empty) {
                        obj50 = new DatabaseQueryHandler((byte) 11);
                        composer.updateRememberedValue(obj50);
                    }
                    MiscUtilsKt.ComposeLabeledText(nfShortTitle2, gfGuideRow, onClickGuideButton2, "guide.details.title", 2, SemanticsModifiers.semantics(plain, false, (kotlin.Function) obj50), 0, null, composer, 27648, 192);
                    Instant nfCompactActionsParent = now;
                    nfCompactActionsParent.getClass();
                    ProgrammeEntry nfCursorProgressAlphaStart = cursorCell.programme;
                    String ncActionTitle3 = textFormatter.formatTimeRange(nfCursorProgressAlphaStart);
                    Instant ncAlphaStagger2 = nfCursorProgressAlphaStart.end;
                    Instant pfProgressPillTween = nfCursorProgressAlphaStart.start;
                    Tense ncAmbientShimmerFade2 = Tense.FUTURE;
                    // Future programmes get the tomorrow wording when their start date in the
                    // formatter's zone is at least one calendar day after now's date. Now at 23:50
                    // and a start at 00:10 gives DAYS.between of 1.
                    if (nfDescriptionEdge == ncAmbientShimmerFade2) {
                        ZoneId ncCommandStart = formatter.zone;
                        LocalDate ncCommandSnapshot = nfCompactActionsParent.atZone(ncCommandStart).toLocalDate();
                        LocalDate ncCommandProgressMax = pfProgressPillTween.atZone(ncCommandStart).toLocalDate();
                        if (ChronoUnit.DAYS.between(ncCommandSnapshot, ncCommandProgressMax) >= 1L) {
                            ncActionTitle3 = resources.getString(R.string.guide_tomorrow, ncActionTitle3);
                        }
                    }
                    String timeText;
                    // Picks the second half of the time line from the cell's tense ordinal: time
                    // left, time until start, ended-at with a from-start note, or plain ended.
                    switch (nfDescriptionEdge.ordinal()) {
                        case 0:
                            long remainingDurationForNfElement = Duration.between(nfCompactActionsParent, ncAlphaStagger2).toMinutes();
                            // toMinutes truncates, and a negative value (end already passed) is
                            // shown as 0 minutes left.
                            timeText = textFormatter.formatLeftDuration(remainingDurationForNfElement < 0L ? 0L : remainingDurationForNfElement);
                            break;
                        case 1:
                            long startsInDurationForNfElement = Duration.between(nfCompactActionsParent, pfProgressPillTween).getSeconds();
                            // Seconds are floored at 1 and rounded up to whole minutes: 30 s gives
                            // 1, 61 s gives 2, and 3700 s gives 62, which is then shown as 1 hour
                            // 2 minutes.
                            long startsInMinutesLong = ((startsInDurationForNfElement < 1L ? 1L : startsInDurationForNfElement) + 59L) / 60L;
                            if (startsInMinutesLong < 1L) {
                                startsInMinutesLong = 1L;
                            }
                            int hours = (int) (startsInMinutesLong / 60L);
                            int minutes = (int) (startsInMinutesLong % 60L);
                            // Only minutes when under an hour, only hours when the minutes are
                            // zero (3600 s gives 1 hour), otherwise both.
                            if (hours == 0) {
                                timeText = resources.getString(R.string.guide_starts_in_minutes, minutes);
                            } else if (minutes == 0) {
                                timeText = resources.getString(R.string.guide_starts_in_hours, hours);
                            } else {
                                timeText = resources.getString(R.string.guide_starts_in_hours_minutes, hours, minutes);
                            }
                            break;
                        case 2:
                            Object[] nfLiveMeta2Args = new Object[2];
                            nfLiveMeta2Args[0] = resources.getString(R.string.guide_ended_at, formatter.formatTime(ncAlphaStagger2));
                            nfLiveMeta2Args[1] = resources.getString(R.string.guide_from_start);
                            timeText = resources.getString(R.string.guide_time_line, nfLiveMeta2Args);
                            break;
                        case 3:
                            timeText = resources.getString(R.string.guide_ended);
                            break;
                        default:
                            Errors.throwUnsupported();
                            return;
                    }
                    String remainingDurationText = resources.getString(R.string.guide_time_line, ncActionTitle3, timeText);
                    // The fit result is remembered and recomputed only when the text, style,
                    // density or measurer changes, because measuring is done on every change of
                    // these.
                    boolean measuredText = composer.changed(remainingDurationText) | composer.changed(nfCursorStyle) | composer.changed(density) | composer.changed(animationScale);
                    Object startsInMinuteTones = composer.rememberedValue();
                    if (measuredText || startsInMinuteTones == empty) {
                        float max = DensityUnits.toPx(density, pfBottom);
                        // The one-line form is kept only while it fits the available width
                        startsInMinuteTones = (int) (CardTexts.measureText(animationScale, remainingDurationText, nfCursorStyle.style, density, 868).size >> 32) <= max;
                        composer.updateRememberedValue(startsInMinuteTones);
                    }
                    boolean fits = (Boolean) startsInMinuteTones;
                    // When the joined line is too wide, the range and the time part are put on
                    // separate lines and the text may use two lines instead of one.
                    String nfProgressTimeText = fits ? remainingDurationText : StringHelpers.concatThreeStrings(ncActionTitle3, "\n", timeText);
                    AliasFactory.spacer(composer, SizeModifiers.height(plain, gfTemplatePickerRow));
                    long secondaryText = PlayerStrings.SECONDARY_TEXT;
                    int minCacheWindow = fits ? 1 : 2;
                    Object pfProgressBar3 = composer.rememberedValue();
                    if (pfProgressBar3 == empty) {
                        pfProgressBar3 = new DatabaseQueryHandler((byte) 12);
                        composer.updateRememberedValue(pfProgressBar3);
                    }
                    MiscUtilsKt.ComposeLabeledText(nfProgressTimeText, nfCursorStyle, secondaryText, "guide.details.meta", minCacheWindow, SemanticsModifiers.semantics(plain, false, (kotlin.Function) pfProgressBar3), 0, null, composer, 3072, 192);
                    Tense ncAmbientBloom2 = Tense.NOW;
                    if (nfDescriptionEdge == ncAmbientBloom2) {
                        composer.startReplaceGroup(894306712);
                        // Duration is floored at 1 second so the division cannot be by zero, and
                        // elapsed time is clamped to 0..duration. A show from 20:00 to 21:00 at
                        // 20:15 gives 900/3600 = 0.25.
                        long durationSeconds = Duration.between(nfCursorElementLengths, cursorEntry.end).getSeconds();
                        if (durationSeconds < 1L) {
                            durationSeconds = 1L;
                        }
                        long elapsedSeconds = Coroutines.coerceIn(Duration.between(nfCursorElementLengths, nfCompactActionsParent).getSeconds(), 0L, durationSeconds);
                        AliasFactory.spacer(composer, SizeModifiers.height(plain, gfTemplatePickerRow));
                        Combinable pfProgressMAx = SizeModifiers.height(SizeModifiers.fillMaxWidth(plain, 1.0F), GuideDimens.PROGRESS_HEIGHT);
                        Combinable align = CursorUtils.testTag(pfProgressMAx, "guide.details.progress");
                        Object pfProgressAlphaStart4 = composer.rememberedValue();
                        if (pfProgressAlphaStart4 == empty) {
                            pfProgressAlphaStart4 = new DatabaseQueryHandler((byte) 13);
                            composer.updateRememberedValue(pfProgressAlphaStart4);
                        }
                        Combinable idleProgressAlpha2 = SemanticsModifiers.semantics(align, false, (kotlin.Function) pfProgressAlphaStart4);
                        MeasurePolicy gfOpenFullGuide = BoxLayouts.measurePolicy(center, false);
                        int progressKeyHash = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap progressLocalMap = composer.getCurrentCompositionLocalMap();
                        Combinable fidgetPrimaryAction4 = CoroutinesKt.resolveModifier(composer, idleProgressAlpha2);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(setMeasurePolicy, composer, gfOpenFullGuide);
                        NodeUpdater.set(setCompositionLocalMap, composer, progressLocalMap);
                        StringHelpers.checkAndRelease(progressKeyHash, composer, setCompositeKeyHash, composer);
                        NodeUpdater.set(setModifier, composer, fidgetPrimaryAction4);
                        ComposeEffects.progressBar((float) elapsedSeconds / durationSeconds, SizeModifiers.fillMaxWidth(plain, 1.0F), 0L, 0L, composer, 48, 12);
                        composer.end(true);
                        // Only a ProgramRow result has cells to search; any other result leaves
                        // nextEntry null and no next line is shown.
                        RowLayout nfAutoScrollFirst = GuideRowLayout.of((GuideChannel) channels.get(channelIndex), nfCompactActionsParent, start, scale);
                        ProgramRow nowRange;
                        if (nfAutoScrollFirst instanceof ProgramRow) {
                            nowRange = (ProgramRow) nfAutoScrollFirst;
                        } else {
                            nowRange = null;
                        }
                        if (nowRange != null) {
                            ArrayList rangeCells = nowRange.cells;
                            // The cursor cell is found again and must be in NOW tense. indexOf
                            // matches it by equals against the rebuilt row, and the cell after it
                            // supplies nextEntry.
                            Cell2 currentCell = CursorUtils.findCell(channelState, scale);
                            if (currentCell != null && currentCell.currentTense() == ncAmbientBloom2) {
                                int indexOf = rangeCells.indexOf(currentCell);
                                if (indexOf >= 0) {
                                    indexOf++;
                                    Cell2 idleCardCompactAction = (Cell2) ListUtils.getOrNull(indexOf, rangeCells);
                                    if (idleCardCompactAction != null) {
                                        nextEntry = idleCardCompactAction.programme;
                                    }
                                }
                            }
                        }
                        if (nextEntry != null) {
                            composer.startReplaceGroup(895333463);
                            AliasFactory.spacer(composer, SizeModifiers.height(plain, gfTemplatePickerRow));
                            Object[] pfTitle2 = new Object[2];
                            Object[] gfEnabledDotColors = new Object[2];
                            Resources nfEnabledDotColors3 = textFormatter.resources;
                            String pfContentText5 = nfEnabledDotColors3.getString(R.string.guide_next);
                            TimeFormatSettings nfDismissSlot3 = textFormatter.timeFormatter;
                            Instant nextStart = nextEntry.start;
                            // The next line nests strings: the start time is formatted with
                            // shortTime and joined with the title in guide_next_value, which is
                            // then placed after the guide_next label in guide_next_line.
                            gfEnabledDotColors[0] = nfDismissSlot3.shortTime.format(nextStart);
                            gfEnabledDotColors[1] = nextEntry.title;
                            pfTitle2[0] = pfContentText5;
                            pfTitle2[1] = nfEnabledDotColors3.getString(R.string.guide_next_value, gfEnabledDotColors);
                            String progressTitleVerticalAlignment = resources.getString(R.string.guide_next_line, pfTitle2);
                            Object dismissedWarn4 = composer.rememberedValue();
                            if (dismissedWarn4 == empty) {
                                dismissedWarn4 = new DatabaseQueryHandler((byte) 15);
                                composer.updateRememberedValue(dismissedWarn4);
                            }
                            Combinable ncProgressWidth4 = SemanticsModifiers.semantics(plain, false, (kotlin.Function) dismissedWarn4);
                            MiscUtilsKt.ComposeLabeledText(progressTitleVerticalAlignment, nfCursorStyle, secondaryText, "guide.details.next", 1, ncProgressWidth4, 0, null, composer, 27648, 192);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(895833183);
                            composer.end(false);
                        }
                        composer.end(false);
                    } else if (nfDescriptionEdge == ncAmbientShimmerFade2) {
                        composer.startReplaceGroup(895925501);
                        RowLayout progressTitleStartInset3 = GuideRowLayout.of((GuideChannel) channels.get(channelIndex), nfCompactActionsParent, start, scale);
                        ProgramRow idleCardCourtesy;
                        if (progressTitleStartInset3 instanceof ProgramRow) {
                            idleCardCourtesy = (ProgramRow) progressTitleStartInset3;
                        } else {
                            idleCardCourtesy = null;
                        }
                        if (idleCardCourtesy != null) {
                            Cell2 currentCell = CursorUtils.findCell(channelState, scale);
                            if (currentCell != null && currentCell.currentTense() == ncAmbientShimmerFade2) {
                                // For a future cursor, the row is scanned from its first cell for
                                // the first cell in NOW tense; that programme is shown as what is
                                // on now, or nothing if no cell matches.
                                Iterator idle = idleCardCourtesy.cells.iterator();
                                Object gfFull;
                                do {
                                    if (!idle.hasNext()) {
                                        gfFull = null;
                                        break;
                                    }
                                    gfFull = idle.next();
                                } while (((Cell2) gfFull).currentTense() != ncAmbientBloom2);
                                Cell2 startIdleGhostAlpha2 = (Cell2) gfFull;
                                if (startIdleGhostAlpha2 != null) {
                                    nextEntry = startIdleGhostAlpha2.programme;
                                }
                            }
                        }
                        if (nextEntry != null) {
                            composer.startReplaceGroup(896057561);
                            AliasFactory.spacer(composer, SizeModifiers.height(plain, gfTemplatePickerRow));
                            String nfTemplateInfoRow3 = resources.getString(R.string.guide_now_value, nextEntry.title);
                            Object gfTemplatePickerRow2 = composer.rememberedValue();
                            if (gfTemplatePickerRow2 == empty) {
                                gfTemplatePickerRow2 = new DatabaseQueryHandler((byte) 16);
                                composer.updateRememberedValue(gfTemplatePickerRow2);
                            }
                            Combinable ncAlphaStagger4 = SemanticsModifiers.semantics(plain, false, (kotlin.Function) gfTemplatePickerRow2);
                            MiscUtilsKt.ComposeLabeledText(nfTemplateInfoRow3, nfCursorStyle, secondaryText, "guide.details.next", 1, ncAlphaStagger4, 0, null, composer, 27648, 192);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(896555359);
                            composer.end(false);
                        }
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(896573215);
                        composer.end(false);
                    }
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(896587103);
                    composer.end(false);
                }
            } else {
                composer.startReplaceGroup(896587103);
                composer.end(false);
            }
            // The OK-key hint is shown only when the formatter returns a description for the
            // current state; null leaves an empty group.
            String pfAlarmTimeStart3 = formatter.describeAction(channelState, scale);
            if (pfAlarmTimeStart3 != null) {
                composer.startReplaceGroup(896693867);
                AliasFactory.spacer(composer, SizeModifiers.height(plain, GuideDimens.OK_PILL_SPACING));
                String okLabel = resources.getString(R.string.hint_ok_key);
                Combinable nfRow6 = CursorUtils.testTag(plain, "guide.details.okPill");
                Object dismiss = composer.rememberedValue();
                if (dismiss == empty) {
                    dismiss = new DatabaseQueryHandler((byte) 17);
                    composer.updateRememberedValue(dismiss);
                }

                HintViews.a(okLabel, pfAlarmTimeStart3, SemanticsModifiers.semantics(nfRow6, false, (kotlin.Function) dismiss), composer, 0, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(897051359);
                composer.end(false);
            }
            // Closes the details column, then the outer box; each matches the startReusableNode
            // that opened it.
            composer.end(true);
            composer.end(true);
            // After a full run the restart lambda receives plain instead of the caller's modifier.
            usedModifier = plain;
        } else {
            // When every slot is unchanged, the body is skipped and the caller's modifier is kept
            // for the restart lambda.
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        // When the group can be recomposed, its scope stores a block holding the same arguments
        // and the original changed flags, so a later recomposition calls this function again with
        // them.
        RestartScope gfIdleStatusOverlay3 = composer.endRestartGroup();
        if (gfIdleStatusOverlay3 != null) {
            gfIdleStatusOverlay3.d = new GuidePreviewBlock(channelState, formatter, onFullGuideClick, usedModifier, changed, (byte) 3);
        }
    }
}
