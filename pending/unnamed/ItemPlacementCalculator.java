/*
 * Works out a GridFade span for a horizontal row of card and label entries. It passes the span to
 * an optional callback, then to a ClippedDrawer that draws into the given DrawScopeDelegate. Each
 * invoke reads the entries from itemsProvider, and the cursor, default slot and layout info from
 * state. Every laid-out span is placed at its offset plus one shared content padding, in pixels.
 * The bounds come from the first card past the cursor whose right edge crosses 513 dp; failing
 * that, from the last label past the cursor; with neither, they are null.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ItemPlacementCalculator implements Invokable {
    /**
     * Source of the cursor row, the default CardSlot (loader) and the layout info read on each
     * invoke.
     */
    public final PageLoader2 state;
    public final float maxWidth;
    public final Density density;
    public final Invokable next;
    public final ClippedDrawer animation;
    /**
     * Optional target width used when choosing animation; null counts as 0 in that comparison.
     */
    public final Float threshold;
    /**
     * Second target width; when the bounds' width is at least as close to it as to threshold,
     * fallbackAnimation is used.
     */
    public final float tolerance;
    public final ClippedDrawer fallbackAnimation;
    /**
     * Read on each invoke and cast to a list of CardRangeSpec indexed by layout item index;
     * CardRange and Label entries are the ones the code acts on.
     */
    public final ValueState itemsProvider;

    public ItemPlacementCalculator(PageLoader2 state, float maxWidth, Density density, Invokable next, ClippedDrawer animation, Float threshold, float tolerance, ClippedDrawer fallbackAnimation, ValueState itemsProvider) {
        this.state = state;
        this.maxWidth = maxWidth;
        this.density = density;
        this.next = next;
        this.animation = animation;
        this.threshold = threshold;
        this.tolerance = tolerance;
        this.fallbackAnimation = fallbackAnimation;
        this.itemsProvider = itemsProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScopeDelegate delegate = (DrawScopeDelegate) obj;
        delegate.getClass();
        List<CardRangeSpec> cardRanges = (List) this.itemsProvider.getValue();
        ByteKeyHolder card = ShapeDefaults.smallCornerShape;
        PageLoader2 innerState = this.state;
        innerState.getClass();
        int cursor = innerState.cursor.intValue();
        CardSlot defaultCard = innerState.loader;
        HostState metrics = innerState.source.layoutInfo();
        cardRanges.getClass();
        CardSlot cardSlot = null;
        // A ReadOnlyMarker list resolves the slot itself; any other list uses the first CardRange that
        // yields a slot, else the loader's default.
        if (cardRanges instanceof ReadOnlyMarker) {
            cardSlot = ((ReadOnlyMarker) cardRanges).getFirstRunBase(defaultCard);
        } else {
            // First card range that yields a slot, otherwise the loader's default slot.
            Iterator<CardRangeSpec> rangeIterator = cardRanges.iterator();
            while (rangeIterator.hasNext()) {
                CardRangeSpec entry = rangeIterator.next();
                CardSlot orFallback = null;
                if (entry instanceof CardRange) {
                    orFallback = ((CardRange) entry).orFallback(defaultCard);
                }
                if (orFallback != null) {
                    cardSlot = orFallback;
                    break;
                }
            }
            if (cardSlot == null) {
                cardSlot = defaultCard;
            }
        }
        CardSlot resolvedCard = cardSlot;
        resolvedCard.getClass();
        Density density = this.density;
        // Takes the resolved slot's corner radius through toPx, rounds it up with Math.ceil and
        // converts back with toDp, so a whole number of pixels is subtracted below.
        float roundedCornerPx = DensityUnits.toDp(density, (float) Math.ceil(DensityUnits.toPx(density, Paging.cornerRadius(resolvedCard))));
        // Horizontal shift added to every span offset below to get its on-screen x: maxWidth less
        // the rounded corner, through roundToPx, minus the layout's contentOffset.
        float contentPadding = DensityUnits.roundToPx(density, this.maxWidth - roundedCornerPx) - metrics.contentOffset;
        Iterable<DataPoint> spans = metrics.items;
        // Right-hand limit for every test below, 513 dp in pixels; the tests allow 0.01 px of
        // slack so an edge sitting exactly on it counts as inside.
        float px = DensityUnits.toPx(density, 513.0f);
        int row = cursor;
        // First card after the cursor whose right edge passes the visible width.
        Iterator<DataPoint> spanIterator = spans.iterator();
        DataPoint startSpan = null;
        while (spanIterator.hasNext()) {
            DataPoint span = spanIterator.next();
            Object candidate = CollectionUtils.getOrNull(span.index, cardRanges);
            boolean hasCandidates = candidate instanceof CardRange;
            CardSlot candidateDef = null;
            if (hasCandidates) {
                candidateDef = ((CardRange) candidate).orFallback(defaultCard);
            }
            float width = candidateDef != null ? candidateDef.width : defaultCard.width;
            // Only CardRange entries after the cursor qualify; the cursor's own span or a Label
            // never starts the fade. Example: px 1000, padding 40, span offset 900 and a card 80
            // px wide end at 1020, so that span is chosen.
            if (span.index > row && hasCandidates) {
                float left = span.offset + contentPadding;
                float right = left + DensityUnits.toPx(density, width);
                if (right > px + 0.01f) {
                    startSpan = span;
                    break;
                }
            }
        }
        GridFade contentBounds;
        if (startSpan == null) {
            // No overflowing card: look for the last label after the cursor.
            HostState metrics2 = innerState.source.layoutInfo();
            int row2 = innerState.cursor.intValue();
            // The cast requires metrics2.items to be a List; walking it backwards finds the label
            // latest in the list rather than the first one past the cursor.
            List lastUnwrapped = (List) metrics2.items;
            ListIterator reverseIterator = lastUnwrapped.listIterator(lastUnwrapped.size());
            DataPoint labelSpan = null;
            while (reverseIterator.hasPrevious()) {
                DataPoint previous = (DataPoint) reverseIterator.previous();
                if (previous.index > row2 && (CollectionUtils.getOrNull(previous.index, cardRanges) instanceof Label)) {
                    labelSpan = previous;
                    break;
                }
            }
            if (labelSpan == null) {
                contentBounds = null;
            } else {
                Object candidate2 = cardRanges.get(labelSpan.index);
                candidate2.getClass();
                Label labelCard = (Label) candidate2;
                // Label end candidate: its left edge, plus 6 dp when afterRow is set.
                float labelW = labelSpan.offset + contentPadding + (labelCard.afterRow ? DensityUnits.toPx(density, 6.0f) : 0.0f);
                float labelRight = labelSpan.offset + contentPadding;
                // If the label's left edge plus labelWidth stays short of px - 0.01, the label
                // fits and no bounds are produced.
                if (labelRight + DensityUnits.toPx(density, Paging.labelWidth(density, labelCard, defaultCard)) < px - 0.01f) {
                    contentBounds = null;
                } else {
                    Object candidate3 = CollectionUtils.getOrNull(row2, cardRanges);
                    CardRange cardRange = null;
                    if (candidate3 instanceof CardRange) {
                        cardRange = (CardRange) candidate3;
                    }
                    // This branch takes the CardRange's size directly instead of orFallback, and
                    // keeps the loader default when size is null.
                    if (cardRange != null) {
                        CardSlot rangeCard = cardRange.size;
                        if (rangeCard != null) {
                            defaultCard = rangeCard;
                        }
                    }
                    Iterator<DataPoint> rowIterator = metrics2.items.iterator();
                    DataPoint rowSpan = null;
                    while (rowIterator.hasNext()) {
                        DataPoint candidateSpan = rowIterator.next();
                        if (candidateSpan.index == row2) {
                            rowSpan = candidateSpan;
                            break;
                        }
                    }
                    Float rowEnd = null;
                    if (rowSpan != null) {
                        float left2 = contentPadding + rowSpan.offset;
                        rowEnd = Float.valueOf(left2 + DensityUnits.toPx(density, Paging.columnWidth(defaultCard)));
                    }
                    // End is the later of the label end and the cursor row's end. Example: label
                    // end 700 and row end 760 give 760. A cursor row with no laid-out span falls
                    // back to the label end.
                    float fallbackEnd = rowEnd == null ? labelW : rowEnd.floatValue();
                    float endX = Math.max(labelW, fallbackEnd);
                    contentBounds = new GridFade(null, endX);
                }
            }
        } else {
            int startIndex = startSpan.index;
            Object candidate5 = CollectionUtils.getOrNull(startIndex, cardRanges);
            // The search stops only on CardRange entries, so spec is set here and startSlot is
            // what orFallback returns for it.
            CardRange spec = candidate5 instanceof CardRange ? (CardRange) candidate5 : null;
            CardSlot startSlot = spec != null ? spec.orFallback(defaultCard) : defaultCard;
            float left3 = startSpan.offset + contentPadding;
            int labelIndex = startIndex - 1;
            Object candidate1 = CollectionUtils.getOrNull(labelIndex, cardRanges);
            Label precedingLabel = candidate1 instanceof Label ? (Label) candidate1 : null;
            Float prevLabelRight = null;
            // Only a Label directly before the start card counts. Its end is its left edge plus 6
            // dp when afterRow is set, and it stays null if that label has no laid-out span.
            if (precedingLabel != null) {
                for (DataPoint span : spans) {
                    if (span.index == labelIndex) {
                        prevLabelRight = Float.valueOf(contentPadding + span.offset + (precedingLabel.afterRow ? DensityUnits.toPx(density, 6.0f) : 0.0f));
                        break;
                    }
                }
            }
            // Fade length in pixels, from the start slot's clamped corner radius.
            float hazeRadiusPx = DensityUnits.toPx(density, ShapeDefaults.clampedCornerRadius(startSlot));
            float beginning = px - 0.01f;
            // The start card begins left of the edge: the fade runs from its left over one clamped
            // corner radius, and slots that are not compact start no further left than 481.5 dp.
            if (left3 < beginning) {
                if (!startSlot.compact) {
                    float minPx = DensityUnits.toPx(density, 481.5f);
                    left3 = Math.max(left3, minPx);
                }
                contentBounds = new GridFade(left3, left3 + hazeRadiusPx);
            } else {
                // The start card begins at or right of the edge, so the bounds get no start and
                // the end is worked out from the cursor row using that row's slot.
                Object candidate6 = CollectionUtils.getOrNull(row, cardRanges);
                CardRange spec2 = candidate6 instanceof CardRange ? (CardRange) candidate6 : null;
                if (spec2 != null) {
                    defaultCard = spec2.orFallback(defaultCard);
                }
                DataPoint rowSpan = null;
                for (DataPoint span : spans) {
                    if (span.index == row) {
                        rowSpan = span;
                        break;
                    }
                }
                Float rowEnd = null;
                if (rowSpan != null) {
                    float left4 = contentPadding + rowSpan.offset;
                    float colWidth = DensityUnits.toPx(density, Paging.columnWidth(defaultCard));
                    rowEnd = Float.valueOf(left4 + colWidth);
                }
                // End is at least px. Example: px 1000 with the cursor row ending at 900 gives
                // 1000; a row ending at 1100 gives 1100.
                float spanEnd = Math.max(px, rowEnd != null ? rowEnd.floatValue() : px);
                // A preceding label ending before that pulls the end back to the later of the
                // label end and the row end. Example: label end 950, row end 900 and px 1000 give
                // 950.
                if (prevLabelRight != null && prevLabelRight.floatValue() < spanEnd) {
                    spanEnd = Math.max(prevLabelRight.floatValue(), rowEnd != null ? rowEnd.floatValue() : prevLabelRight.floatValue());
                }
                contentBounds = new GridFade(null, spanEnd);
            }
        }
        // next receives the bounds before drawing, including null when no fade applies.
        if (this.next != null) {
            this.next.invoke(contentBounds);
        }
        ClippedDrawer mode = this.animation;
        Float startLabel = contentBounds == null ? null : contentBounds.top;
        if (mode != null && startLabel != null) {
            // Only bounds whose top is set reach this comparison. Example: a gap of 10 between
            // solidFrom and top, threshold 12 and tolerance 4 give distances 2 and 6, so animation
            // is used; equal distances pick fallbackAnimation.
            float distDefault = Math.abs(contentBounds.solidFrom - contentBounds.top.floatValue() - (this.threshold == null ? 0.0f : this.threshold.floatValue()));
            float distAlt = Math.abs(contentBounds.solidFrom - contentBounds.top.floatValue() - this.tolerance);
            mode = distDefault < distAlt ? this.animation : this.fallbackAnimation;
        } else {
            mode = this.fallbackAnimation;
        }
        // Drawing goes through the chosen drawer even when contentBounds is null.
        mode.drawClipped(delegate, contentBounds, new TaggedSupplier(delegate, (byte) 1));
        return UnitValue.INSTANCE;
    }
}
