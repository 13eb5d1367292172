package unnamed;

/**
 * The lines of a card grid (a list of {@link CardRangeSpec}: section labels and runs of cards) that can answer
 * for itself where a card sits and which card size its runs use; FixedSizeChunks and RunSequence are the two kinds.
 */
public interface ReadOnlyMarker {
    /** The list index of the line that holds the card at the given card position, or -1. */
    int findRunIndex(int cardPosition);

    /** How many card lines the list has. */
    int getRunCount();

    /** The ordinal among card lines of the line at the given list index, or -1 (a label, or out of range). */
    int offsetOf(int index);

    /** The first run's card size, or the given default. */
    CardSlot getFirstRunBase(CardSlot defaultSlot);

    /** Whether every line holds no more cards than its card size's row capacity. */
    boolean allRunsWithin(CardSlot defaultSlot);

    /** The largest row capacity of the runs' card sizes and the default. */
    int maxOfRuns(CardSlot defaultSlot);

    /** The first run card size whose height differs from the default's, or null. */
    CardSlot firstDifferentRunBase(CardSlot defaultSlot);
}
