/*
 * Builds a Compose sidebar panel from a stack of entries: renderSidebarList shows only the last
 * entry, either as a scrollable SidebarSection through renderSidebarSection or as a two-choice
 * SidebarConfirm through renderConfirmContent, and both draw their rows through renderSidebarItem.
 * Each composable opens a restart group, folds per-parameter change checks into a dirty bit set,
 * then either skips or emits layout nodes, and finally registers an update object that can re-run
 * it with the same arguments. Per-screen state lives in remembered slots: a Counter for the
 * current row, one Deferred2 focus binding per row, shared int arrays, and in renderSidebarList a
 * HashMap from stack depth to the selected row. Remembered slots are read by position, so the
 * order of rememberedValue calls in each method must stay the same on every run. renderTitleChip
 * and renderDoneChip draw a small labelled chip, and measureTextOffset gives the extra height text
 * needs at the current font scale.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.unit.Density;
import androidx.compose.foundation.ScrollState;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Alignment;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import kotlin.Lazy;
import kotlinx.coroutines.CoroutineScope;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.platform.ViewConfiguration;

/**
 * Holds only static members; the text styles and brush built in the static block are read by
 * renderSidebarItem and renderConfirmContent.
 */
public abstract class SidebarRenderer {

    /**
     * Title style for a row that is not pressed: the base style with the item weight.
     */
    public static final TypeRole headerFontFamily;

    /**
     * Title style for a pressed row; because the chosen font is part of the wrap-check cache key
     * in renderSidebarItem, pressing a row also re-measures it.
     */
    public static final TypeRole lineFontFamily;

    /**
     * Caption style used here only to measure a row subtitle in the wrap check of
     * renderSidebarItem.
     */
    public static final TypeRole defaultFontFamily;

    /**
     * Line style with the line weight, used for the confirm message text.
     */
    public static final TypeRole subtitleFontFamily;

    /**
     * Two-stop gradient from gradientStart to gradientEnd in the item shape, painted behind
     * selected rows.
     */
    public static final GradientBrush gradientBrush;

    static {
        // Runs once at class load, so every render call shares these instances; the three weighted
        // styles are copies of a base style with a different FontWeights value.
        TypeRole baseStyle = FontFamilies.baseStyle;
        headerFontFamily = FontFamilies.withWeight(baseStyle, FontWeights.itemWeight);
        lineFontFamily = FontFamilies.withWeight(baseStyle, FontWeights.pressedWeight);
        defaultFontFamily = FontFamilies.captionStyle;
        subtitleFontFamily = FontFamilies.withWeight(FontFamilies.lineStyle, FontWeights.lineWeight);
        gradientBrush = new GradientBrush(ComposeUtilKt.listOfVarargs(PlayerStrings.gradientStart, PlayerStrings.gradientEnd), SidebarDimens.itemShape);
    }

    /**
     * Draws a SidebarSection: subject and optional second line near the top, then a vertically
     * scrolling column of rows, with a fade when rows lie above or below the visible part.
     * participantIndex seeds the current row, idProvider goes to each row's focus handler, and box
     * and background go to the click, key and effect objects. changed carries caller hints in
     * three-bit slots: section 0xe, box 0x70, background 0x380, participantIndex 0x1c00,
     * idProvider 0xe000.
     */
    public static final void renderSidebarSection(final SidebarSection section, final Options box, final boolean background, final int participantIndex, final Invokable idProvider, Composer composer, final int changed) {
        composer.startRestartGroup(-338623025);
        int dirty;
        // A slot the caller left at zero means unknown, so the composer is asked; a changed value
        // sets the slot's middle bit (4, 32, 256 and so on) and an unchanged one its low bit (2,
        // 16, 128 and so on). A non-zero slot is trusted as passed.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(section) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(box) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(background) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(participantIndex) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(idProvider) ? 16384 : 8192;
        }
        // 0x2492 is the unchanged bit of all five slots, so the second argument is false only when
        // every slot reports unchanged and bit 0 is clear. For example a changed box sets 32 and
        // leaves 16 clear, the masked value differs, and the body runs.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            List groups = section.getItems();
            int lastIndex = groups.size() - 1;
            // Clamps the requested row into the list: with 5 items an index of 9 becomes 4, and an
            // empty list, whose lastIndex is -1, uses the range 0..0 so the index becomes 0.
            int startIndex = ListUtils.coerceIn(participantIndex, 0, lastIndex < 0 ? 0 : lastIndex);
            Object o = composer.rememberedValue();
            Object marker = ComposerConstants.empty;
            // The clamped index only seeds the counter on the first composition; afterwards the
            // remembered counter is reused, so a new participantIndex does not move it.
            Counter currentIndex = (Counter) (o == marker ? HashUtils.rememberCounter(startIndex, composer) : o);
            boolean sizeChanged = composer.changed(groups.size());
            Object obj = composer.rememberedValue();
            // There is one Deferred2 per item, and the list is rebuilt only when the item count
            // changes. bindings.get(pairIndex) below relies on the size matching groups.size(). A
            // list with new content but the same size keeps the old Borders.
            if (sizeChanged || obj == marker) {
                int size = groups.size();
                ArrayList arrayList = new ArrayList<>(size);
                obj = arrayList;
                for (int k = 0; k < size; k++) {
                    arrayList.add(new Deferred2());
                }
                composer.updateRememberedValue(obj);
            }
            List bindings = (List) obj;
            Density density = (Density) composer.consume(CompositionLocals.LocalDensity);
            TextMeasurer textMeasurer = CardTexts.rememberMeasurer(composer);
            String subject = section.getSubject();
            // The subject offset is measured again only when the measurer, the density or the
            // subject text changes; otherwise the cached FloatHolder is read.
            boolean subjectChanged = composer.changed(textMeasurer) | composer.changed(density) | composer.changed(subject);
            Object obj3 = composer.rememberedValue();
            if (subjectChanged || obj3 == marker) {
                float offset = measureTextOffset(textMeasurer, section.getSubject(), FontFamilies.titleStyle, density);
                obj3 = new FloatHolder(offset);
                composer.updateRememberedValue(obj3);
            }
            float primaryOffset = ((FloatHolder) obj3).value;
            String line2 = section.getLine2();
            boolean line2Changed = composer.changed(textMeasurer) | composer.changed(density) | composer.changed(line2);
            Object obj4 = composer.rememberedValue();
            if (line2Changed || obj4 == marker) {
                // An empty second line adds no offset and is not measured at all.
                float offset = section.getLine2().length() == 0 ? 0.0F : measureTextOffset(textMeasurer, section.getLine2(), FontFamilies.lineStyle, density);
                obj4 = new FloatHolder(offset);
                composer.updateRememberedValue(obj4);
            }
            float secondaryOffset = ((FloatHolder) obj4).value;
            float topInset = SidebarDimens.topInset;
            // Top of the list in dp: 180 plus the extra height both texts need at the current font
            // scale. At font scale 1 both offsets are 0 and the list starts at 180; if the subject
            // grows by 12 and the second line by 8, it starts at 200.
            float measuredNormalizedHeight = 180.0F + primaryOffset + secondaryOffset;
            ScrollState scroll = ComposeHelpers.rememberScroll(composer);
            boolean rawChanged = composer.changed(groups.size());
            Object obj5 = composer.rememberedValue();
            // Both int arrays hold one entry per item and are reallocated, zero-filled, when the
            // count changes. The same arrays go to every row's SidebarSlot placement callback and
            // to the PersistentStateSync effect, so they are the state those two share.
            if (rawChanged || obj5 == marker) {
                obj5 = new int[groups.size()];
                composer.updateRememberedValue(obj5);
            }
            int[] rawItemCounts = (int[]) obj5;
            boolean normalizedChanged = composer.changed(groups.size());
            Object obj6 = composer.rememberedValue();
            if (normalizedChanged || obj6 == marker) {
                obj6 = new int[groups.size()];
                composer.updateRememberedValue(obj6);
            }
            int[] normalizedItemCounts = (int[]) obj6;
            boolean offsetChanged = composer.changed(groups.size());
            Object obj7 = composer.rememberedValue();
            // The item offset counter is taken from rememberCounter(0) again on the first run and
            // whenever the item count changes.
            Counter itemOffset = (Counter) (offsetChanged || obj7 == marker ? HashUtils.rememberCounter(0, composer) : obj7);
            Boolean valueOf = background;
            Integer valueOf2 = groups.size();
            int backgroundBits = dirty & 0x380;
            // backgroundBits == 256 means the background slot reports a change; that, or a new
            // groups or bindings instance, rebuilds the effect body.
            boolean channelChanged = backgroundBits == 256 | composer.changedInstance(groups) | composer.changedInstance(bindings);
            Object obj8 = composer.rememberedValue();
            if (channelChanged || obj8 == marker) {
                obj8 = new PersistentChannelState(background, groups, currentIndex, bindings, null);
                composer.updateRememberedValue(obj8);
            }
            // The effect is keyed by background and the item count, so it restarts when either
            // changes and keeps running across other recompositions.
            ComposeUtilKt.launchedEffectPair(valueOf, valueOf2, (SuspendFunction2) obj8, composer);
            Integer valueOf3 = currentIndex.get();
            FloatHolder limitedOffset = new FloatHolder(measuredNormalizedHeight);
            Integer valueOf4 = itemOffset.get();
            // The sync body captures density, the list top, both arrays, the scroll state and the
            // current-row counter, and is rebuilt when any compared input changes.
            boolean syncChanged = composer.changed(density) | composer.changed(measuredNormalizedHeight) | composer.changedInstance(rawItemCounts) | composer.changedInstance(normalizedItemCounts) | composer.changed(scroll);
            Object obj9 = composer.rememberedValue();
            if (syncChanged || obj9 == marker) {
                obj9 = new PersistentStateSync(density, rawItemCounts, normalizedItemCounts, scroll, measuredNormalizedHeight, currentIndex, null);
                composer.updateRememberedValue(obj9);
            }
            // Keyed on the current row, the list top wrapped in a new FloatHolder, and the item
            // offset, so moving to another row or a placement that changes itemOffset restarts the
            // sync.
            ComposeUtilKt.launchedEffectArray(new Object[] {valueOf3, limitedOffset, valueOf4}, (SuspendFunction2) obj9, composer);
            int boxBits = dirty & 0x70;
            int boxChanged = boxBits == 32 ? 1 : 0;
            Object obj10 = composer.rememberedValue();
            // boxBits == 32 means box changed, so a handler bound to the new box is made;
            // otherwise the remembered handler is kept.
            if (boxChanged != 0 || obj10 == marker) {
                obj10 = new SidebarActionHandler(box, (byte) 0);
                composer.updateRememberedValue(obj10);
            }
            Invokable clickHandler = (Invokable) obj10;
            IdentityModifier base = IdentityModifier.INSTANCE;
            // The same graphics-layer modifier is appended to both header texts.
            Combinable sectionMod = ComposeHelpers.graphicsLayer(base, clickHandler);
            String subjectText = section.getSubject();
            TypeRole titleStyle = FontFamilies.titleStyle;
            long titleColor = PlayerStrings.textPrimary;
            // The subject sits at y 124 with the fixed width 238.28572 that the second line and
            // the list also use, so all three share one column edge.
            Combinable subjectMod = SizeModifiers.width(FormModifiers.offset(base, 0.0F, 124.0F, 1), 238.28572F);
            float horizontalPadding = SidebarDimens.horizontalPadding;
            AppText.text(subjectText, titleStyle, titleColor, LazyFactory.testTag(PaddingUtils.padding(subjectMod, horizontalPadding, 0.0F, 2).then(sectionMod), "sidebar.subject"), 1, 0, null, composer, 24576, 96);
            // The two replace groups keep the slot layout stable whether or not the second line is
            // shown. The second line sits at y 150 plus the subject's extra height, so a taller
            // subject pushes it down.
            if (section.getLine2().length() > 0) {
                composer.startReplaceGroup(962278104);
                AppText.text(section.getLine2(), FontFamilies.lineStyle, PlayerStrings.textSecondary,
                        LazyFactory.testTag(PaddingUtils.padding(SizeModifiers.width(FormModifiers.offset(base, 0.0F, 150.0F + primaryOffset, 1), 238.28572F), horizontalPadding, 0.0F, 2).then(sectionMod),
                        "sidebar.line2"), 1, 0, null, composer, 24576, 96);
                composer.end(false);
            } else {
                composer.startReplaceGroup(962703827);
                composer.end(false);
            }
            // The list takes the panel height left below the header, but never less than
            // minItemHeight; a header taller than the panel still leaves room for one row.
            float gapAboveList = SidebarDimens.panelHeight - measuredNormalizedHeight;
            FloatHolder available = new FloatHolder(gapAboveList);
            float minItemHeight = SidebarDimens.minItemHeight;
            float headerMinHeight = ListUtils.coerceAtLeast(available, new FloatHolder(minItemHeight)).value;
            Combinable listModifier = SizeModifiers.height(SizeModifiers.width(FormModifiers.offset(base, 0.0F, measuredNormalizedHeight, 1), 238.28572F), headerMinHeight);
            int scrollOffset = scroll.getValue();
            int maxOffset = scroll.getMaxValue();
            // Fade flags for content scrolled past the top and content still below. With value 0
            // and max 300 only the lower fade applies; at 300 of 300 only the upper one; with max
            // 0 neither, and the modifier gets no draw step.
            boolean hasPreParticipants = scrollOffset > 0;
            boolean hasPostParticipants = false;
            if (maxOffset > 0 && scroll.getValue() < maxOffset) {
                hasPostParticipants = true;
            }
            Combinable fadeMod = (hasPreParticipants || hasPostParticipants)
                    ? ComposeHelpers.drawWith(listModifier, new SidebarSizeModifier(hasPreParticipants, hasPostParticipants))
                    : listModifier;
            // Emits a box node at the list top: the node is created on first insertion and reused
            // afterwards, then its measure policy, locals, key hash and materialized modifier are
            // set. It stays open until the matching end(true) after the row loop.
            MeasurePolicy layout = BoxLayouts.measurePolicy(UiConstants.TOP_START, false);
            int hash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalScope = composer.getCurrentCompositionLocalMap();
            Combinable modifier = CoroutinesKt.materialize(composer, fadeMod);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = Layout2.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = UiConstants.setMeasurePolicy;
            NodeUpdater.set(setMeasurePolicy, composer, layout);
            Function2 setLocalMap = UiConstants.setLocals;
            NodeUpdater.set(setLocalMap, composer, currentCompositionLocalScope);
            Integer hashValue = hash;
            Function2 setCompositeHash = UiConstants.setKeyHash;
            NodeUpdater.set(setCompositeHash, composer, hashValue);
            NodeUpdater.prepare(composer);
            Function2 setModifier = UiConstants.setModifier;
            NodeUpdater.set(setModifier, composer, modifier);
            // Inside the box, a full-width column scrolls vertically with the remembered scroll
            // state; its semantics come from a ListPair over the groups, rebuilt when a new list
            // instance arrives.
            Combinable stateDecel = ComposeHelpers.verticalScroll(SizeModifiers.fillMaxWidth(base, 1.0F), scroll, true, true);
            boolean groupsChanged = composer.changedInstance(groups);
            Object obj12 = composer.rememberedValue();
            if (groupsChanged || obj12 == marker) {
                obj12 = new ListPair(groups, (byte) 7);
                composer.updateRememberedValue(obj12);
            }
            Combinable listScaffoldModifier = Semantics.semantics(stateDecel, false, (Invokable) obj12);
            float itemSpacing = SidebarDimens.itemSpacing;
            // Rows are stacked with itemSpacing between them and aligned to the start edge.
            MeasurePolicy columnPolicy = RememberedPairKt.rememberedPair(new Sizing(itemSpacing, true, new SpacingAlignment((byte) 1)), UiConstants.START, composer, 0);
            int resultMapSize = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap pairsSnapshot = composer.getCurrentCompositionLocalMap();
            Combinable modifier2 = CoroutinesKt.materialize(composer, listScaffoldModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
            NodeUpdater.set(setLocalMap, composer, pairsSnapshot);
            StringHelpers.updateCompositeHash(resultMapSize, composer, setCompositeHash, composer);
            NodeUpdater.set(setModifier, composer, modifier2);
            // Rows are emitted in their own replace group, closed by end(false) after the loop, so
            // a change in row count does not shift the groups that follow.
            composer.startReplaceGroup(-624213778);
            Iterator iterator = groups.iterator();
            int pairIndex = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int pairIndex2 = pairIndex + 1;
                // pairIndex turns negative only after the counter wraps past Integer.MAX_VALUE
                // rows; that case throws instead of indexing with a negative value.
                if (pairIndex < 0) {
                    ComposeUtilKt.throwIndexOverflow();
                    throw null;
                }
                SidebarItem pair = (SidebarItem) next;
                // (dirty & 0xe) == 4 is a changed section; the row action is rebuilt for a new
                // section or index and becomes the row's onClick in renderSidebarItem.
                boolean actionChanged = (dirty & 0xe) == 4 | composer.changed(pairIndex);
                Object groupOffset = composer.rememberedValue();
                if (actionChanged || groupOffset == marker) {
                    groupOffset = new SidebarItemAction(section, pairIndex, (byte) 5);
                    composer.updateRememberedValue(groupOffset);
                }
                Supplier2 rowId = (Supplier2) groupOffset;
                boolean slotChanged = composer.changedInstance(rawItemCounts) | composer.changed(pairIndex) | composer.changedInstance(normalizedItemCounts) | composer.changed(itemOffset);
                Object groupId = composer.rememberedValue();
                if (slotChanged || groupId == marker) {
                    // Each row gets a placement callback holding its index, both shared arrays and
                    // both counters.
                    groupId = new SidebarSlot(pairIndex, rawItemCounts, normalizedItemCounts, currentIndex, itemOffset);
                    composer.updateRememberedValue(groupId);
                }
                Combinable pairMod = CoroutineLauncher.onPlaced(base, (Invokable) groupId);
                boolean rowChanged = boxBits == 32 | backgroundBits == 256 | composer.changed(pairIndex);
                Object obj16 = composer.rememberedValue();
                if (rowChanged || obj16 == marker) {
                    // The row's graphics-layer action is tied to box, background, the row index
                    // and the current-row counter.
                    obj16 = new SidebarRowAction(box, background, pairIndex, currentIndex, (byte) 0);
                    composer.updateRememberedValue(obj16);
                }
                // Attaches the row's Deferred2 by index, which is why bindings must hold at least
                // as many entries as groups.
                Combinable clickableMod = FocusModifiers.withRequester(ComposeHelpers.graphicsLayer(pairMod, (Invokable) obj16), (Deferred2) bindings.get(pairIndex));
                boolean paired = backgroundBits == 256 | composer.changed(pairIndex) | composer.changedInstance(bindings) | composer.changedInstance(groups);
                Object obj17 = composer.rememberedValue();
                if (paired || obj17 == marker) {
                    // Key events get the background flag, this row's index and the whole bindings
                    // and groups lists, so the handler can reach every row's binding.
                    obj17 = new SidebarRowClick(background, pairIndex, bindings, groups, (byte) 0);
                    composer.updateRememberedValue(obj17);
                }
                Combinable clickableMod2 = FocusModifiers.onKeyEvent(clickableMod, (Invokable) obj17);
                boolean focusChanged = composer.changed(pairIndex) | (dirty & 0xe000) == 16384;
                Object obj18 = composer.rememberedValue();
                if (focusChanged || obj18 == marker) {
                    // On focus change the row index, idProvider and current-row counter are used;
                    // (dirty & 0xe000) == 16384 means a new idProvider instance.
                    obj18 = new SidebarRowLayout(pairIndex, idProvider, currentIndex, (byte) 6);
                    composer.updateRememberedValue(obj18);
                }
                // Changed bits are passed as 0, so renderSidebarItem compares every parameter
                // itself.
                renderSidebarItem(pair, pairIndex, rowId, HomeModifiers.onFocusChanged(clickableMod2, (Invokable) obj18), composer, 0);
                pairIndex = pairIndex2;
            }
            // Closes, in order, the row replace group, the scrolling column node and the outer box
            // node.
            composer.end(false);
            composer.end(true);
            composer.end(true);
        } else {
            // Nothing changed, so the whole group, remembered values and child nodes included, is
            // reused as it was.
            composer.skipToGroupEnd();
        }
        // A non-null scope means the body read state; the update object lets the runtime re-run
        // this call with the same arguments and the caller's original changed bits.
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SidebarSectionUpdate(section, box, background, participantIndex, idProvider, changed);
        }
    }

    /**
     * Draws one row as a surface: title and optional subtitle, colours chosen from enabled and
     * pressed state, a gradient when selected, and a semantics label. rowId is the click action;
     * rowMod arrives from the caller with placement, focus and key handlers already applied.
     */
    public static final void renderSidebarItem(final SidebarItem item, final int index, final Supplier2 rowId, final Combinable rowMod, Composer composer, final int changed) {
        composer.startRestartGroup(1604697688);
        // Every parameter is compared here and the caller's bits are ORed in; slots are item 0xe,
        // index 0x70, rowId 0x380 and rowMod 0x1c00.
        int flags = changed | (composer.changed(item) ? 4 : 2) | (composer.changed(index) ? 32 : 16);
        Supplier2 onClick = rowId;
        int dirty = flags | (composer.changedInstance(rowId) ? 256 : 128) | (composer.changed(rowMod) ? 2048 : 1024);
        // 0x492 is the unchanged bit of all four slots, so any changed parameter runs the body.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            Object o = composer.rememberedValue();
            Object marker = ComposerConstants.empty;
            // The interaction source is created once and kept; the same instance feeds the pressed
            // state here and the surface below, so presses on the surface drive the colours and
            // font.
            EventChannel isPressed = (EventChannel) (o == marker ? StringHelpers.rememberInteractionSource(composer) : o);
            State pressScale = InteractionStates.collectPressed(isPressed, composer, 6);
            TextMeasurer textMeasurer = CardTexts.rememberMeasurer(composer);
            Density density = (Density) composer.consume(CompositionLocals.LocalDensity);
            boolean hasHint = item.hasIndicator() && item.isEnabled();
            TypeRole primaryFontFamily = ((Boolean) pressScale.getValue()).booleanValue()
                    ? SidebarRenderer.lineFontFamily : SidebarRenderer.headerFontFamily;
            // Title colour by state: enabled and idle gives textPrimary, enabled and pressed gives
            // accent, disabled and pressed gives pressedText, disabled and idle gives
            // disabledText.
            long primaryColor = (!item.isEnabled() && ((Boolean) pressScale.getValue()).booleanValue()) ? PlayerStrings.pressedText
                    : (!item.isEnabled() ? PlayerStrings.disabledText
                    : (((Boolean) pressScale.getValue()).booleanValue() ? PlayerStrings.accent : PlayerStrings.textPrimary));
            // Same table as the title except that enabled and pressed gives pressedText and
            // enabled and idle gives textSecondary.
            long hintColor = (!item.isEnabled() && ((Boolean) pressScale.getValue()).booleanValue()) ? PlayerStrings.pressedText
                    : (!item.isEnabled() ? PlayerStrings.disabledText
                    : (((Boolean) pressScale.getValue()).booleanValue() ? PlayerStrings.pressedText : PlayerStrings.textSecondary));
            long cursorColor = ((Boolean) pressScale.getValue()).booleanValue() ? PlayerStrings.pressedText : PlayerStrings.hintText;
            String label;
            // The semantics label joins title and subtitle with a comma and a space, so title
            // Audio and subtitle English give Audio, English; an empty subtitle leaves just the
            // title.
            if (item.getSubtitle().length() > 0) {
                label = HashUtils.concat(item.getTitle(), ", ", item.getSubtitle());
            } else {
                label = item.getTitle();
            }
            // Single-line rows are capped at one line; others have no line limit.
            int maxLines = item.isSingleLine() ? 1 : Integer.MAX_VALUE;
            String title = item.getTitle();
            String subtitle = item.getSubtitle();
            boolean selected = item.isSelected();
            boolean indicator = item.hasIndicator();
            // The wrap decision is cached and recomputed only when one of these inputs changes;
            // isEnabled is not among them.
            boolean wrapChanged = composer.changed(title) | composer.changed(subtitle) | composer.changed(selected) | composer.changed(indicator) | composer.changed(primaryFontFamily) | composer.changed(density) | composer.changed(textMeasurer);
            Object obj = composer.rememberedValue();
            if (wrapChanged || obj == marker) {
                boolean z;
                if (item.getSubtitle().length() != 0) {
                    // Title, gap, subtitle and optional badges must fit the row width minus padding.
                    int available = DensityUnits.roundToPx(density, 238.28572F - SidebarDimens.horizontalPadding * 2.0F);
                    float textGap = SidebarDimens.textGap;
                    int gapPx = DensityUnits.roundToPx(density, textGap);
                    // Extra width is textGap plus badgeSize for a selected row and textGap plus
                    // smallSpacing for a row with an indicator, each rounded to pixels on its own.
                    int extras = (item.isSelected() ? DensityUnits.roundToPx(density, textGap + SidebarDimens.badgeSize) : 0) + (item.hasIndicator() ? DensityUnits.roundToPx(density, textGap + LayoutDimens.smallSpacing) : 0);
                    // Widths are read from the upper 32 bits of the packed size. With density 2
                    // and a horizontalPadding of 16, the available width rounds to 413 px; a 180
                    // px title, 16 px gap and 150 px subtitle with no extras need 346 px and stay
                    // side by side, while a 260 px subtitle needs 456 px and sets the flag.
                    if ((int) (StringMeasure.measure(textMeasurer, item.getTitle(), primaryFontFamily.style.textStyle, density, 868).size >> 32) + gapPx
                            + (int) (StringMeasure.measure(textMeasurer, item.getSubtitle(), SidebarRenderer.defaultFontFamily.style.textStyle, density, 868).size >> 32) + extras > available) {
                        z = true;
                    } else {
                        z = false;
                    }
                } else {
                    // Without a subtitle there is nothing to place beside the title, so the flag
                    // stays false.
                    z = false;
                }
                obj = z;
                composer.updateRememberedValue(obj);
            }
            boolean z2 = (Boolean) obj;
            // Disabled rows swap the click action for a no-op that is created once; the replace
            // groups keep that remembered slot apart from the enabled branch.
            if (item.isEnabled()) {
                composer.startReplaceGroup(221290975);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1729900632);
                Object obj2 = composer.rememberedValue();
                if (obj2 == marker) {
                    obj2 = new SidebarNoop((byte) 23);
                    composer.updateRememberedValue(obj2);
                }
                onClick = (Supplier2) obj2;
                composer.end(false);
            }
            Shape shape = SidebarDimens.itemShape;
            GradientBrush noBrush = GradientBrush.NONE;
            GradientBrush backgroundBrush;
            // Only selected rows get the shared gradient and the selectedBackground colour; others
            // get GradientBrush.NONE and a transparent background.
            if (item.isSelected()) {
                backgroundBrush = SidebarRenderer.gradientBrush;
            } else {
                backgroundBrush = noBrush;
            }
            long backgroundShadow = item.isSelected() ? PlayerStrings.selectedBackground : ColorValue.transparent;
            long backgroundTintColor = PlayerStrings.textPrimary;
            long backgroundBorderColor = PlayerStrings.border;
            long rippleColor = PlayerStrings.accent;
            // Rows take the fixed panel width and at least minItemHeight of height.
            Combinable accessibilityLabel = SizeModifiers.heightIn(SizeModifiers.width(rowMod, 238.28572F), SidebarDimens.minItemHeight, 1);
            // The semantics block holds label, item and index and is rebuilt when the label text,
            // the item (0xe slot changed) or the index (0x70 slot changed) differs.
            boolean labelChanged = composer.changed(label) | (dirty & 0xe) == 4 | (dirty & 0x70) == 32;
            Object exists = composer.rememberedValue();
            if (labelChanged || exists == marker) {
                exists = new SidebarRowLayout(label, item, index, (byte) 7);
                composer.updateRememberedValue(exists);
            }
            // The surface gets the possibly replaced onClick, the shared interaction source and
            // the tagged, sized modifier; its content lambda gets the wrap flag, colours, font,
            // line cap and hint flag computed above.
            SidebarSurface.surface(onClick, null, shape, noBrush, backgroundShadow, backgroundTintColor, isPressed, LazyFactory.testTag(Semantics.semantics(accessibilityLabel, false, (Invokable) exists), SidebarIcons.testTagFor(index)), backgroundBorderColor, rippleColor, backgroundBrush, null,
                    ObjectsUtil.composableLambda(1455839284, new SidebarLabelContent(z2, item, hintColor, index, primaryFontFamily, primaryColor, maxLines, hasHint, cursorColor), composer), composer, 1572912, 384, 2048);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SidebarItemUpdate(item, index, rowId, rowMod, changed);
        }
    }

    /**
     * Draws a SidebarConfirm: a title, a message and a column of two rows built from its confirm
     * and cancel labels. State follows renderSidebarSection with a fixed two-row shape, and the
     * slots are confirm 0xe, box 0x70 and background 0x380.
     */
    public static final void renderConfirmContent(final SidebarConfirm confirm, final Options box, final boolean background, Composer composer, final int changed) {
        composer.startRestartGroup(971034314);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(confirm) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(box) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(background) ? 256 : 128;
        }
        // 0x92 is the unchanged bit of the three slots; the body is skipped only when all three
        // report unchanged and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            Object o = composer.rememberedValue();
            Object marker = ComposerConstants.empty;
            // The counter starts at row 0, which is the confirm row.
            Counter currentIndex = (Counter) (o == marker ? HashUtils.rememberCounter(0, composer) : o);
            Object obj = composer.rememberedValue();
            // Two bindings, created once, match the two rows built below; the row count is fixed,
            // so they are not rebuilt.
            if (obj == marker) {
                ArrayList arrayList = new ArrayList<>(2);
                obj = arrayList;
                for (int k = 0; k < 2; k++) {
                    arrayList.add(new Deferred2());
                }
                composer.updateRememberedValue(obj);
            }
            List bindings = (List) obj;
            Boolean valueOf = background;
            int backgroundBits = dirty & 0x380;
            boolean stateChanged = backgroundBits == 256 | composer.changedInstance(bindings);
            Object obj3 = composer.rememberedValue();
            if (stateChanged || obj3 == marker) {
                obj3 = new SidebarConfirmState(background, bindings, currentIndex, null);
                composer.updateRememberedValue(obj3);
            }
            // The effect is keyed by background only; its body is rebuilt when background or the
            // bindings instance changes.
            ComposeUtilKt.launchedEffect((SuspendFunction2) obj3, composer, valueOf);
            int boxBits = dirty & 0x70;
            int boxChanged = boxBits == 32 ? 1 : 0;
            Object obj4 = composer.rememberedValue();
            if (boxChanged != 0 || obj4 == marker) {
                obj4 = new SidebarActionHandler(box, (byte) 1);
                composer.updateRememberedValue(obj4);
            }
            Invokable clickHandler = (Invokable) obj4;
            IdentityModifier base = IdentityModifier.INSTANCE;
            Combinable itemMod = ComposeHelpers.graphicsLayer(base, clickHandler);
            String confirmLabel = confirm.getConfirmLabel();
            String cancelLabel = confirm.getCancelLabel();
            boolean labelsChanged = composer.changed(confirmLabel) | composer.changed(cancelLabel);
            Object obj5 = composer.rememberedValue();
            // Both rows are rebuilt when either label changes; confirm is at index 0 and cancel at
            // index 1.
            if (labelsChanged || obj5 == marker) {
                obj5 = ComposeUtilKt.listOfVarargs(new SidebarItem[]{new SidebarItem(62, confirm.getConfirmLabel(), null, false, false), new SidebarItem(62, confirm.getCancelLabel(), null, false, false)});
                composer.updateRememberedValue(obj5);
            }
            List contentItems = (List) obj5;
            float topInset = SidebarDimens.topInset;
            // The column starts at the same y 124 and fixed width as the section subject.
            Combinable size = SizeModifiers.width(FormModifiers.offset(base, 0.0F, 124.0F, 1), 238.28572F);
            Alignment.Horizontal start = UiConstants.START;
            MeasurePolicy resolved = RememberedPairKt.rememberedPair(Arrangements.top, start, composer, 0);
            int hash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Combinable materialized = CoroutinesKt.materialize(composer, size);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = Layout2.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = UiConstants.setMeasurePolicy;
            NodeUpdater.set(setMeasurePolicy, composer, resolved);
            Function2 setLocalMap = UiConstants.setLocals;
            NodeUpdater.set(setLocalMap, composer, localMap);
            Integer hashValue = hash;
            Function2 setCompositeHash = UiConstants.setKeyHash;
            NodeUpdater.set(setCompositeHash, composer, hashValue);
            NodeUpdater.prepare(composer);
            Function2 setModifier = UiConstants.setModifier;
            NodeUpdater.set(setModifier, composer, materialized);
            String title = confirm.getTitle();
            TypeRole headerFont = FontFamilies.titleStyle;
            long titleColor = PlayerStrings.textPrimary;
            Combinable titleBase = SizeModifiers.fillMaxWidth(base, 1.0F);
            float horizontalPadding = SidebarDimens.horizontalPadding;
            // The title may wrap to three lines; the message below has no line limit.
            AppText.text(title, headerFont, titleColor, LazyFactory.testTag(PaddingUtils.padding(titleBase, horizontalPadding, 0.0F, 2).then(itemMod), "sidebar.confirm.title"), 3, 0, null, composer, 24576, 96);
            DividerCore.spacer(composer, SizeModifiers.height(base, SidebarDimens.titleSpacing));
            String description = confirm.getMessage();
            long descriptionColor = PlayerStrings.textSecondary;
            Combinable descText = LazyFactory.testTag(PaddingUtils.padding(SizeModifiers.fillMaxWidth(base, 1.0F), horizontalPadding, 0.0F, 2).then(itemMod), "sidebar.confirm.line");
            AppText.text(description, SidebarRenderer.subtitleFontFamily, descriptionColor, descText, Integer.MAX_VALUE, 0, null, composer, 24624, 96);
            DividerCore.spacer(composer, SizeModifiers.height(base, SidebarDimens.lineSpacing));
            Combinable listBase = SizeModifiers.fillMaxWidth(base, 1.0F);
            boolean itemsChanged = composer.changedInstance(contentItems);
            Object alignDim = composer.rememberedValue();
            if (itemsChanged || alignDim == marker) {
                alignDim = new ListPair(contentItems, (byte) 8);
                composer.updateRememberedValue(alignDim);
            }
            Combinable listModifier = Semantics.semantics(listBase, false, (Invokable) alignDim);
            float itemSpacing = SidebarDimens.itemSpacing;
            // Rows use the same spacing and start alignment as the section list.
            MeasurePolicy listPolicy = RememberedPairKt.rememberedPair(new Sizing(itemSpacing, true, new SpacingAlignment((byte) 1)), start, composer, 0);
            int listHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap painter = composer.getCurrentCompositionLocalMap();
            Combinable renderNode = CoroutinesKt.materialize(composer, listModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, listPolicy);
            NodeUpdater.set(setLocalMap, composer, painter);
            StringHelpers.updateCompositeHash(listHash, composer, setCompositeHash, composer);
            NodeUpdater.set(setModifier, composer, renderNode);
            composer.startReplaceGroup(700536638);
            Iterator iterator = contentItems.iterator();
            int itemIndex = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = itemIndex + 1;
                // Throws on a wrapped, negative index, as in the section loop.
                if (itemIndex < 0) {
                    ComposeUtilKt.throwIndexOverflow();
                    throw null;
                }
                SidebarItem item = (SidebarItem) next;
                // The row action holds the index and the confirm and is rebuilt when either
                // changes.
                boolean actionChanged = composer.changed(itemIndex) | (dirty & 0xe) == 4;
                Object obj10 = composer.rememberedValue();
                if (actionChanged || obj10 == marker) {
                    obj10 = new SidebarItemAction(itemIndex, confirm);
                    composer.updateRememberedValue(obj10);
                }
                Supplier2 rowId = (Supplier2) obj10;
                boolean rowChanged = boxBits == 32 | backgroundBits == 256 | composer.changed(itemIndex);
                Object rowAction = composer.rememberedValue();
                if (rowChanged || rowAction == marker) {
                    rowAction = new SidebarRowAction(box, background, itemIndex, currentIndex, (byte) 1);
                    composer.updateRememberedValue(rowAction);
                }
                // bindings.get is in range for both rows because contentItems is built from
                // exactly two items, matching the two bindings.
                Combinable clickableMod = FocusModifiers.withRequester(ComposeHelpers.graphicsLayer(base, (Invokable) rowAction), (Deferred2) bindings.get(itemIndex));
                boolean keyChanged = backgroundBits == 256 | composer.changed(itemIndex) | composer.changedInstance(bindings) | composer.changedInstance(contentItems);
                Object obj11 = composer.rememberedValue();
                if (keyChanged || obj11 == marker) {
                    obj11 = new SidebarRowClick(background, itemIndex, bindings, contentItems, (byte) 1);
                    composer.updateRememberedValue(obj11);
                }
                Combinable uiNavMod = FocusModifiers.onKeyEvent(clickableMod, (Invokable) obj11);
                boolean indexChanged = composer.changed(itemIndex);
                Object obj12 = composer.rememberedValue();
                if (indexChanged || obj12 == marker) {
                    // Focus changes here use only the index and current-row counter; no idProvider
                    // is involved.
                    obj12 = new SidebarRowFinal(itemIndex, currentIndex, (byte) 5);
                    composer.updateRememberedValue(obj12);
                }
                renderSidebarItem(item, itemIndex, rowId, HomeModifiers.onFocusChanged(uiNavMod, (Invokable) obj12), composer, 0);
                itemIndex = nextIndex;
            }
            // Closes the row replace group, the inner row column and the outer column.
            composer.end(false);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SidebarConfirmUpdate(confirm, box, background, changed, (byte) 0);
        }
    }

    /**
     * Draws a chip 26 high whose centred text is accentColor, on the chip background with 11 of
     * horizontal padding, and merges its semantics from a SidebarDoneAction built from that same
     * string.
     */
    public static final void renderDoneChip(final String accentColor, final Combinable chipMod, Composer composer, final int changed) {
        // getClass() on a null accentColor throws NullPointerException before any group is
        // started.
        accentColor.getClass();
        composer.startRestartGroup(2115338518);
        // The chipMod slot 0x70 is set to 0x30 without a comparison, so only accentColor's change
        // decides.
        int dirty = ((changed & 6) == 0 ? (composer.changed(accentColor) ? 4 : 2) | changed : changed) | 0x30;
        Combinable modifier;
        // With 0x30 set, bit 0x10 is always present, so the body is skipped when accentColor's
        // slot reports unchanged (2) and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            modifier = IdentityModifier.INSTANCE;
            Combinable note = SizeModifiers.height(modifier, 26.0F);
            int textBits = dirty & 0xe;
            int textChanged = textBits == 4 ? 1 : 0;
            Object obj = composer.rememberedValue();
            // The semantics action is rebuilt only when the text changes.
            if (textChanged != 0 || obj == ComposerConstants.empty) {
                obj = new SidebarDoneAction(accentColor, (byte) 24);
                composer.updateRememberedValue(obj);
            }
            // The chain applies semantics, the test tag, the background in the chip shape, then
            // the horizontal padding of 11 inside it.
            Combinable chip = PaddingUtils.padding(Modifiers.background(LazyFactory.testTag(Semantics.semantics(note, true, (Invokable) obj), "sidebar.doneChip"), PlayerStrings.chipBackground, SidebarShapes.chip), 11.0F, 0.0F, 2);
            MeasurePolicy resolved = BoxLayouts.measurePolicy(UiConstants.CENTER, false);
            int hash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap accessibility = composer.getCurrentCompositionLocalMap();
            Combinable canvasSize = CoroutinesKt.materialize(composer, chip);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Layout2.nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiConstants.setMeasurePolicy, composer, resolved);
            NodeUpdater.set(UiConstants.setLocals, composer, accessibility);
            Integer hashValue = hash;
            NodeUpdater.set(UiConstants.setKeyHash, composer, hashValue);
            NodeUpdater.prepare(composer);
            NodeUpdater.set(UiConstants.setModifier, composer, canvasSize);
            // The text gets accentColor's change bits plus 0x6000, so it can reuse the change
            // check made here.
            AppText.text(accentColor, FontFamilies.chipStyle, PlayerStrings.textPrimary, null, 1, 5, null, composer, textBits | 0x6000, 72);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
            // When skipped, the restart keeps the caller's chipMod; when the body ran, the
            // identity modifier is stored instead.
            modifier = chipMod;
        }
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SidebarDoneUpdate(accentColor, modifier, changed, (byte) 4);
        }
    }

    /**
     * Fills the available space with a box laid out by a SidebarTitleAction built from
     * normalizedHeight and puts a done chip with the title text inside. Bit 2 of defaultHeightPx
     * marks chipMod as omitted; slots are title 0xe, chipMod 0x70, normalizedHeight 0x380.
     */
    public static final void renderTitleChip(final String title, Combinable chipMod, final float normalizedHeight, Composer composer, final int changed, final int defaultHeightPx) {
        title.getClass();
        composer.startRestartGroup(-909967059);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // An omitted chipMod gets fixed slot bits instead of a comparison and is replaced by the
        // identity modifier below.
        int modifierDefault = defaultHeightPx & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.changed(chipMod) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(normalizedHeight) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            composer.startDefaults();
            // Bit 0 of changed with valid defaults means the defaults were settled in an earlier
            // run, so the defaults group is skipped and the passed chipMod is kept.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else if (modifierDefault != 0) {
                chipMod = IdentityModifier.INSTANCE;
            }
            composer.endDefaults();
            Combinable size = chipMod.then(SizeModifiers.fillMaxSize);
            // Rebuilds the policy when the slot says normalizedHeight changed (256), or when its
            // bits leave it open and the composer sees a change; for example slot bits 0 give
            // 0x180 after the XOR, above 256, so the value is compared.
            int heightChanged = (dirty & 0x380 ^ 0x180) > 256 && composer.changed(normalizedHeight) || (dirty & 0x180) == 256 ? 1 : 0;
            Object obj = composer.rememberedValue();
            if (heightChanged != 0 || obj == ComposerConstants.empty) {
                obj = new SidebarTitleAction(normalizedHeight);
                composer.updateRememberedValue(obj);
            }
            // The remembered SidebarTitleAction is used directly as the box's MeasurePolicy.
            MeasurePolicy layoutNode2 = (MeasurePolicy) obj;
            int hash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap accessibility = composer.getCurrentCompositionLocalMap();
            Combinable materialized = CoroutinesKt.materialize(composer, size);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(Layout2.nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(UiConstants.setMeasurePolicy, composer, layoutNode2);
            NodeUpdater.set(UiConstants.setLocals, composer, accessibility);
            Integer hashValue = hash;
            NodeUpdater.set(UiConstants.setKeyHash, composer, hashValue);
            NodeUpdater.prepare(composer);
            NodeUpdater.set(UiConstants.setModifier, composer, materialized);
            // Title's slot bits are passed on, so the chip trusts them instead of comparing its
            // text again.
            renderDoneChip(title, null, composer, dirty & 0xe);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        Combinable decorativeMod = chipMod;
        RestartScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SidebarTitleUpdate(title, decorativeMod, normalizedHeight, changed, defaultHeightPx);
        }
    }

    /**
     * Shows the last entry of participants inside a full-size box, in a column at x 673.7143 with
     * the fixed panel width. It installs a back handler, an optional input wall and a key handler,
     * and remembers per stack depth which row the section had selected. Bits 0x40 and 0x100 of
     * defaultHeightPx mark floodwall and layoutId as omitted; they then default to false and null.
     */
    public static final void renderSidebarList(final List participants, final Options box,
            final Supplier2 resolvePartyId, final Supplier2 resolvePartyColor,
            Combinable outerMod, final boolean background, boolean floodwall,
            Invokable layoutId, Composer composer, int changed, int defaultHeightPx
    ) {
        // These getClass() calls throw NullPointerException on a null box or resolver before
        // composition starts.
        box.getClass();
        resolvePartyId.getClass();
        resolvePartyColor.getClass();
        composer.startRestartGroup(1057763684);
        int flags;
        if ((changed & 6) == 0) {
            // Bit 8 of changed makes participants be compared by instance rather than by equality.
            flags = (((changed & 8) == 0 ? composer.changed(participants) : composer.changedInstance(participants)) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 0x30) == 0) {
            flags |= composer.changed(box) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            flags |= composer.changedInstance(resolvePartyId) ? 256 : 128;
        }
        // outerMod's slot (0xe000) is set to 0x6000 without a comparison.
        int dirty = ((changed & 0xc00) == 0 ? flags | (composer.changedInstance(resolvePartyColor) ? 2048 : 1024) : flags) | 0x6000;
        if ((changed & 0x30000) == 0) {
            dirty |= composer.changed(background) ? 131072 : 65536;
        }
        int wallDefault = defaultHeightPx & 0x40;
        if (wallDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(floodwall) ? 1048576 : 524288;
        }
        if ((defaultHeightPx & 0x80) != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0xc00000) == 0) {
            dirty |= composer.changedInstance(null) ? 8388608 : 4194304;
        }
        int idDefault = defaultHeightPx & 0x100;
        Invokable keyHandler;
        if (idDefault != 0) {
            dirty |= 0x6000000;
            keyHandler = layoutId;
        } else {
            keyHandler = layoutId;
            if ((changed & 0x6000000) == 0) {
                dirty |= composer.changedInstance(layoutId) ? 67108864 : 33554432;
            }
        }
        // The mask covers the unchanged bit of all nine slots; any reported change, or bit 0 set,
        // runs the body.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2492493) != 38347922)) {
            composer.startDefaults();
            Combinable base = IdentityModifier.INSTANCE;
            Combinable modifier;
            // With defaults already settled the caller's outerMod is kept; otherwise the modifier
            // is the identity modifier and omitted floodwall and layoutId take false and null.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                modifier = outerMod;
            } else {
                if (wallDefault != 0) {
                    floodwall = false;
                }
                if (idDefault != 0) {
                    modifier = base;
                    keyHandler = null;
                } else {
                    modifier = base;
                }
            }
            composer.endDefaults();
            // Only the last entry of the stack is drawn; earlier entries are not shown here.
            SidebarEntry entry = (SidebarEntry) CollectionUtils.lastOrNull(participants);
            // An empty list ends the restart group and returns without emitting a node, still
            // registering a restart block.
            if (entry == null) {
                RestartScope endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new SidebarListUpdate(participants, box, resolvePartyId, resolvePartyColor, modifier, background, floodwall, keyHandler, changed, defaultHeightPx, (byte) 0);
                    return;
                }
                return;
            }
            int lastIndex = participants.size() - 1;
            Object source = composer.rememberedValue();
            Object marker = ComposerConstants.empty;
            // The map is created on first composition and then kept, so stored selections outlast
            // changes to the stack.
            if (source == marker) {
                source = new HashMap<>();
                composer.updateRememberedValue(source);
            }
            HashMap paths = (HashMap) source;
            boolean pathsChanged = composer.changedInstance(paths) | composer.changed(lastIndex);
            Object obj2 = composer.rememberedValue();
            if (pathsChanged || obj2 == marker) {
                // A side effect built from the map and the current depth runs after each
                // successful composition and is rebuilt when the depth changes.
                obj2 = new SidebarItemAction(paths, lastIndex, (byte) 4);
                composer.updateRememberedValue(obj2);
            }
            ComposeUtilKt.sideEffect((Supplier2) obj2, composer);
            // Shifts background's slot (0x70000) down to slot 0 and resolvePartyId's slot (0x380)
            // down to slot 1, so the back handler can trust these change bits.
            BackHandlers.backHandler(background, resolvePartyId, composer, dirty >> 15 & 0xe | dirty >> 3 & 0x70, 0);
            Combinable fillMaxSize = SizeModifiers.fillMaxSize;
            Combinable lastModifier = modifier.then(fillMaxSize);
            Combinable wallModifier;
            // With floodwall set, an input modifier around a SidebarDividerAction bound to box is
            // added to the outer box; otherwise nothing is added. Both branches use a replace
            // group so the remembered slot inside keeps its position.
            if (floodwall) {
                composer.startReplaceGroup(-1396327937);
                outerMod = modifier;
                int boxChanged = (dirty & 0x70) == 32 ? 1 : 0;
                Object obj3 = composer.rememberedValue();
                if (boxChanged != 0 || obj3 == marker) {
                    obj3 = new SidebarDividerAction(box, (byte) 23);
                    composer.updateRememberedValue(obj3);
                }
                Supplier2 dividerId = (Supplier2) obj3;
                List handlers = SidebarRenderer2.handlers;
                dividerId.getClass();
                wallModifier = ComposeHelpers.inputModifier(base, new SidebarDividerModifier(dividerId, (byte) 1));
                composer.end(false);
            } else {
                outerMod = modifier;
                composer.startReplaceGroup(-1396326900);
                composer.end(false);
                wallModifier = base;
            }
            Combinable mirroredXModifier = lastModifier.then(wallModifier);
            int boxBits = dirty & 0x70;
            // The key handler is rebuilt when box, background, resolvePartyColor, layoutId or the
            // 0x1c00000 slot reports a change; background is compared again when its slot bits
            // leave it open.
            int listChanged = (boxBits == 32 ? 1 : 0)
                    | ((0x70000 & dirty ^ 0x30000) > 131072 && composer.changed(background) || (dirty & 0x30000) == 131072 ? 1 : 0)
                    | ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((0xe000000 & dirty) == 67108864 ? 1 : 0)
                    | ((0x1c00000 & dirty) == 8388608 ? 1 : 0);
            Object obj4 = composer.rememberedValue();
            if (listChanged != 0 || obj4 == marker) {
                obj4 = new SidebarListAction(box, background, resolvePartyColor, keyHandler);
                composer.updateRememberedValue(obj4);
            }
            // Key events anywhere in the outer box reach this handler.
            Combinable decay = FocusModifiers.onKeyEvent(mirroredXModifier, (Invokable) obj4);
            Alignment topStart = UiConstants.TOP_START;
            MeasurePolicy logarithmic = BoxLayouts.measurePolicy(topStart, false);
            int hash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap qualitySettings = composer.getCurrentCompositionLocalMap();
            Combinable softLimiter = CoroutinesKt.materialize(composer, decay);
            ComposeUiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            Function0 nodeFactory = Layout2.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = UiConstants.setMeasurePolicy;
            NodeUpdater.set(setMeasurePolicy, composer, logarithmic);
            Function2 setLocalMap = UiConstants.setLocals;
            NodeUpdater.set(setLocalMap, composer, qualitySettings);
            Integer hashValue = hash;
            Function2 setCompositeHash = UiConstants.setKeyHash;
            NodeUpdater.set(setCompositeHash, composer, hashValue);
            NodeUpdater.prepare(composer);
            Function2 setModifier = UiConstants.setModifier;
            NodeUpdater.set(setModifier, composer, softLimiter);
            float topInset = SidebarDimens.topInset;
            // The column sits at x 673.7143 with the fixed width 238.28572 and full height.
            Combinable column = LazyFactory.testTag(SizeModifiers.width(FormModifiers.offset(base, 673.7143F, 0.0F, 2), 238.28572F).then(SizeModifiers.fillMaxHeight), "sidebar.column");
            MeasurePolicy columnLayout = BoxLayouts.measurePolicy(topStart, false);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap context = composer.getCurrentCompositionLocalMap();
            Combinable scrollMode = CoroutinesKt.materialize(composer, column);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnLayout);
            NodeUpdater.set(setLocalMap, composer, context);
            StringHelpers.updateCompositeHash(columnHash, composer, setCompositeHash, composer);
            NodeUpdater.set(setModifier, composer, scrollMode);
            // The movable group is keyed by lastIndex, so an entry at another depth does not reuse
            // the remembered state of the previous one; paths lives outside this group and
            // outlasts it.
            composer.startMovableGroup(1532534337, lastIndex);
            boolean entryChanged = composer.changed(entry);
            Object decoderTimeout = composer.rememberedValue();
            if (entryChanged || decoderTimeout == marker) {
                // Entry semantics come from a SidebarEntryAction rebuilt when the entry changes.
                decoderTimeout = new SidebarEntryAction(entry, (byte) 17);
                composer.updateRememberedValue(decoderTimeout);
            }
            Combinable entryModifier = Semantics.semantics(fillMaxSize, false, (Invokable) decoderTimeout);
            MeasurePolicy entryLayout = BoxLayouts.measurePolicy(topStart, false);
            int entryHash = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap conditional = composer.getCurrentCompositionLocalMap();
            Combinable slot = CoroutinesKt.materialize(composer, entryModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, entryLayout);
            NodeUpdater.set(setLocalMap, composer, conditional);
            StringHelpers.updateCompositeHash(entryHash, composer, setCompositeHash, composer);
            NodeUpdater.set(setModifier, composer, slot);
            if (entry instanceof SidebarSection) {
                composer.startReplaceGroup(1559836013);
                SidebarSection section = (SidebarSection) entry;
                Integer num = (Integer) paths.get(lastIndex);
                // The section opens at the row stored in paths for this depth if there is one,
                // else at its own selectedIndex; with paths holding 4 under key 2 and lastIndex 2,
                // it opens at row 4.
                int selectedIndex = num != null ? num.intValue() : section.getSelectedIndex();
                boolean storeChanged = composer.changedInstance(paths) | composer.changed(lastIndex);
                Object peekSize = composer.rememberedValue();
                if (storeChanged || peekSize == marker) {
                    // This object holds paths and the depth and is passed as the section's
                    // idProvider, which each row's focus handler receives.
                    peekSize = new SidebarRowFinal(paths, lastIndex, (byte) 4);
                    composer.updateRememberedValue(peekSize);
                }
                // Passes box's bits as they are and shifts background's slot from 0x70000 down to
                // 0x380, where section and confirm keep background; a changed background, 0x20000,
                // arrives as 0x100, that is 256.
                renderSidebarSection(section, box, background, selectedIndex, (Invokable) peekSize, composer, boxBits | dirty >> 9 & 0x380);
                composer.end(false);
            } else {
                // Only SidebarSection and SidebarConfirm entries are handled; any other type
                // closes its group and goes to Preconditions.unreachable.
                if (!(entry instanceof SidebarConfirm)) {
                    composer.startReplaceGroup(1559834072);
                    composer.end(false);
                    Preconditions.unreachable();
                    return;
                }
                composer.startReplaceGroup(1559840746);
                renderConfirmContent((SidebarConfirm) entry, box, background, composer, boxBits | dirty >> 9 & 0x380);
                composer.end(false);
            }
            // Closes the entry node, the movable group, the column node and the outer box node.
            composer.end(true);
            composer.end(false);
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope endRestartGroup2 = composer.endRestartGroup();
        if (endRestartGroup2 != null) {
            // outerMod now holds the modifier used in this run, and floodwall and keyHandler hold
            // their possibly defaulted values.
            endRestartGroup2.block = new SidebarListUpdate(participants, box, resolvePartyId, resolvePartyColor, outerMod, background, floodwall, keyHandler, changed, defaultHeightPx, (byte) 1);
        }
    }

    /**
     * Returns how much taller, in dp, the text is at the current font scale than when measured
     * with 1.0F as the second LayoutSpec value; callers add it to fixed header positions.
     */
    public static final float measureTextOffset(TextMeasurer textMeasurer, String text, TypeRole textStyle, Density density) {
        // At font scale 1 there is no difference, so neither measurement runs.
        if (density.getFontScale() == 1.0F) {
            return 0.0F;
        }
        // Height difference between the text at the current font scale and at scale 1.
        int intAlignment = (int) (StringMeasure.measure(textMeasurer, text, textStyle.style.textStyle, density, 868).size & 0xffffffffL);
        float densityValue = density.getDensity();
        // The second measurement uses a LayoutSpec with the same density and 1.0F, so only that
        // value differs; heights come from the lower 32 bits of the packed size.
        LayoutSpec dimBlock = new LayoutSpec(densityValue, 1.0F);
        // The pixel difference is converted to dp: 60 px at scale 1.3 against 46 px at 1.0 is 14
        // px, which is 7 dp at density 2.
        return DensityUnits.toDp(density, intAlignment - (int) (StringMeasure.measure(textMeasurer, text, textStyle.style.textStyle, dimBlock, 868).size & 0xffffffffL));
    }
}
