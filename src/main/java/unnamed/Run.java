package unnamed;

/**
 * One run of a RunSequence: a section label at headerIndex, then count card lines from list index firstIndex, which
 * split the card positions rangeStart (inclusive) to rangeEnd (exclusive) into lines of step cards, all of the card
 * size slot (null: the grid's default). offsetBase is the ordinal of the run's first card line among all card lines.
 */
public final class Run {
    public final int headerIndex;
    public final int labelValue;
    public final String labelKey;
    public final boolean labelFlag;
    public final int firstIndex;
    public final int count;
    public final int rangeStart;
    public final int rangeEnd;
    public final int step;
    public final CardSlot slot;
    public final int offsetBase;

    public Run(int headerIndex, int labelValue, String labelKey, boolean labelFlag, int firstIndex, int count,
            int rangeStart, int rangeEnd, int step, CardSlot slot, int offsetBase) {
        this.headerIndex = headerIndex;
        this.labelValue = labelValue;
        this.labelKey = labelKey;
        this.labelFlag = labelFlag;
        this.firstIndex = firstIndex;
        this.count = count;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.step = step;
        this.slot = slot;
        this.offsetBase = offsetBase;
    }
}
