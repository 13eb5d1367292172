package unnamed;

import java.util.List;

/**
 * Lookups on a card grid's lines (a list of {@link CardRangeSpec}: section labels and runs of cards).
 */
public final class Paging {
    private Paging() {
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
}
