/*
 * A random-access list over runs, where each run is a header label followed by count card ranges
 * cut from [rangeStart, rangeEnd) in steps of step. get builds items on demand rather than storing
 * them. Binary searches over the runs find the run for a list index (findRun) or the index for a
 * range value (findRunIndex), so the runs must be ordered both ways. The other methods weigh run
 * slots against a default CardSlot for capacity and shape checks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.RandomAccess;

public final class RunSequence extends AbstractRunList implements RandomAccess, ReadOnlyMarker {
    /**
     * Runs in ascending order. Each covers its header at headerIndex and count items starting at
     * firstIndex; the binary searches depend on that order.
     */
    public final ArrayList runs;
    public final int runCount;
    /**
     * Total item count, headers included. It is taken as given, not computed from the runs, and
     * get and offsetOf bound indices by it.
     */
    public final int length;
    /**
     * Index of the first non-header item, read from the first run, so runs must not be empty; get
     * flags the CardRange here as first.
     */
    public final int firstIndex;
    /**
     * Always length - 1; get flags the CardRange here as last.
     */
    public final int lastIndex;

    public RunSequence(ArrayList runs, int length, int runCount) {
        super(0);
        this.runs = runs;
        this.runCount = runCount;
        this.length = length;
        this.firstIndex = ((Run) CollectionUtils.first(runs)).firstIndex;
        this.lastIndex = length - 1;
    }

    /**
     * Only CardRangeSpec elements can be present, so any other type answers -1 without a search.
     * lastIndexOf and contains follow the same rule.
     */
    @Override // java.util.List
    public final int indexOf(Object element) {
        if (!(element instanceof CardRangeSpec)) {
            return -1;
        }
        return super.indexOf((CardRangeSpec) element);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object element) {
        if (!(element instanceof CardRangeSpec)) {
            return -1;
        }
        return super.lastIndexOf((CardRangeSpec) element);
    }

    @Override
    public final int getSize() {
        return this.length;
    }

    /**
     * Binary-searches the runs by [rangeStart, rangeEnd) and maps a range value to the list index
     * of the item holding it. Example: for a run with firstIndex 1, rangeStart 0, rangeEnd 10 and
     * step 4, value 9 gives 1 + 9 / 4 = 3. Returns -1 when no run covers the value.
     */
    @Override
    public final int findRunIndex(int range) {
        ArrayList runs = this.runs;
        int low = 0;
        int high = runs.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            Run run = (Run) runs.get(mid);
            if (range < run.rangeStart) {
                high = mid - 1;
            } else if (range < run.rangeEnd) {
                return run.firstIndex + ((range - run.rangeStart) / run.step);
            } else {
                low = mid + 1;
            }
        }
        return -1;
    }

    /**
     * Binary-searches for the run whose span, from headerIndex to firstIndex + count - 1, holds
     * the list index. An index outside every run goes to Preconditions3.failIndex with an
     * out-of-bounds message.
     */
    public final Run findRun(int range) {
        ArrayList runs = this.runs;
        int low = 0;
        int high = runs.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            Run run = (Run) runs.get(mid);
            int rangeEnd = run.firstIndex + run.count;
            if (range < run.headerIndex) {
                high = mid - 1;
            } else if (range < rangeEnd) {
                return run;
            } else {
                low = mid + 1;
            }
        }
        Preconditions3.failIndex(StringHelpers.concatIntsAndStrings(range, this.length, "Index ", " out of bounds for length "));
        return null;
    }

    /**
     * Builds the item on each call: the run's header index yields a Label, and any other index
     * yields a CardRange. Example: for a run with firstIndex 1, rangeStart 0, rangeEnd 10 and step
     * 4, index 3 is local 2, so start = 8 and end = min(10, 12) = 10.
     */
    @Override
    public final Object get(int index) {
        int i = this.length;
        if (index < 0 || index >= i) {
            Preconditions3.failIndex(StringHelpers.concatIntsAndStrings(index, i, "Index ", " out of bounds for length "));
            return null;
        }
        Run findRun = findRun(index);
        if (index == findRun.headerIndex) {
            return new Label(findRun.labelValue, findRun.labelKey, findRun.labelFlag);
        }
        int local = index - findRun.firstIndex;
        int rangeStart = (findRun.step * local) + findRun.rangeStart;
        // Clipping to rangeEnd lets a run's last item be shorter than step.
        int rangeEnd = Math.min(findRun.rangeEnd, findRun.step + rangeStart);
        return new CardRange(rangeStart, rangeEnd, index == this.firstIndex, index == this.lastIndex, findRun.slot);
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof CardRangeSpec)) {
            return false;
        }
        return super.contains((CardRangeSpec) element);
    }

    /**
     * Two RunSequence objects are compared run by run on their stored fields, without building
     * items; any other list falls back to the base class comparison.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RunSequence)) {
            return super.equals(other);
        }
        RunSequence runSequence = (RunSequence) other;
        ArrayList otherRuns = runSequence.runs;
        int otherLength = runSequence.length;
        int i = this.length;
        if (i != otherLength) {
            return false;
        }
        ArrayList runs = this.runs;
        if (runs.size() != otherRuns.size()) {
            return false;
        }
        int size = runs.size();
        for (int i2 = 0; i2 < size; i2++) {
            Run run = (Run) runs.get(i2);
            Run other2 = (Run) otherRuns.get(i2);
            if (run.headerIndex != other2.headerIndex || run.labelValue != other2.labelValue
                    || !ObjectsUtil.areEqual(run.labelKey, other2.labelKey) || run.labelFlag != other2.labelFlag
                    || run.count != other2.count || run.rangeStart != other2.rangeStart
                    || run.rangeEnd != other2.rangeEnd || !ObjectsUtil.areEqual(run.slot, other2.slot)) {
                return false;
            }
            // The step only matters for runs with more than one item.
            if (run.count > 1 && run.step != other2.step) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the first run's slot, or the given CardSlot when that slot is null; the argument
     * must be non-null.
     */
    @Override
    public final CardSlot getFirstRunBase(CardSlot positionModifier) {
        positionModifier.getClass();
        CardSlot cardSlot = ((Run) CollectionUtils.first(this.runs)).slot;
        return cardSlot == null ? positionModifier : cardSlot;
    }

    /**
     * Returns false as soon as any run's item width exceeds the capacity of its slot, or of
     * maxModifier when the run has no slot. The width is the smaller of the run's range span and
     * its step. Example: span 10, step 4 and capacity 3 give 4 > 3, so false.
     */
    @Override
    public final boolean allRunsWithin(CardSlot maxModifier) {
        maxModifier.getClass();
        Iterator it = this.runs.iterator();
        while (it.hasNext()) {
            Run run = (Run) it.next();
            if (Math.min(run.rangeEnd - run.rangeStart, run.step) > (run.slot == null ? maxModifier : run.slot).capacity) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the largest slot capacity across runs, where a null slot counts as defaultModifier,
     * and never below defaultModifier.capacity. With no runs it calls CollectionChecks.failEmpty.
     */
    @Override
    public final int maxOfRuns(CardSlot defaultModifier) {
        defaultModifier.getClass();
        Iterator it = this.runs.iterator();
        if (it.hasNext()) {
            Run run = (Run) it.next();
            byte b = (run.slot == null ? defaultModifier : run.slot).capacity;
            while (it.hasNext()) {
                Run run2 = (Run) it.next();
                byte b2 = (run2.slot == null ? defaultModifier : run2.slot).capacity;
                if (b < b2) {
                    b = b2;
                }
            }
            byte b3 = defaultModifier.capacity;
            return b < b3 ? b3 : b;
        }
        CollectionChecks.failEmpty();
        return 0;
    }

    /**
     * Maps a list index to a position that skips headers: -1 outside the list or on a header,
     * otherwise offsetBase + index - firstIndex. Example: offsetBase 5, firstIndex 1 and index 3
     * give 7.
     */
    @Override
    public final int offsetOf(int index) {
        if (index < 0 || index >= getSize()) {
            return -1;
        }
        Run findRun = findRun(index);
        if (index == findRun.headerIndex) {
            return -1;
        }
        int offsetBase = findRun.offsetBase;
        return (index - findRun.firstIndex) + offsetBase;
    }

    @Override
    public final int getRunCount() {
        return this.runCount;
    }

    /**
     * Returns the first non-null run slot whose shape, per SlotShapes.shapeOf, differs from the
     * default's. Returns null when every slot is null or matches.
     */
    @Override
    public final CardSlot firstDifferentRunBase(CardSlot defaultModifier) {
        defaultModifier.getClass();
        Iterator it = this.runs.iterator();
        while (it.hasNext()) {
            CardSlot cardSlot = ((Run) it.next()).slot;
            CardSlot cardSlot2 = null;
            if (cardSlot != null
                    && !ShapeComparison.isSame(SlotShapes.shapeOf(cardSlot), SlotShapes.shapeOf(defaultModifier))) {
                cardSlot2 = cardSlot;
            }
            if (cardSlot2 != null) {
                return cardSlot2;
            }
        }
        return null;
    }
}
