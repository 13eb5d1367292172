/*
 * A sorted map from long keys to values, held in parallel arrays whose first size slots are used,
 * with keys in ascending order. indexOfKey does a binary search over those slots. copyWithInsert
 * builds a new, compacted instance and does not write to this one. In it, slots whose value is
 * null are dropped and the new entry is placed in key order.
 */
package unnamed;

public final class SparseLongArray {
    /**
     * The number of slots in use, including slots whose value is null; indexOfKey searches all of
     * them.
     */
    public final int size;
    public final long[] keys;
    public final Object[] values;

    public SparseLongArray(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    public final int indexOfKey(long key) {
        int size = this.size - 1;
        // An empty array gives -1, the "insert at 0" result.
        if (size == -1) {
            return -1;
        }
        // With one key, a larger search key gives -2, meaning insert at 1, and a smaller one gives
        // -1.
        if (size == 0) {
            long it = this.keys[0];
            return it == key ? 0 : it < key ? -2 : -1;
        }
        int low = 0;
        int high = size;
        long[] $this$binarySearch$iv$iv = this.keys;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midVal = $this$binarySearch$iv$iv[mid];
            long a = midVal;
            long it2 = a - key;
            if (it2 < 0) {
                low = mid + 1;
            } else if (it2 <= 0) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // A miss returns -(insertion point + 1). For keys [10, 20, 30] and key 25, low ends at 2,
        // so the result is -3.
        return -(low + 1);
    }

    /**
     * Keys must be ascending. If a slot with an equal key is still present, it is kept and the new
     * entry is placed after it.
     */
    public final SparseLongArray copyWithInsert(long key, Object value) {
        int oldSize = 0;
        // The new length counts only non-null values, so null slots are removed in the copy.
        for (Object element : this.values) {
            if (element != null) {
                oldSize++;
            }
        }
        int newSize = oldSize + 1;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];
        // When no non-null values are stored, the result holds just the new entry.
        if (newSize > 1) {
            int i = 0;
            int j = 0;
            while (true) {
                if (!(j < newSize) || !(i < this.size)) {
                    break;
                }
                long k = this.keys[i];
                Object v = this.values[i];
                // At the first larger key the new entry takes slot j. The temporaries leave i on
                // that larger key and move j one past the inserted slot.
                if (k > key) {
                    int j2 = j;
                    j = i;
                    long[] $this$forEach$iv = newKeys;
                    $this$forEach$iv[j2] = key;
                    Object[] $this$forEach$iv2 = newValues;
                    $this$forEach$iv2[j2] = value;
                    i = j;
                    j = j2 + 1;
                    break;
                }
                if (v != null) {
                    newKeys[j] = k;
                    newValues[j] = v;
                    j++;
                }
                i++;
            }
            // Reaching the end means no larger key was met, so the new entry goes last, at index
            // oldSize.
            if (i == this.size) {
                newKeys[oldSize] = key;
                newValues[oldSize] = value;
            } else {
                // Copies the remaining non-null entries after the insertion. For keys [10, 20, 30]
                // with values [a, null, c], inserting 25 gives [10, 25, 30].
                while (j < newSize) {
                    long k2 = this.keys[i];
                    Object v2 = this.values[i];
                    if (v2 != null) {
                        newKeys[j] = k2;
                        newValues[j] = v2;
                        j++;
                    }
                    i++;
                }
            }
        } else {
            newKeys[0] = key;
            newValues[0] = value;
        }
        return new SparseLongArray(newSize, newKeys, newValues);
    }
}
