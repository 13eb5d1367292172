/*
 * An int range from first to last in which first greater than last means empty. All empty ranges
 * are equal to each other and hash to -1, and EMPTY is a shared 1..0 instance.
 */
package unnamed;

public final class CompactIntRange extends IntRangeBase {

    public static final CompactIntRange EMPTY = new CompactIntRange(1, 0, 1);

    public CompactIntRange(int n, int n2, int n3) {
        super(n, n2, n3);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean bl;
        block3:
        {
            block2:
            {
                if (!(obj instanceof CompactIntRange)) break block2;
                boolean this_empty = this.isEmpty();
                CompactIntRange pairValue = (CompactIntRange) obj;
                // Empty ranges match whatever their bounds, so 5..2 equals 1..0.
                if (this_empty && pairValue.isEmpty()) break block3;
                if (this.first == pairValue.first && this.last == pairValue.last)
                    break block3;
            }
            bl = false;
            return bl;
        }
        bl = true;
        return bl;
    }

    public final int hashCode() {
        // For a non-empty range, 2..4 gives 2*31+4 = 66.
        return this.isEmpty() ? -1 : this.first * 31 + this.last;
    }

    public final boolean isEmpty() {
        return this.first > this.last;
    }

    public final String toString() {
        // Prints the stored bounds even when the range is empty, e.g. "1..0".
        return this.first + ".." + this.last;
    }

}
