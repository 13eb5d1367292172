package unnamed;

import androidx.compose.ui.unit.Density;
import java.util.List;

/**
 * Lookups on a card grid's lines (a list of {@link CardRangeSpec}: section labels and runs of cards).
 */
public final class Paging {
    private Paging() {
    }

    /**
     * The lines of a grid of count cards of slot's size: runs of as many cards as a line holds, or the given runs
     * (Run) where there are some.
     */
    public static List itemWidths(int count, List runs, CardSlot slot) {
        if (runs.isEmpty()) {
            return new FixedSizeChunks(count, slot.capacity);
        }
        return new RunSequence(new java.util.ArrayList(runs), count, runs.size());
    }

    /**
     * The list index of the line whose card run holds the card at cardIndex, or -1. A list that can answer for
     * itself ({@link ReadOnlyMarker}) does; any other list is scanned for the first run covering it (runs are
     * end-exclusive).
     */
    public static int lineIndexOf(int cardIndex, List lines) {
        if (lines instanceof ReadOnlyMarker) {
            return ((ReadOnlyMarker) lines).findRunIndex(cardIndex);
        }
        int index = 0;
        for (Object line : lines) {
            if (line instanceof CardRange) {
                CardRange range = (CardRange) line;
                if (range.start <= cardIndex && cardIndex < range.end) {
                    return index;
                }
            }
            index++;
        }
        return -1;
    }

    /** {@link #lineIndexOf} under the name the line loader uses. */
    public static int indexOf(int cardIndex, List lines) {
        return lineIndexOf(cardIndex, lines);
    }

    /** {@link #lineIndexOf} under the name the snap fling uses. */
    public static int findLine(int cardIndex, List lines) {
        return lineIndexOf(cardIndex, lines);
    }

    /** {@link #lineIndexOf} under the name the tile grid uses. */
    public static int findSection(int cardIndex, List lines) {
        return lineIndexOf(cardIndex, lines);
    }

    /** {@link #lineIndexOf} under the name the mode switcher's focus check uses. */
    public static int computeIndex(int cardIndex, List lines) {
        return lineIndexOf(cardIndex, lines);
    }

    /** A card's corner radius in dp. */
    public static float cornerRadius(CardSlot slot) {
        return slot.cornerRadius;
    }

    /** The extent of one line of cards along the grid's axis in dp: a card and the gap after it. */
    public static float columnWidth(CardSlot slot) {
        return slot.width + slot.padding;
    }

    /** {@link #columnWidth} under the name the line loader uses. */
    public static float extentOf(CardSlot slot) {
        return columnWidth(slot);
    }

    /** {@link #columnWidth} under the name the snap fling uses (how many lines fit in the viewport). */
    public static float widthOf(CardSlot slot) {
        return columnWidth(slot);
    }

    /** {@link #columnWidth} under the name the line-state setup uses. */
    public static float metricsOf(CardSlot slot) {
        return columnWidth(slot);
    }

    /**
     * The extent of a section label's line in dp. The label's own text size is not shown anywhere, so a label
     * line takes one card column (the card's width, without the gap).
     */
    public static float labelWidth(Density density, Label label, CardSlot slot) {
        return slot.width;
    }

    /** The extent in dp of one grid line: a run of cards in its own size (else slot's), or a section label. */
    public static float measure(Density density, CardRangeSpec line, CardSlot slot) {
        if (line instanceof CardRange) {
            return columnWidth(((CardRange) line).orFallback(slot));
        }
        return labelWidth(density, (Label) line, slot);
    }

    /** {@link #measure} under the name the extent mapper uses. */
    public static float itemExtent(Density density, CardRangeSpec line, CardSlot slot) {
        return measure(density, line, slot);
    }

    /**
     * The index of the line to show first so that line {@code line} (extent {@code lineExtent}) is fully in
     * {@code space}, moving as little as possible from {@code cursor}, the line shown first now: a line before
     * the cursor becomes the first line; else the cursor stays while the lines from it through {@code line}
     * fit, and otherwise moves forward until they do. Line extents come from {@code extentOf} (index to
     * Number), in the unit of space.
     */
    public static int lineOffset(List lines, int line, int cursor, Invokable extentOf, float lineExtent, float space) {
        return firstLineShowing(line, cursor, extentOf, lineExtent, space);
    }

    /** {@link #lineOffset} under the name the line loader uses. */
    public static int targetIndex(List lines, int line, int cursor, Invokable extentOf, float lineExtent, float space) {
        return firstLineShowing(line, cursor, extentOf, lineExtent, space);
    }

    /** {@link #lineOffset} for a list known only by its extents: the target line's extent is its own. */
    public static int resolveTarget(int line, int cursor, Invokable extentOf, float space) {
        return firstLineShowing(line, cursor, extentOf, ((Number) extentOf.invoke(line)).floatValue(), space);
    }

    private static int firstLineShowing(int line, int cursor, Invokable extentOf, float lineExtent, float space) {
        if (line <= cursor || cursor < 0) {
            return line;
        }
        float used = lineExtent;
        for (int i = cursor; i < line; i++) {
            used += ((Number) extentOf.invoke(i)).floatValue();
        }
        int first = cursor;
        // Adds 0.01 so that rounding in the float sums does not move a line that fits.
        while (first < line && used > space + 0.01f) {
            used -= ((Number) extentOf.invoke(first)).floatValue();
            first++;
        }
        return first;
    }
}
