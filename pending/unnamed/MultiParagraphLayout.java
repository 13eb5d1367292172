/*
 * Stacks separately laid-out paragraphs vertically into one text layout and answers queries in
 * whole-text terms. The constructor lays out paragraphs in order, giving each the height and line
 * budget the earlier ones left, and records each in a ParagraphSlot with its text range, global
 * line range, top and bottom. Each query finds a slot through ParagraphSearch by line, offset or
 * y, converts its input to that paragraph's local terms, asks the paragraph's TextLineLayout, then
 * shifts the answer back by the slot's start index, start line or top.
 */
package unnamed;

import android.text.Layout;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out paragraphs one below the other within shared constraints and a shared line limit.
 */
public final class MultiParagraphLayout {

    public final ParagraphSet intrinsics;
    public final int maxLines;
    public final float height;
    public final int lineCount;
    public final boolean didExceedMaxLines;
    /**
     * ParagraphSlot entries in text order, one per paragraph that was laid out; paragraphs after a
     * line-limit cut-off get none.
     */
    public final ArrayList paragraphSlots;
    public final float width;
    /**
     * Placeholder rects from every slot in order, moved to layout coordinates and padded with
     * nulls up to the placeholder count.
     */
    public final ArrayList placeholderRects;

    public MultiParagraphLayout(ParagraphSet intrinsics, long constraints, int maxLines, int overflow) {
        this.intrinsics = intrinsics;
        this.maxLines = maxLines;
        // Only maximum constraints are used; non-zero minimums are reported through
        // ArgumentErrors.
        if (ConstraintBits.minWidth(constraints) != 0 || ConstraintBits.minHeight(constraints) != 0) {
            ArgumentErrors.report("Setting Constraints.minWidth and Constraints.minHeight is not supported, these should be the default zero values instead.");
        }
        ArrayList slots = new ArrayList<>();
        ArrayList paragraphs = (ArrayList) intrinsics.paragraphs;
        int size = paragraphs.size();
        float currentHeight = 0.0F;
        int index = 0;
        int currentLineCount = 0;
        boolean exceeded;
        while (true) {
            if (index >= size) {
                exceeded = false;
                break;
            }
            ParagraphSpec spec = (ParagraphSpec) paragraphs.get(index);
            ParagraphMetrics metrics = spec.intrinsics;
            int maxWidth = ConstraintBits.maxWidth(constraints);
            int maxHeight;
            if (ConstraintBits.hasBoundedHeight(constraints)) {
                // what is left of the height after the paragraphs above
                maxHeight = ConstraintBits.maxHeight(constraints) - (int) (float) Math.ceil(currentHeight);
                // Clamping keeps the constraint valid once earlier paragraphs fill the height;
                // e.g. max 100 with 40.3 used gives 100 - ceil(40.3) = 59, while 120.0 used gives
                // -20, clamped to 0.
                if (maxHeight < 0) {
                    maxHeight = 0;
                }
            } else {
                maxHeight = ConstraintBits.maxHeight(constraints);
            }
            long paragraphConstraints = ConstraintFactory.create(0, maxWidth, 0, maxHeight, 5);
            // The paragraph may use only the lines not yet consumed, so the total across slots
            // stays within maxLines.
            LaidOutParagraph paragraph = new LaidOutParagraph(metrics, this.maxLines - currentLineCount, overflow, paragraphConstraints);
            float bottom = paragraph.height + currentHeight;
            TextLineLayout layout = paragraph.layout;
            int endLine = currentLineCount + layout.lineCount;
            // A slot records global lines [currentLineCount, endLine) and vertical span
            // [currentHeight, bottom); every query relies on these being cumulative.
            slots.add(new ParagraphSlot(paragraph, spec.start, spec.end, currentLineCount, endLine, currentHeight, bottom));
            if (!layout.didExceedMaxLines && (endLine != this.maxLines || index == ListIndexes.lastIndex((ArrayList) this.intrinsics.paragraphs))) {
                index++;
                currentLineCount = endLine;
                currentHeight = bottom;
                continue;
            }
            exceeded = true;
            currentLineCount = endLine;
            currentHeight = bottom;
            break;
        }
        this.height = currentHeight;
        this.lineCount = currentLineCount;
        didExceedMaxLines = exceeded;
        this.paragraphSlots = slots;
        this.width = ConstraintBits.maxWidth(constraints);
        ArrayList rects = new ArrayList<>(this.paragraphSlots.size());
        int slotCount = this.paragraphSlots.size();
        for (int i = 0; i < slotCount; i++) {
            ParagraphSlot slot = (ParagraphSlot) this.paragraphSlots.get(i);
            List paragraphRects = slot.paragraph.placeholderRects;
            ArrayList shifted = new ArrayList<>(paragraphRects.size());
            int rectCount = paragraphRects.size();
            for (int j = 0; j < rectCount; j++) {
                Bounds rect = (Bounds) paragraphRects.get(j);
                // Rects come in paragraph coordinates; the packed offset has x 0 and y slot.top,
                // moving each rect down to its paragraph's place, and null entries stay null.
                shifted.add(rect != null ? rect.translate(Float.floatToRawIntBits(slot.top) & 0xffffffffL) : null);
            }
            ListAdds.addAll(rects, shifted);
        }
        // pad with nulls for placeholders that got no rect
        if (rects.size() < ((List) this.intrinsics.placeholders).size()) {
            // E.g. 5 placeholders with only 3 rects from laid-out slots appends 2 nulls.
            int missing = ((List) this.intrinsics.placeholders).size() - rects.size();
            ArrayList padding = new ArrayList<>(missing);
            for (int j = 0; j < missing; j++) {
                padding.add(null);
            }
            rects = ListJoins.plus(rects, padding);
        }
        this.placeholderRects = rects;
    }

    /**
     * Each paragraph draws at the current origin, so the canvas moves down by that paragraph's
     * height after it draws; save and restore around the loop leave the caller's canvas with no
     * net translation.
     */
    public static void paint(MultiParagraphLayout layout, DrawCanvas canvas, long brush, CanvasTarget shadow, PaintStyle decoration, CoroutineUtils style) {
        canvas.save();
        ArrayList slots = layout.paragraphSlots;
        int size = slots.size();
        for (int i = 0; i < size; i++) {
            ParagraphSlot slot = (ParagraphSlot) slots.get(i);
            slot.paragraph.paint(canvas, brush, shadow, decoration, style);
            canvas.translate(0.0F, slot.paragraph.height);
        }
        canvas.restore();
    }

    /**
     * The range start must be a character index and its end may equal the text length; the offset
     * holder (starting at 0) and top holder are created once and shared by the collector across
     * all paragraphs it is called for.
     */
    public final void fillBoundingBoxes(long range, float[] array) {
        requireIndexInBounds(RangeBits.start(range));
        requireIndexInBoundsInclusiveEnd(RangeBits.end(range));
        IntHolder offset = new IntHolder();
        offset.value = 0;
        FloatHolder top = new FloatHolder();
        BoundsCollector collector = new BoundsCollector(range, array, offset, top);
        ParagraphSearch.forEachInRange(paragraphSlots, range, collector);
    }

    public final float getLineTop(int lineIndex) {
        requireLineIndexInBounds(lineIndex);
        ArrayList slots = this.paragraphSlots;
        ParagraphSlot slot = (ParagraphSlot) slots.get(ParagraphSearch.byLine(lineIndex, slots));
        LaidOutParagraph paragraph = slot.paragraph;
        int localLine = lineIndex - slot.startLine;
        return paragraph.layout.lineTop(localLine) + slot.top;
    }

    /**
     * Returns a global offset: the paragraph-local end plus the slot's startIndex.
     */
    public final int getLineEnd(int lineIndex, boolean visibleEnd) {
        requireLineIndexInBounds(lineIndex);
        ArrayList slots = this.paragraphSlots;
        ParagraphSlot slot = (ParagraphSlot) slots.get(ParagraphSearch.byLine(lineIndex, slots));
        LaidOutParagraph paragraph = slot.paragraph;
        int localLine = lineIndex - slot.startLine;
        TextLineLayout layout = paragraph.layout;
        int end;
        if (visibleEnd) {
            Layout platformLayout = layout.layout;
            ThreadLocal cache = LayoutCompat.cache;
            // Android's Layout gives the ellipsis start relative to the line start, so adding the
            // line start yields where visible text ends on an end-ellipsized line.
            if (platformLayout.getEllipsisCount(localLine) > 0 && layout.ellipsize == TextUtils.TruncateAt.END) {
                int lineStart = platformLayout.getLineStart(localLine);
                end = platformLayout.getEllipsisStart(localLine) + lineStart;
            } else {
                end = layout.lineMetrics().visibleLineEnd(localLine);
            }
        } else {
            end = layout.lineEnd(localLine);
        }
        return end + slot.startIndex;
    }

    public final int getLineForOffset(int offset) {
        int length = ((AnnotatedText) this.intrinsics.annotatedText).text.length();
        ArrayList slots = this.paragraphSlots;
        // Offsets past the text end pick the last slot and negative ones the first, without
        // searching.
        ParagraphSlot slot = (ParagraphSlot) slots.get(offset >= length ? slots.size() - 1 : offset < 0 ? 0 : ParagraphSearch.byIndex(offset, slots));
        LaidOutParagraph paragraph = slot.paragraph;
        int localOffset = slot.toLocalIndex(offset);
        return paragraph.layout.lineForOffset(localOffset) + slot.startLine;
    }

    public final int getLineForVerticalPosition(float y) {
        ArrayList slots = this.paragraphSlots;
        ParagraphSlot slot = (ParagraphSlot) slots.get(ParagraphSearch.byY(slots, y));
        int length = slot.endIndex - slot.startIndex;
        int startLine = slot.startLine;
        // A slot with an empty text range has nothing to hit-test, so its first line is the
        // answer.
        if (length == 0) {
            return startLine;
        }
        LaidOutParagraph paragraph = slot.paragraph;
        float localY = y - slot.top;
        TextLineLayout layout = paragraph.layout;
        // y is made local to the paragraph and truncated to whole pixels; top padding is removed
        // before asking the Android Layout, and the result is capped at the last line. A layout
        // with no lines answers 0.
        int pixelY = (int) (localY - 0.0F);
        int count = layout.lineCount;
        int line;
        if (count <= 0) {
            line = 0;
        } else {
            line = layout.layout.getLineForVertical(pixelY - layout.topPadding);
            int lastLine = count - 1;
            if (line > lastLine) {
                line = lastLine;
            }
        }
        return line + startLine;
    }

    public final float getLineBottom(int lineIndex) {
        requireLineIndexInBounds(lineIndex);
        ArrayList slots = this.paragraphSlots;
        ParagraphSlot slot = (ParagraphSlot) slots.get(ParagraphSearch.byLine(lineIndex, slots));
        LaidOutParagraph paragraph = slot.paragraph;
        int localLine = lineIndex - slot.startLine;
        return paragraph.layout.lineBottom(localLine) + slot.top;
    }

    /**
     * position packs x in the high 32 bits and y in the low 32 bits as float bits.
     */
    public final int getOffsetForPosition(long position) {
        int yBits = (int) (position & 0xffffffffL);
        float y = Float.intBitsToFloat(yBits);
        ArrayList slots = this.paragraphSlots;
        ParagraphSlot slot = (ParagraphSlot) slots.get(ParagraphSearch.byY(slots, y));
        int endIndex = slot.endIndex;
        int startIndex = slot.startIndex;
        if (endIndex - startIndex == 0) {
            return startIndex;
        }
        LaidOutParagraph paragraph = slot.paragraph;
        float x = Float.intBitsToFloat((int) (position >> 32));
        float localY = Float.intBitsToFloat(yBits) - slot.top;
        long local = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(localY) & 0xffffffffL;
        TextLineLayout layout = paragraph.layout;
        int pixelY = (int) (Float.intBitsToFloat((int) (0xffffffffL & local)) - 0.0F);
        int lineForVertical = layout.layout.getLineForVertical(pixelY - layout.topPadding);
        int count = layout.lineCount;
        Layout platformLayout = layout.layout;
        int offset;
        // A y below the last line maps to the paragraph's text end; otherwise x is reduced by the
        // line's horizontal shift before Layout.getOffsetForHorizontal picks the character.
        if (lineForVertical >= count) {
            offset = platformLayout.getText().length();
        } else {
            float localX = Float.intBitsToFloat((int) (local >> 32));
            offset = platformLayout.getOffsetForHorizontal(lineForVertical, layout.horizontalShift(lineForVertical) * -1.0F + localX);
        }
        return offset + startIndex;
    }

    /**
     * Returns the global text range covered by rect, searching inward from the slot holding its
     * top and the slot holding its bottom.
     */
    public final long getRangeForRect(Bounds rect, int granularity, InclusionRule rule) {
        float top = rect.top;
        ArrayList slots = this.paragraphSlots;
        int first = ParagraphSearch.byY(slots, top);
        float firstBottom = ((ParagraphSlot) slots.get(first)).bottom;
        float bottom = rect.bottom;
        // When the rect ends inside its first slot, or that slot is the last one, only that
        // paragraph is queried.
        if (!(firstBottom >= bottom) && first != slots.size() - 1) {
            int last = ParagraphSearch.byY(slots, bottom);
            // search downwards for the first paragraph with a match
            long startRange = RangeBits.EMPTY;
            long endRange;
            while (true) {
                endRange = RangeBits.EMPTY;
                // Stops at the first non-empty range or when first passes last; first ends one
                // past the matched slot, so the upward scan never re-queries it.
                if (!RangeBits.equal(startRange, endRange) || first > last) {
                    break;
                }
                ParagraphSlot slot = (ParagraphSlot) slots.get(first);
                // The rect is moved up by slot.top into paragraph coordinates, and the local
                // result is turned back into global offsets.
                startRange = slot.toGlobalRange(slot.paragraph.rangeForRect(rect.translate(Float.floatToRawIntBits(-slot.top) & 0xffffffffL), granularity, rule), true);
                first++;
            }
            if (RangeBits.equal(startRange, endRange)) {
                return endRange;
            }
            // search upwards for the last paragraph with a match
            long empty;
            while (true) {
                empty = RangeBits.EMPTY;
                if (!RangeBits.equal(endRange, empty) || first > last) {
                    break;
                }
                ParagraphSlot slot = (ParagraphSlot) slots.get(last);
                endRange = slot.toGlobalRange(slot.paragraph.rangeForRect(rect.translate(Float.floatToRawIntBits(-slot.top) & 0xffffffffL), granularity, rule), true);
                last--;
            }
            // With no match above the first one, that first match alone is the answer.
            if (RangeBits.equal(endRange, empty)) {
                return startRange;
            }
            // Joins the first match's start with the last match's end; e.g. slots giving [10,15)
            // and [30,33) yield [10,33).
            return RangePacker.pack((int) (startRange >> 32), (int) (endRange & 0xffffffffL));
        }
        ParagraphSlot slot = (ParagraphSlot) slots.get(first);
        return slot.toGlobalRange(slot.paragraph.rangeForRect(rect.translate(Float.floatToRawIntBits(-slot.top) & 0xffffffffL), granularity, rule), true);
    }

    /**
     * Accepts [0, length); range ends use the inclusive check below so a range may end at the
     * text's end.
     */
    public final void requireIndexInBounds(int offset) {
        AnnotatedText text = (AnnotatedText) this.intrinsics.annotatedText;
        if (offset >= 0 && offset < text.text.length()) {
            return;
        }
        ArgumentErrors.report("offset(" + offset + ") is out of bounds [0, " + text.text.length() + ")");
    }

    public final void requireIndexInBoundsInclusiveEnd(int offset) {
        AnnotatedText text = (AnnotatedText) this.intrinsics.annotatedText;
        if (offset >= 0 && offset <= text.text.length()) {
            return;
        }
        ArgumentErrors.report("offset(" + offset + ") is out of bounds [0, " + text.text.length() + "]");
    }

    public final void requireLineIndexInBounds(int lineIndex) {
        int lineCount = this.lineCount;
        if (!(lineIndex >= 0 && lineIndex < lineCount)) {
            ArgumentErrors.report("lineIndex(" + lineIndex + ") is out of bounds [0, " + lineCount + ")");
        }
    }
}
