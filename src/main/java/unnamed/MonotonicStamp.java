/*
 * Orders stamps by boot count first and by elapsed milliseconds second, so any stamp from a later
 * boot ranks after every stamp from an earlier one.
 */
package unnamed;

public final class MonotonicStamp implements Comparable<MonotonicStamp> {
    public final int bootCount;
    public final long elapsedMs;

    public MonotonicStamp(int bootCount, long elapsedMs) {
        this.bootCount = bootCount;
        this.elapsedMs = elapsedMs;
    }

    public final int compareStamp(MonotonicStamp stamp) {
        // A null stamp throws here instead of being compared.
        stamp.getClass();
        int compareValues = ObjectsUtil.compareInts(this.bootCount, stamp.bootCount);
        // E.g. (2, 10) sorts after (1, 99999) because boot count decides first; elapsedMs matters
        // only when boots match.
        return compareValues != 0 ? compareValues : ObjectsUtil.compareLongs(this.elapsedMs, stamp.elapsedMs);
    }

    @Override // java.lang.Comparable
    public final int compareTo(MonotonicStamp stamp) {
        return compareStamp(stamp);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MonotonicStamp)) {
            return false;
        }
        MonotonicStamp stamp = (MonotonicStamp) obj;
        if (this.bootCount != stamp.bootCount) {
            return false;
        }
        return this.elapsedMs == stamp.elapsedMs;
    }

    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal stamps hash alike.
        return Long.hashCode(this.elapsedMs) + (Integer.hashCode(this.bootCount) * 31);
    }

    public final String toString() {
        return "MonotonicStamp(bootCount=" + this.bootCount + ", elapsedMs=" + this.elapsedMs + ")";
    }
}
