package unnamed;

/**
 * Map entry pairing a key with its occurrence count from an {@link ObjectCountMap}.
 */
public final class CountedEntry {

    /**
     * The map this entry references.
     */
    public final ObjectCountMap map;
    /**
     * The element key from {@link ObjectCountMap#keys}.
     */
    public final Object key;
    /**
     * Cached index into the parallel arrays.
     */
    public int index;

    public CountedEntry(ObjectCountMap map, int n) {
        this.map = map;
        this.key = map.keys[n];
        this.index = n;
    }

    /**
     * Returns the current count for this entry's key.
     */
    public final int getCount() {
        int n;
        int n2 = this.index;
        Object object = this.key;
        ObjectCountMap map = this.map;
        // Re-resolves the cached index when it is -1, past the current size, or the slot now holds
        // a different key.
        if (n2 == -1 || n2 >= map.size || !MediaUtil.equalsNullSafe(object, map.keys[n2])) {
            this.index = map.indexOf(object);
        }
        // Reports 0 when the key is not found (index -1).
        n = (n2 = this.index) == -1 ? 0 : map.counts[n2];
        return n;
    }

    public final boolean equals(Object other) {
        if (other instanceof CountedEntry) {
            CountedEntry entry = (CountedEntry) other;
            // Equality and hash use the live count, so an entry's hash changes whenever the map's
            // count for its key changes.
            return this.getCount() == entry.getCount() && MediaUtil.equalsNullSafe(this.key, entry.key);
        } else {
            return false;
        }
    }

    public final int hashCode() {
        Object object = this.key;
        return this.getCount() ^ (object == null ? 0 : object.hashCode());
    }

    public final String toString() {

        String string = String.valueOf(this.key);
        int n = this.getCount();
        // A count of 1 prints the key alone. Otherwise it prints e.g. "a x 3".
        return n == 1 ? string : new StringBuilder(string).append(" x ").append(n).toString();
    }
}
