/*
 * Immutable pair of int bounds with value equality and hashing over both bounds. The constructor
 * assigns both fields first, then calls PreconditionHelper.fail when start is negative or when end
 * is below start, so start equal to end is accepted.
 */
package unnamed;

public final class IntInterval {
    public final int end;
    public final int start;

    public IntInterval(int start, int end) {
        this.start = start;
        this.end = end;
        boolean valid = false;
        if (!(start >= 0)) {
            PreconditionHelper.fail("negative start index");
        }
        if (end >= start) {
            valid = true;
        }
        if (!valid) {
            PreconditionHelper.fail("end index greater than start");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntInterval)) {
            return false;
        }
        IntInterval interval = (IntInterval) other;
        return this.start == interval.start && this.end == interval.end;
    }

    @Override
    public final int hashCode() {
        // Equals 31 * start + end; for Interval(2, 5) that is 62 + 5 = 67.
        return Integer.hashCode(this.end) + (Integer.hashCode(this.start) * 31);
    }

    @Override
    public final String toString() {
        return HashUtils.concat("Interval(start=", this.start, ", end=", this.end, ")");
    }
}
