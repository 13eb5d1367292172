/*
 * Immutable wrapper around one int count with value equality. Two instances are equal when their
 * counts match, and the hash is the count's Integer hash.
 */
package unnamed;

public final class StoredCount {
    public final int count;

    public StoredCount(int count) {
        this.count = count;
    }

    @Override
    public final String toString() {
        // Prints under the label Stored, for example "Stored(count=3)".
        return "Stored(count=" + this.count + ")";
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoredCount)) {
            return false;
        }
        return this.count == ((StoredCount) other).count;
    }
}
