/*
 * Computes caret and selection moves over one captured text field value. The move methods read
 * layout lines and word boundaries through the TextMeasurer, which converts between text and
 * layout offsets. They store the result in selectionPacked via setSelection. Every select and
 * moveTo method clears the x coordinate cached in editState; getOffsetByLines fills and reuses it,
 * so consecutive vertical moves keep one column.
 */
package unnamed;

import java.util.List;

public final class TextSelectionController {
    public final TextMeasurer offsetMapping;
    public final TextLayout layoutResult;
    public final FloatHolder2 editState;
    public final TextFieldValue textFieldState;
    public final AnnotatedText text;
    public final LineMetrics layoutInput;
    /**
     * selectionPacked holds start in the high 32 bits and end in the low 32, as the shifts here
     * read it; initialSelectionPacked keeps the constructor's value as the anchor for
     * extendSelectionToLine.
     */
    public final long initialSelectionPacked;
    public long selectionPacked;
    public final AnnotatedText visibleText;

    public TextSelectionController(TextFieldValue textFieldState, TextMeasurer textMeasurer, LineMetrics lineMetrics, FloatHolder2 floatHolder) {
        this.initialSelectionPacked = textFieldState.selection;
        this.text = textFieldState.text;
        // Without LineMetrics the layout is null: the line and boundary lookups then return null,
        // and isRtlAtCursor returns true.
        TextLayout layoutResult = lineMetrics != null ? lineMetrics.layout : null;
        this.offsetMapping = textMeasurer;
        this.layoutResult = layoutResult;
        this.editState = floatHolder;
        this.selectionPacked = this.initialSelectionPacked;
        this.visibleText = this.text;
        this.textFieldState = textFieldState;
        this.layoutInput = lineMetrics;
    }

    /**
     * A collapsed selection defers to onCollapsed, which may return null for no edit. A ranged one
     * yields an empty CommitTextCommand and a caret at the start, so 3..7 gives
     * SetSelectionOperation(3, 3).
     */
    public final List selectionPath(Invokable onCollapsed) {
        if (TextRange.isCollapsed(this.selectionPacked)) {
            EditOperation operation = (EditOperation) onCollapsed.invoke(this);
            if (operation != null) {
                return CommonUtils.listOfSingle(operation);
            }
            return null;
        }
        return CommonUtils.listOfVarargs(new EditOperation[]{new CommitTextCommand("", 0), new SetSelectionOperation(TextRange.getStart(this.selectionPacked), TextRange.getStart(this.selectionPacked))});
    }

    /**
     * Takes the line holding the selection end (getLineStart yields a line index here) and returns
     * that line's end as a text offset.
     */
    public final Integer getCursorLineStart() {
        TextLayout layout = this.layoutResult;
        if (layout == null) {
            return null;
        }
        MultiLineLayout lines = layout.paragraphs;
        int layoutOffset = this.offsetMapping.toLayoutOffset(TextRange.getEnd(this.selectionPacked));
        int lineStart = lines.getLineStart(layoutOffset);
        return Integer.valueOf(this.offsetMapping.toTextOffset(lines.getLineEnd(lineStart, true)));
    }

    /**
     * Starts from the selection start and returns the text offset where its line begins.
     */
    public final Integer getCursorLineEnd() {
        TextLayout layout = this.layoutResult;
        if (layout == null) {
            return null;
        }
        int start = TextRange.getStart(this.selectionPacked);
        int layoutOffset = this.offsetMapping.toLayoutOffset(start);
        MultiLineLayout lines = layout.paragraphs;
        int line = lines.getLineStart(layoutOffset);
        return Integer.valueOf(this.offsetMapping.toTextOffset(layout.getLineStartOffset(line)));
    }

    /**
     * Scans forward for the first word boundary whose end (low 32 bits) lies past the offset. A
     * boundary 0..5 with the caret at 2 returns 5. Reaching the text length returns the length.
     */
    public final Integer getNextLineStart() {
        TextLayout layout = this.layoutResult;
        if (layout == null) {
            return null;
        }
        int offset = getCursorOffset();
        while (true) {
            AnnotatedText annotatedText = this.text;
            if (offset >= annotatedText.text.length()) {
                break;
            }
            int clamped = Math.min(offset, this.visibleText.text.length() - 1);
            long boundary = layout.getWordBoundary(clamped);
            int i = TextRange.MinValue;
            int boundaryEnd = (int) (boundary & 4294967295L);
            if (boundaryEnd > offset) {
                return Integer.valueOf(this.offsetMapping.toTextOffset(boundaryEnd));
            }
            offset++;
        }
        return Integer.valueOf(this.text.text.length());
    }

    /**
     * Walks back instead and returns the first boundary start below the offset, such as 6 from
     * 6..11 with the caret at 8, or 0 once offset 0 is reached.
     */
    public final Integer getPrevLineEnd() {
        TextLayout layout = this.layoutResult;
        if (layout == null) {
            return null;
        }
        int offset = getCursorOffset();
        while (offset > 0) {
            int clamped = Math.min(offset, this.visibleText.text.length() - 1);
            long boundary = layout.getWordBoundary(clamped);
            int i = TextRange.MinValue;
            int boundaryStart = (int) (boundary >> 32);
            if (boundaryStart < offset) {
                return Integer.valueOf(this.offsetMapping.toTextOffset(boundaryStart));
            }
            offset--;
        }
        return 0;
    }

    /**
     * True whenever the layout does not report Rtl at the caret, and also when there is no layout.
     */
    public final boolean isRtlAtCursor() {
        TextLayout layout = this.layoutResult;
        return (layout != null ? layout.getDirection(getCursorOffset()) : null) != ResolvedDirection.Rtl;
    }

    /**
     * Target lines outside the layout clamp. A caret on line index 1 of 3 lines with i = 2 reaches
     * index 3, which is not below lineCount, and returns the text length; i = -2 gives -1 and
     * returns 0.
     */
    public final int getOffsetByLines(TextLayout layout, int i) {
        int cursorOffset = getCursorOffset();
        FloatHolder2 floatHolder2 = this.editState;
        if (floatHolder2.value == null) {
            floatHolder2.value = Float.valueOf(layout.getCursorRect(cursorOffset).left);
        }
        MultiLineLayout lines = layout.paragraphs;
        int lineStart = lines.getLineStart(cursorOffset) + i;
        if (lineStart < 0) {
            return 0;
        }
        if (lineStart >= lines.lineCount) {
            return this.visibleText.text.length();
        }
        // lineLeft holds the top of the caret at the target line's start and becomes the lookup's
        // y.
        float lineLeft = layout.getCursorRect(layout.getLineStartOffset(lineStart)).top;
        Number number = floatHolder2.value;
        float floatValue = number.floatValue();
        // When isRtlAtCursor() is true and the saved x is at or past the line's right edge, or
        // false and at or before its left edge, the line end is returned without a position
        // lookup.
        if (isRtlAtCursor() && floatValue >= layout.getLineRight(lineStart) || !isRtlAtCursor() && floatValue <= layout.getLineLeft(lineStart)) {
            return lines.getLineEnd(lineStart, true);
        }
        // Position is packed with x in the high 32 bits and y in the low 32 bits.
        int offset = lines.getOffsetForPosition(((long) Float.floatToRawIntBits(number.floatValue()) << 32) | (Float.floatToRawIntBits(lineLeft) & 4294967295L));
        return this.offsetMapping.toTextOffset(offset);
    }

    /**
     * Shifts the caret by i times the text's height in its container, keeping its x; missing
     * coordinates give Rect2.Zero and no shift. Height 400, i = -1 and caret top 450 give y = 50.
     */
    public final int getOffsetForVerticalDrag(LineMetrics lineMetrics, int i) {
        Rect2 bounds;
        PlacedCoordinates coordinates = lineMetrics.coordinates;
        TextLayout layout = lineMetrics.layout;
        if (coordinates == null || lineMetrics.containerCoordinates == null) {
            bounds = Rect2.Zero;
        } else {
            PlacedCoordinates container = lineMetrics.containerCoordinates;
            bounds = container.localBoundsOf(coordinates, true);
            if (bounds == null) {
                bounds = Rect2.Zero;
            }
        }
        TextMeasurer textMeasurer = this.offsetMapping;
        // The caret comes from textFieldState's selection end, not from the working
        // selectionPacked.
        long selection = this.textFieldState.selection;
        int i2 = TextRange.MinValue;
        Rect2 cursorRect = layout.getCursorRect(textMeasurer.toLayoutOffset((int) (selection & 4294967295L)));
        float y = Float.intBitsToFloat((int) (bounds.getSize() & 4294967295L)) * i + cursorRect.top;
        return textMeasurer.toTextOffset(layout.paragraphs.getOffsetForPosition((((long) Float.floatToRawIntBits(cursorRect.left)) << 32) | (Float.floatToRawIntBits(y) & 4294967295L)));
    }

    /**
     * On non-empty text, isRtlAtCursor() true delegates to selectPrevWordStart. Otherwise the
     * caret jumps to the boundary following the selection end, and -1 leaves it unchanged.
     */
    public final void selectCurrentWord() {
        this.editState.value = null;
        AnnotatedText annotatedText = this.visibleText;
        if (annotatedText.text.length() > 0) {
            if (isRtlAtCursor()) {
                selectPrevWordStart();
                return;
            }
            this.editState.value = null;
            if (annotatedText.text.length() > 0) {
                String str = this.visibleText.text;
                long j = this.selectionPacked;
                int i = TextRange.MinValue;
                int followingBoundary = MiscUtils.getFollowingBoundary((int) (j & 4294967295L), str);
                if (followingBoundary != -1) {
                    setSelection(followingBoundary, followingBoundary);
                }
            }
        }
    }

    /**
     * If the boundary found equals the current end and is not the text end, the search restarts
     * one character later so the caret actually moves.
     */
    public final void selectNextWordEnd() {
        this.editState.value = null;
        String str = this.visibleText.text;
        if (str.length() > 0) {
            int lineEnd = TextBoundaries.lineEnd(str, TextRange.getEnd(this.selectionPacked));
            if (lineEnd == TextRange.getEnd(this.selectionPacked) && lineEnd != str.length()) {
                lineEnd = TextBoundaries.lineEnd(str, lineEnd + 1);
            }
            setSelection(lineEnd, lineEnd);
        }
    }

    /**
     * Collapses at the boundary preceding the selection end; -1 means none and changes nothing.
     */
    public final void selectPrevWordStart() {
        this.editState.value = null;
        AnnotatedText annotatedText = this.visibleText;
        if (annotatedText.text.length() > 0) {
            String str = this.visibleText.text;
            long j = this.selectionPacked;
            int i = TextRange.MinValue;
            int precedingBoundary = MiscUtils.getPrecedingBoundary((int) (j & 4294967295L), str);
            if (precedingBoundary != -1) {
                setSelection(precedingBoundary, precedingBoundary);
            }
        }
    }

    /**
     * Backward counterpart of selectNextWordEnd, retrying one character earlier unless already at
     * 0.
     */
    public final void selectPrevWordEnd() {
        this.editState.value = null;
        String str = this.visibleText.text;
        if (str.length() > 0) {
            int lineStart = TextBoundaries.lineStart(str, TextRange.getStart(this.selectionPacked));
            if (lineStart == TextRange.getStart(this.selectionPacked) && lineStart != 0) {
                lineStart = TextBoundaries.lineStart(str, lineStart - 1);
            }
            setSelection(lineStart, lineStart);
        }
    }

    /**
     * Reverse of selectCurrentWord: isRtlAtCursor() true takes the following boundary, and false
     * takes selectPrevWordStart.
     */
    public final void selectWordOnArrow() {
        this.editState.value = null;
        AnnotatedText annotatedText = this.visibleText;
        if (annotatedText.text.length() > 0) {
            if (isRtlAtCursor()) {
                this.editState.value = null;
                if (annotatedText.text.length() > 0) {
                    String str = this.visibleText.text;
                    long j = this.selectionPacked;
                    int i = TextRange.MinValue;
                    int followingBoundary = MiscUtils.getFollowingBoundary((int) (j & 4294967295L), str);
                    if (followingBoundary != -1) {
                        setSelection(followingBoundary, followingBoundary);
                        return;
                    }
                    return;
                }
                return;
            }
            selectPrevWordStart();
        }
    }

    /**
     * With no layout the caret stays put; moveToLineEnd mirrors this with getCursorLineEnd.
     */
    public final void moveToLineStart() {
        this.editState.value = null;
        if (this.visibleText.text.length() > 0) {
            Integer cursorLineStart = getCursorLineStart();
            if (cursorLineStart != null) {
                int value = cursorLineStart.intValue();
                setSelection(value, value);
            }
        }
    }

    public final void moveToLineEnd() {
        this.editState.value = null;
        if (this.visibleText.text.length() > 0) {
            Integer cursorLineEnd = getCursorLineEnd();
            if (cursorLineEnd != null) {
                int value = cursorLineEnd.intValue();
                setSelection(value, value);
            }
        }
    }

    /**
     * Keeps the constructor's start and the current end, so initial 4..4 and caret 9 give 4..9;
     * unlike the moves, it keeps the saved x.
     */
    public final void extendSelectionToLine() {
        if (this.visibleText.text.length() > 0) {
            int i = TextRange.MinValue;
            this.selectionPacked = TextRanges.pack((int) (this.initialSelectionPacked >> 32), (int) (this.selectionPacked & 4294967295L));
        }
    }

    public final void setSelection(int i, int i2) {
        this.selectionPacked = TextRanges.pack(i, i2);
    }

    /**
     * The selection end in layout space, the starting point for boundary and direction lookups.
     */
    public final int getCursorOffset() {
        long j = this.selectionPacked;
        int i = TextRange.MinValue;
        return this.offsetMapping.toLayoutOffset((int) (j & 4294967295L));
    }
}
