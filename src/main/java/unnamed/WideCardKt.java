/*
 * Compose UI for a wide card with a title, an optional secondary line, a time caption and a
 * progress bar. WideCard resolves defaults, focus, a long-press flag, scale, border and colors,
 * then passes a WideCardBody carrying the text inputs to CardComposables.card. WideCardContent
 * places the texts in one custom layout node. While the card is focused and animations are on, it
 * launches a WideCardPartSelector whose result decides which part scrolls, and reports the outcome
 * through onScrollingChanged. WideCardText draws each text, as a one-line marquee while its part
 * scrolls. Optional callbacks arrive through three ByteKeyHolder slots read as composition locals.
 * Every function follows Compose's convention of change masks, remembered values and a restart
 * block.
 */
package unnamed;

import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.TextMeasurer;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import androidx.compose.ui.unit.Density;

import androidx.compose.runtime.State;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.CompositionLocalMap;

public abstract class WideCardKt {

    /**
     * Reflection metadata for the wideCardScrolling semantics property, whose getter takes a
     * SemanticsPropertyReceiver and returns a boolean.
     */
    public static final KProperty[] properties = {new PropertyReference1Impl(WideCardKt.class, "wideCardScrolling",
            "getWideCardScrolling(Landroidx/compose/ui/semantics/SemanticsPropertyReceiver;)Z", 1)};
    public static final SemanticsPropertyKey wideCardScrollingKey = Semantics.key("WideCardScrolling");
    public static final WideCardStyle defaultWideCardStyle = new WideCardStyle(CardDimens.defaultWidth, UiHelpers.emptyContent);
    /**
     * The three slots are consumed as composition locals and cast to optional callbacks.
     * primarySlot is read in WideCard when the card is shown, secondarySlot in WideCardContent
     * when the long time text is measured, and tertiarySlot for the part selector.
     */
    public static final ByteKeyHolder primarySlot;
    public static final ByteKeyHolder secondarySlot;
    public static final ByteKeyHolder tertiarySlot;

    static {
        ConstantSupplier primaryDefault = new ConstantSupplier((byte) 12);
        primarySlot = new ByteKeyHolder(primaryDefault, (byte) 1);
        ConstantSupplier secondaryDefault = new ConstantSupplier((byte) 13);
        secondarySlot = new ByteKeyHolder(secondaryDefault, (byte) 1);
        ConstantSupplier tertiaryDefault = new ConstantSupplier((byte) 14);
        tertiarySlot = new ByteKeyHolder(tertiaryDefault, (byte) 1);
    }

    /**
     * Draws one text. While scrolling it shows text on one line with a marquee modifier; otherwise
     * it shows scrollText, or text when that parameter is defaulted, in up to two lines.
     */
    public static final void WideCardText(String text, TypeRole typeRole, long color, Combinable modifier, boolean scrolling,
            String scrollText, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1621649832);
        // Bit masks record which arguments changed since the previous composition.
        int dirty;
        // Each argument owns a three-bit slot above bit 0: text uses bits 1–3, typeRole bits 4–6,
        // and so on up to scrollText at bits 16–18. In a slot, 2 means unchanged, 4 changed and 6
        // static. A slot the caller already filled is trusted, and composer.changed is not called
        // for it.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(typeRole) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(color) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedBoolean(scrolling) ? 16384 : 8192;
        }
        String marqueeText = scrollText;
        if ((0x30000 & changed) == 0) {
            // A defaulted scrollText is never compared and reads as unchanged, which is 65536, the
            // value 2 placed in slot six.
            dirty |= (defaults & 0x20) == 0 && composer.changed(scrollText) ? 131072 : 65536;
        }
        // The body is skipped only when bit 0 is clear and every slot has its unchanged bit set,
        // that is (dirty & 0x12493) == 0x12492. If text changed, its slot holds 4, bit 1 is clear
        // and the body runs.
        if (composer.shouldExecute(dirty & 1, (0x12493 & dirty) != 74898)) {
            composer.startDefaults();
            // With bit 0 of changed set and defaults still valid, the passed arguments are kept as
            // they are, but a defaulted scrollText slot is still cleared.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((defaults & 0x20) != 0) {
                    dirty &= ~0x70000;
                }
            } else if ((defaults & 0x20) != 0) {
                dirty &= ~0x70000;
                marqueeText = text;
            }
            composer.endDefaults();
            AnnotatedText annotated = new AnnotatedText(scrolling ? text : marqueeText);
            MinSize textStyle = CardTexts.copy(typeRole.style, color, 0L, null, 0L, 0, 0L, null, null, 0, 16777214);
            int maxLines = scrolling ? 1 : 2;
            Combinable wrapped = CardComposables.wrapContent(composer, modifier);
            // (dirty & 0xe000) == 16384 means the scrolling slot reads 4, changed. That forces the
            // remembered semantics action, built with the current flag, to be replaced. Otherwise
            // the action is created only on first composition.
            boolean scrollingChanged = (dirty & 0xe000) == 16384;
            Object semanticsAction = composer.rememberedValue();
            if (scrollingChanged || semanticsAction == ComposerConstants.EMPTY) {
                semanticsAction = new WideCardSelectAction((byte) 6, scrolling);
                composer.updateRememberedValue(semanticsAction);
            }
            // The marquee modifier is appended after the semantics only for scrolling text;
            // otherwise IdentityModifier adds nothing.
            CardTexts.basicText(annotated,
                    SemanticsModifiers.semantics(wrapped, false, (Invokable) semanticsAction)
                            .combine(scrolling ? CardTexts.marquee() : IdentityModifier.INSTANCE),
                    textStyle, null, maxLines, false, 1, 0, null, composer, 1769472, 1928);
        } else {
            composer.skipToGroupEnd();
        }
        // The stored block re-invokes this function with the same arguments and masks when the
        // scope is recomposed, passing marqueeText in the scrollText position.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new WideCardTextRecompose(text, typeRole, color, modifier, scrolling, marqueeText, changed, defaults);
        }
    }

    /**
     * Lays out the text side of a wide card in one custom layout node: the title, or the title and
     * line, an optional time caption, an optional progress bar and the style's trailing content.
     * It also chooses which text part scrolls and reports whether any part does through
     * onScrollingChanged.
     */
    public static final void WideCardContent(String title, String line, boolean focused, Float progress, TextPair timeTexts,
            Combinable lineModifier, boolean scrollEnabled, WideCardStyle style, float cardWidth, float padding,
            boolean clipped, Invokable onScrollingChanged, Composer composer, int changed) {
        TextPair shownTimeTexts = timeTexts;
        composer.startRestartGroup(-1381436508);
        // Unlike WideCardText, the first ten arguments are compared on every call, whatever bits
        // the caller passed.
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(line) ? 32 : 16)
                | (composer.changedBoolean(focused) ? 256 : 128) | (composer.changed(progress) ? 2048 : 1024)
                | (composer.changed(timeTexts) ? 16384 : 8192) | (composer.changed(lineModifier) ? 131072 : 65536)
                | (composer.changedBoolean(scrollEnabled) ? 1048576 : 524288)
                | (composer.changed(style) ? 8388608 : 4194304) | (composer.changed(cardWidth) ? 67108864 : 33554432)
                | (composer.changed(padding) ? 536870912 : 268435456);
        // The slot of onScrollingChanged is fixed at static (0x30) and never compared, so only
        // clipped is checked in this second mask.
        int dirty1 = 0x30 | (composer.changedBoolean(clipped) ? 4 : 2);
        // The body runs when the force bit is set, when any of the ten slots lacks its unchanged
        // bit ((dirty & 0x12492493) != 0x12492492), or when clipped changed.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            Density density = (Density) composer.consume(CompositionLocals.LocalDensity);
            // For a card width of 204 and a padding of 16, the content width is 204 − 32 = 172.
            float contentWidth = cardWidth - 2.0F * padding;
            float textWidth;
            if (style != null) {
                // The text area also gives up the trailing content width plus
                // CardDimens.trailingSpacing.
                textWidth = contentWidth - style.width - CardDimens.trailingSpacing;
            } else {
                textWidth = contentWidth;
            }
            TextMeasurer measurer = CardTexts.rememberMeasurer(composer);
            Invokable onTimeMeasured = (Invokable) composer.consume(secondarySlot);
            // A new FitCache with no stored answer is made whenever the long time text, density,
            // measurer or content width changes, which forces one new measurement.
            boolean fitInvalid = composer.changed(timeTexts != null ? timeTexts.longText : null) | composer.changed(density)
                    | composer.changed(measurer) | composer.changed(contentWidth);
            Object rememberedFit = composer.rememberedValue();
            Object empty = ComposerConstants.EMPTY;
            if (fitInvalid || rememberedFit == empty) {
                rememberedFit = new FitCache();
                composer.updateRememberedValue(rememberedFit);
            }
            FitCache fitCache = (FitCache) rememberedFit;
            String timeText;
            if (timeTexts != null) {
                // The time text is dropped unless the card is focused, has progress and the font
                // scale is at most 1.0; a NaN scale also fails this test.
                if (!focused || progress == null || !(density.getFontScale() <= 1.0F)) {
                    shownTimeTexts = null;
                }
                if (shownTimeTexts != null) {
                    String longText = shownTimeTexts.longText;
                    Boolean cachedFits = fitCache.fits;
                    boolean fits;
                    // A stored answer skips both the measurement and the onTimeMeasured callback.
                    if (cachedFits != null) {
                        fits = cachedFits;
                    } else {
                        // Called only on a cache miss, with the long text that is about to be
                        // measured.
                        if (onTimeMeasured != null) {
                            onTimeMeasured.invoke(longText);
                        }
                        // The long time text is used only when it fits on one line.
                        if ((int) (CardTexts.measure(measurer, new AnnotatedText(longText), CardTexts.caption.style, 0, false, 1,
                                0L, null, density, null, 1772).size >> 32) <= DensityUnits.roundToPx(density, contentWidth)) {
                            // Reached when the upper 32 bits of the measured size, the width, are
                            // no more than contentWidth converted to pixels by
                            // DensityUnits.roundToPx.
                            fits = true;
                        } else {
                            fits = false;
                        }
                        // Caching the answer stops later recompositions with the same keys from
                        // measuring again.
                        fitCache.fits = fits;
                    }
                    // For example, a long text measured at 360 px against a 344 px limit falls
                    // back to shortText.
                    timeText = fits ? longText : shownTimeTexts.shortText;
                } else {
                    timeText = null;
                }
            } else {
                timeText = null;
            }
            long contentColor = PlayerStrings.content;
            long mutedColor = PlayerStrings.contentMuted;
            WideCardPart none = WideCardPart.NONE;
            WideCardPart activePart;
            // Both branches open replace groups with distinct keys, so the remembered values of
            // the scrolling path keep their own slot-table positions and are never read by the
            // other path.
            if (scrollEnabled) {
                composer.startReplaceGroup(-415543252);
                composer.startReplaceGroup(1370114464);
                boolean animationsEnabled = ((MotionMode) composer.consume(MotionLocals.mode)).animationsEnabled;
                // A part is selected only for a focused card that has a line and has animations
                // enabled; otherwise activePart stays NONE.
                if (focused && line != null && animationsEnabled) {
                    Supplier2 interactionCallback = (Supplier2) composer.consume(InteractionLocals.interactionCallback);
                    Invokable onPartChanged = (Invokable) composer.consume(tertiarySlot);
                    // titleBits above 4 means the title slot is 0 (undecided) or has its high bit
                    // set, so composer.changed decides; a slot reading 4 counts as changed
                    // directly. The line check does the same with its slot at bits 4–6.
                    int titleBits = dirty & 0xe ^ 6;
                    boolean titleChanged = titleBits > 4 && composer.changed(title) || (dirty & 6) == 4;
                    int lineBits = dirty & 0x70 ^ 0x30;
                    boolean lineChanged = lineBits > 32 && composer.changed(line) || (dirty & 0x30) == 32;
                    boolean stateInvalid = titleChanged | lineChanged | composer.changedBoolean(animationsEnabled)
                            | composer.changed(density) | composer.changed(textWidth) | composer.changed(contentWidth)
                            | composer.changed(measurer);
                    Object rememberedState = composer.rememberedValue();
                    // Recreating the state resets it to NONE whenever the title, line, animation
                    // setting, density, either width or the measurer changes, so an old part never
                    // carries over.
                    if (stateInvalid || rememberedState == empty) {
                        rememberedState = KClassUtils.mutableStateOf(none);
                        composer.updateRememberedValue(rememberedState);
                    }
                    State partState = (State) rememberedState;
                    // These seven values key the launched effect; the two widths go in wrapped in
                    // ObjectsEquality.
                    Object[] keys = new Object[7];
                    keys[0] = title;
                    keys[1] = line;
                    keys[2] = animationsEnabled;
                    ObjectsEquality textWidthKey = new ObjectsEquality(textWidth);
                    ObjectsEquality contentWidthKey = new ObjectsEquality(contentWidth);
                    keys[3] = density;
                    keys[4] = textWidthKey;
                    keys[5] = contentWidthKey;
                    keys[6] = measurer;
                    boolean effectInvalid = composer.changed(partState) | composer.changed(interactionCallback)
                            | composer.changed(onPartChanged) | composer.changed(density) | composer.changed(measurer)
                            | (lineBits > 32 && composer.changed(line) || (dirty & 0x30) == 32) | composer.changed(contentWidth)
                            | (titleBits > 4 && composer.changed(title) || (dirty & 6) == 4) | composer.changed(textWidth);
                    // The selector receives the texts, widths, state, callbacks, density and
                    // measurer, and is rebuilt when any of them changes.
                    Object partSelector = composer.rememberedValue();
                    if (effectInvalid || partSelector == empty) {
                        partSelector = new WideCardPartSelector(line, contentWidth, title, textWidth, partState, interactionCallback,
                                onPartChanged, density, measurer, null);
                        composer.updateRememberedValue(partSelector);
                    }
                    // The selector is handed to launchedEffectKeys together with the key array,
                    // and the chosen part is read back from partState just below.
                    ComposeUtilKt.launchedEffectKeys(keys, (SuspendFunction2) partSelector, composer);
                    activePart = (WideCardPart) partState.getValue();
                    composer.end(false);
                } else {
                    composer.end(false);
                    activePart = none;
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(-415540216);
                composer.end(false);
                activePart = none;
            }
            boolean scrolling;
            if (activePart != none) {
                scrolling = true;
            } else {
                scrolling = false;
            }
            // The reporter holds onScrollingChanged and the current flag. It is rebuilt when the
            // flag flips and is then run as a side effect.
            boolean scrollingChanged = composer.changedBoolean(scrolling);
            Object scrollReporter = composer.rememberedValue();
            if (scrollingChanged || scrollReporter == empty) {
                scrollReporter = new ScrollReporter(onScrollingChanged, scrolling, (byte) 2);
                composer.updateRememberedValue(scrollReporter);
            }
            ComposeUtilKt.sideEffect((Supplier2) scrollReporter, composer);
            Combinable fillModifier = SizeModifiers.fillMax;
            IdentityModifier emptyModifier = IdentityModifier.INSTANCE;
            Combinable clipModifier;
            // A clipped card adds a graphics layer carrying a ShapeClipAction with the card shape;
            // otherwise no extra modifier is added.
            if (clipped) {
                Shape cardShape = CardShapes.card;
                KProperty[] borderProperties = CardAnimations.properties;
                clipModifier = CardModifiers.graphicsLayer(emptyModifier, new ShapeClipAction(cardShape, (byte) 1));
            } else {
                clipModifier = emptyModifier;
            }
            Combinable layoutModifier = fillModifier.combine(clipModifier);
            // The measure policy is rebuilt when the padding, either width, the line, the time
            // text, the progress or the style changes. Slot tests such as (dirty & 0x1c00) == 2048
            // read progress as changed, with 4 in bits 10–12.
            boolean layoutInvalid = ((0x70000000 & dirty ^ 0x30000000) > 536870912 && composer.changed(padding)
                    || (dirty & 0x30000000) == 536870912)
                    | composer.changed(contentWidth) | composer.changed(textWidth) | (dirty & 0x70) == 32
                    | composer.changed(timeText) | (dirty & 0x1c00) == 2048 | (0x1c00000 & dirty) == 8388608;
            Object rememberedLayout = composer.rememberedValue();
            if (layoutInvalid || rememberedLayout == empty) {
                WideCardContentLayout contentLayout = new WideCardContentLayout(padding, contentWidth, textWidth, line, timeText,
                        progress, style);
                composer.updateRememberedValue(contentLayout);
                rememberedLayout = contentLayout;
            }
            MeasurePolicy policy = (MeasurePolicy) rememberedLayout;
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, layoutModifier);
            // Emits the layout node: it is created on first composition and reused afterwards. It
            // is then given its measure policy, composition locals, key hash and modifier before
            // its children are composed.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(Layout2.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiConstants.setMeasurePolicy, composer, policy);
            NodeUpdater.set(UiConstants.setLocals, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeUpdater.set(UiConstants.setKeyHash, composer, keyHashValue);
            NodeUpdater.reconcileKeyHash(composer);
            NodeUpdater.set(UiConstants.setModifier, composer, materialized);
            // Without a line there is nothing to alternate with, so the title is shown plainly
            // with the name test tag and no scrolling.
            if (line == null) {
                composer.startReplaceGroup(1120772367);
                CardTexts.show(title, CardTexts.title, contentColor, LazyFactory.testTag(emptyModifier, "wideCard.name"), 2, 0,
                        null, composer, dirty & 0xe | 0x6c00, 96);
                composer.end(false);
            } else {
                String titleText = title;
                composer.startReplaceGroup(1120920206);
                int titleDirty = dirty & 0xe;
                // The shortened title is remembered and recomputed only when the title slot reads
                // changed, or when density or text width changes.
                boolean truncateInvalid = (titleDirty == 4) | composer.changed(density) | composer.changed(textWidth);
                Object rememberedTitle = composer.rememberedValue();
                if (truncateInvalid || rememberedTitle == empty) {
                    int maxWidthPx = DensityUnits.roundToPx(density, textWidth);
                    AnnotatedText annotated = new AnnotatedText(title);
                    TypeRole titleRole = CardTexts.title;
                    // A title that overflows two lines gets a shortened form.
                    if (CardTexts.measure(measurer, annotated, titleRole.style, 2, false, 1,
                            ConstraintFactory.create(0, maxWidthPx, 0, 0, 13), null, density, null, 1696).hasVisualOverflow()) {
                        titleText = TextEllipsizer.ellipsize(measurer, new SizeValue(density.getDensity(), density.getFontScale()), title, titleRole.style, maxWidthPx);
                    }
                    // The remembered value is the original title when it fits in two lines at
                    // textWidth.
                    composer.updateRememberedValue(titleText);
                    rememberedTitle = titleText;
                }
                String scrollText = (String) rememberedTitle;
                // The title scrolls when the active part is NAME and otherwise shows the
                // remembered shortened form. Its changed mask keeps the title slot and sets 0xc00,
                // the static value of the modifier slot, so WideCardText does not compare that
                // modifier.
                WideCardText(title, CardTexts.title, contentColor, LazyFactory.testTag(emptyModifier, "wideCard.name"),
                        activePart == WideCardPart.NAME, scrollText, composer, titleDirty | 0xc00, 0);
                // dirty >> 3 & 0xe moves the line slot (bits 4–6) into WideCardText's text slot,
                // and dirty >> 6 & 0x1c00 moves lineModifier's slot (bits 16–18) into its modifier
                // slot (bits 10–12). Defaults bit 0x20 leaves scrollText unset, so the line itself
                // is shown when not scrolling.
                WideCardText(line, CardTexts.body, mutedColor, lineModifier, activePart == WideCardPart.LINE, null, composer,
                        dirty >> 3 & 0xe | dirty >> 6 & 0x1c00, 32);
                composer.end(false);
            }
            // The time caption appears only when a time text survived the focus, progress and
            // font-scale checks above; both branches close at the shared end call.
            if (timeText != null) {
                composer.startReplaceGroup(-240921755);
                CardTexts.show(timeText, CardTexts.caption, mutedColor, LazyFactory.testTag(emptyModifier, "wideCard.time"), 0, 0,
                        null, composer, 3072, 112);
            } else {
                composer.startReplaceGroup(1121444757);
            }
            composer.end(false);
            // dirty >> 9 & 0xe moves the progress slot (bits 10–12) into the bar's first slot, and
            // 0x30 marks its modifier static.
            if (progress != null) {
                composer.startReplaceGroup(1121488188);
                ComposeEffects.progressBar(progress, LazyFactory.testTag(emptyModifier, "card.progress"), contentColor,
                        PlayerStrings.progressTrack, composer, dirty >> 9 & 0xe | 0x30, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1121758229);
                composer.end(false);
            }
            DisplayCallback trailingContent;
            // Trailing content from the style is composed inside the same layout node, after the
            // texts and the progress bar.
            if (style != null) {
                trailingContent = style.content;
            } else {
                trailingContent = null;
            }
            if (trailingContent == null) {
                composer.startReplaceGroup(1121790220);
            } else {
                composer.startReplaceGroup(-240907883);
                trailingContent.invoke(composer, 0);
            }
            composer.end(false);
            // end(true) closes the layout node opened above.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // A restart re-enters with the original changed mask, not the computed dirty bits.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new WideCardContentRecompose(title, line, focused, progress, timeTexts, lineModifier, scrollEnabled, style,
                    cardWidth, padding, clipped, onScrollingChanged, changed);
        }
    }

    /**
     * Draws a square of the default card width filled with the content color in the rounded shape,
     * with a play icon centred in it and sized by CardDimens.iconInset.
     */
    public static final void PlayingOverlay(int changed, Composer composer) {
        composer.startRestartGroup(1399207702);
        // Having no parameters, it passes changed != 0 as its only argument-based reason to run.
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            float size = CardDimens.defaultWidth;
            IdentityModifier emptyModifier = IdentityModifier.INSTANCE;
            Combinable background = CardModifiers.background(
                    LazyFactory.testTag(SizeModifiers.square(emptyModifier, size), "card.playing"), PlayerStrings.content,
                    CardShapes.rounded);
            MeasurePolicy policy = BoxLayouts.measurePolicy(UiConstants.CENTER, false);
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentLocalMap();
            Combinable materialized = ModifierMaterializer.materialize(composer, background);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(Layout2.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiConstants.setMeasurePolicy, composer, policy);
            NodeUpdater.set(UiConstants.setLocals, composer, localMap);
            Integer keyHashValue = keyHash;
            NodeUpdater.set(UiConstants.setKeyHash, composer, keyHashValue);
            NodeUpdater.reconcileKeyHash(composer);
            NodeUpdater.set(UiConstants.setModifier, composer, materialized);
            CardIcons.vectorIcon(CardIcons.play, PlayerStrings.surface, SizeModifiers.square(emptyModifier, CardDimens.iconInset),
                    composer, 0);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new PlayingOverlayRecompose(changed);
        }
    }

    /**
     * Draws the full wide card. It resolves defaults, tracks focus and a long-press flag, animates
     * scale and border, picks the background and outline colors, and hands a WideCardBody with the
     * text inputs to CardComposables.card.
     */
    public static final void WideCard(String title, String line, String description, Supplier2 onClick, Combinable modifier,
            Float progress, TextPair timeTexts, Supplier2 onLongClick, String label, Combinable lineModifier, long background,
            boolean selected, boolean scrollEnabled, WideCardStyle style, float width, float height, float padding,
            Composer composer, int changed, int changed1, int defaults) {
        composer.startRestartGroup(1866487064);
        int dirty;
        // Slots follow the same layout across two masks: changed holds title through label, with
        // label at bits 25–27, and changed1 holds lineModifier onward, starting at bit 1.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(line) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(description) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        // A defaulted parameter is never compared; its slot is set to static at once, for example
        // 0x30000 for progress.
        int progressDefault = defaults & 0x20;
        if (progressDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x30000) == 0) {
            dirty |= composer.changed(progress) ? 131072 : 65536;
        }
        int timeTextsDefault = defaults & 0x40;
        if (timeTextsDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(timeTexts) ? 1048576 : 524288;
        }
        int longClickDefault = defaults & 0x80;
        if (longClickDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(onLongClick) ? 8388608 : 4194304;
        }
        int labelDefault = defaults & 0x100;
        if (labelDefault == 0) {
            if ((changed & 0x6000000) == 0) {
                dirty |= composer.changed(label) ? 67108864 : 33554432;
            }
        } else {
            dirty |= 100663296;
        }
        int dirtyAll = dirty | 0x30000000;
        int lineModifierDefault = defaults & 0x400;
        int dirty1;
        if (lineModifierDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(lineModifier) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            // A defaulted background, width, height or padding is not compared and reads as
            // unchanged (16 for background) rather than static.
            dirty1 |= (defaults & 0x800) == 0 && composer.changed(background) ? 32 : 16;
        }
        int selectedDefault = defaults & 0x1000;
        if (selectedDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changedBoolean(selected) ? 256 : 128;
        }
        int scrollDefault = defaults & 0x2000;
        if (scrollDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.changedBoolean(scrollEnabled) ? 2048 : 1024;
        }
        int styleDefault = defaults & 0x4000;
        if (styleDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirty1 |= composer.changed(style) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= (defaults & 0x8000) == 0 && composer.changed(width) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1 |= (defaults & 0x10000) == 0 && composer.changed(height) ? 1048576 : 524288;
        }
        int dirty1All = (changed1 & 0xc00000) == 0
                ? dirty1 | ((defaults & 0x20000) == 0 && composer.changed(padding) ? 8388608 : 4194304)
                : dirty1;
        // Skips only when both masks show every slot unchanged or static: (dirtyAll & 0x12492493)
        // == 0x12492492 and (dirty1All & 0x492493) == 0x492492.
        if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirty1All & 0x492493) != 4793490)) {
            composer.startDefaults();
            // With bit 0 of changed set and defaults still valid, the arguments are kept as
            // passed; otherwise each defaulted one is filled in below.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                // Each set defaults bit replaces its argument. Progress, time texts, the
                // long-click action, the label and the style become absent, and the line modifier
                // is tagged wideCard.line. The background becomes the card background color,
                // scrolling is on and the card is not selected. Width becomes 204, height 104 and
                // padding 16.
                if (progressDefault != 0) {
                    progress = null;
                }
                if (timeTextsDefault != 0) {
                    timeTexts = null;
                }
                if (longClickDefault != 0) {
                    onLongClick = null;
                }
                if (labelDefault != 0) {
                    label = null;
                }
                if (lineModifierDefault != 0) {
                    lineModifier = LazyFactory.testTag(IdentityModifier.INSTANCE, "wideCard.line");
                }
                if ((defaults & 0x800) != 0) {
                    background = PlayerStrings.cardBackground;
                }
                if (scrollDefault != 0) {
                    scrollEnabled = true;
                }
                if (styleDefault != 0) {
                    style = null;
                }
                if ((defaults & 0x20000) != 0) {
                    padding = 16.0F;
                }
                if (selectedDefault != 0) {
                    selected = false;
                }
                if ((defaults & 0x8000) != 0) {
                    width = 204.0F;
                }
                if ((defaults & 0x10000) != 0) {
                    height = 104.0F;
                }
            }
            composer.endDefaults();
            // When a callback comes through primarySlot, a CardShownEffect holding it and the
            // title runs as a side effect. It is rebuilt when the callback changes or the title
            // slot reads changed, and the two branches use different group keys.
            Invokable onShown = (Invokable) composer.consume(primarySlot);
            Object empty = ComposerConstants.EMPTY;
            if (onShown == null) {
                composer.startReplaceGroup(1870226174);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1870226175);
                boolean shownInvalid = composer.changed(onShown) | (dirtyAll & 0xe) == 4;
                Object shownEffect = composer.rememberedValue();
                if (shownInvalid || shownEffect == empty) {
                    shownEffect = new CardShownEffect(onShown, title, (byte) 5);
                    composer.updateRememberedValue(shownEffect);
                }
                ComposeUtilKt.sideEffect((Supplier2) shownEffect, composer);
                composer.end(false);
            }
            composer.startReplaceGroup(1870307395);
            Object rememberedSource = composer.rememberedValue();
            EventChannel interactions = (EventChannel) (rememberedSource == empty
                    ? InteractionSources.create(composer)
                    : rememberedSource);
            composer.end(false);
            // Focus comes from the card's own interaction channel, which is also passed to
            // CardComposables.card.
            State focusedState = CardInteractions.focusedState(interactions, composer, 0);
            MotionMode motion = (MotionMode) composer.consume(MotionLocals.mode);
            // Only a luminance of 1.0 or more counts as bright. A bright background gets the
            // selected and outline colors composited over the surface color instead of the raw
            // ones.
            float luminance = ColorMath.luminance(background);
            boolean brightBackground;
            if (luminance >= 1.0F) {
                brightBackground = true;
            } else {
                brightBackground = false;
            }
            // A focused card animates toward a scale of 1.03 and any other card toward 1.0, using
            // the motion mode's scale spec.
            State scale = CardAnimations.animateFloat(((Boolean) focusedState.getValue()).booleanValue() ? 1.03F : 1.0F,
                    motion.scaleSpec(), "wideCardScale", composer, 20);
            // The long-press flag is remembered without keys and starts false; it feeds the border
            // state and WideCardBody.
            Object rememberedLongPress = composer.rememberedValue();
            if (rememberedLongPress == empty) {
                rememberedLongPress = KClassUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedLongPress);
            }
            State longPressState = (State) rememberedLongPress;
            BorderState border = CardAnimations.borderState((Boolean) focusedState.getValue(), (Boolean) longPressState.getValue(),
                    composer, 0);
            long cardBackground;
            // The selected color applies only while unfocused, so a focused selected card shows
            // the normal background.
            if (selected && !(Boolean) focusedState.getValue()) {
                if (brightBackground) {
                    cardBackground = UiHelpers.compositeOver(PlayerStrings.selectedBackground, PlayerStrings.surface);
                } else {
                    cardBackground = PlayerStrings.selectedBackground;
                }
            } else {
                cardBackground = background;
            }
            long outlineColor;
            if (brightBackground) {
                outlineColor = UiHelpers.compositeOver(PlayerStrings.outline, PlayerStrings.surface);
            } else {
                outlineColor = PlayerStrings.outline;
            }
            Shape cardShape = CardShapes.card;
            CardScaleSpec scaleSpec = CardScaleSpec.DEFAULT;
            long contentColor = PlayerStrings.content;
            // zIndex is 1 while focused and 0 otherwise.
            float zIndex = !((Boolean) focusedState.getValue()).booleanValue() ? 0.0F : 1.0F;
            Combinable layered = CardModifiers.zIndex(modifier, zIndex);
            boolean scaleChanged = composer.changed(scale);
            Object scaleAction = composer.rememberedValue();
            // The scale action is keyed on the State object itself, not on its current value.
            if (scaleChanged || scaleAction == empty) {
                scaleAction = new ScaleLayerAction(scale, (byte) 16);
                composer.updateRememberedValue(scaleAction);
            }
            // The modifiers are applied in this order: z-index, the scaled graphics layer, the
            // focus border with 14.0F, then the fixed width × height size.
            Combinable cardModifier = SizeModifiers.size(
                    CardAnimations.focusBorder(CardModifiers.graphicsLayer(layered, (Invokable) scaleAction),
                            (Boolean) focusedState.getValue(), 14.0F, border),
                    width, height);
            // (dirtyAll & 0x380) == 256 means the description slot (bits 7–9) reads 4, changed, so
            // the semantics action is rebuilt with the new text.
            boolean descriptionChanged = (dirtyAll & 0x380) == 256;
            Object descriptionAction = composer.rememberedValue();
            if (descriptionChanged || descriptionAction == empty) {
                descriptionAction = new ContentDescriptionAction(description, (byte) 8);
                composer.updateRememberedValue(descriptionAction);
            }
            // dirtyAll >> 9 & 0xe moves onClick's slot (bits 10–12) to bits 1–3, and dirtyAll >>
            // 18 & 0x70 moves onLongClick's slot (bits 22–24) to bits 4–6. dirtyAll >> 21 & 0x70
            // moves label's slot (bits 25–27) to bits 4–6 of the second mask, and 0x180 marks the
            // next slot static.
            CardComposables.card(onClick, onLongClick, cardShape, scaleSpec, cardBackground, contentColor, interactions,
                    SemanticsModifiers.semantics(cardModifier, false, (Invokable) descriptionAction), outlineColor, contentColor, null,
                    label,
                    ObjectsUtil.rememberLambda(-193623052,
                            new WideCardBody(title, line, progress, timeTexts, lineModifier, scrollEnabled, style, width, padding,
                                    brightBackground, focusedState, longPressState),
                            composer),
                    composer, dirtyAll >> 9 & 0xe | dirtyAll >> 18 & 0x70, dirtyAll >> 21 & 0x70 | 0x180, 1024);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block stores every argument along with the raw masks and defaults, so this
        // call alone can be repeated.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new WideCardRecompose(title, line, description, onClick, modifier, progress, timeTexts, onLongClick, label,
                    lineModifier, background, selected, scrollEnabled, style, width, height, padding, changed, changed1, defaults);
        }
    }
}
