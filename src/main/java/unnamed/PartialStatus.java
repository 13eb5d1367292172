/*
 * A LoadingStatus for a guide link whose load stopped early, which compares and hashes by its
 * count alone.
 */
package unnamed;

/** A guide link whose load stopped before the end ("partial:count"). */
public final class PartialStatus implements LoadingStatus {
    public final int count;

    public PartialStatus(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PartialStatus && ((PartialStatus) other).count == count;
    }

    @Override
    public int hashCode() {
        // Equal counts give equal hashes, as equals needs; a count of 4 hashes to 35.
        return 31 + count;
    }

    @Override
    public String toString() {
        return "partial:" + count;
    }
}
