/*
 * Maps long keys to objects using two parallel arrays kept sorted by key and searched by binary
 * search. remove only swaps a value for the shared deleted marker and sets needsCompaction. size2,
 * keyAt and valueAt squeeze those entries out, and so does put before it grows the arrays; until
 * then size counts deleted entries too. put reuses a deleted slot at the insertion point when it
 * can, grows the arrays with the same rounding the constructor uses, and shifts the tail to keep
 * keys ordered.
 */
package unnamed;

import java.util.Arrays;

public final class LongSparseArray2 implements Cloneable {
    public long[] keys;
    /**
     * Count of used slots in keys and values, including deleted markers until a compaction runs.
     */
    public int size;
    public boolean needsCompaction = false;
    public Object[] values;

    public LongSparseArray2() {
        this(10);
    }

    /**
     * A capacity of zero shares the empty arrays. Otherwise the capacity is taken as 8 bytes per
     * key, rounded up to (1 << k) - 12 for k from 4 upward, and divided back by 8: a request of 10
     * gives 80 bytes, which rounds to 116 and yields arrays of 14.
     */
    public LongSparseArray2(int initialCapacity) {
        if (initialCapacity == 0) {
            this.keys = AtomicHelper.emptyLongs;
            this.values = AtomicHelper.emptyObjects;
            return;
        }
        // round the byte size up to the next allocation-friendly size
        int i = initialCapacity << 3;
        int i2 = 4;
        while (true) {
            if (i2 < 32) {
                int i3 = (1 << i2) - 12;
                if (i <= i3) {
                    i = i3;
                    break;
                }
                i2++;
            } else {
                break;
            }
        }
        int i4 = i / 8;
        this.keys = new long[i4];
        this.values = new Object[i4];
    }

    /**
     * A negative search result and the deleted marker both give null, so a missing key cannot be
     * told apart from a stored null.
     */
    public final Object get(long key) {
        int index = AtomicHelper.binarySearch(this.keys, this.size, key);
        if (index < 0) {
            return null;
        }
        Object obj = this.values[index];
        if (obj == BadRequests.deleted) {
            return null;
        }
        return obj;
    }

    public final long keyAt(int index) {
        // size2 runs first, which compacts and checks the index against the live count.
        if (index < 0 || index >= size2()) {
            Preconditions3.throwIllegalArgument("Expected index to be within 0..size()-1, but was " + index);
            throw null;
        }
        if (this.needsCompaction) {
            long[] keyArray = this.keys;
            Object[] valueArray = this.values;
            int i = 0;
            // Compaction moves live entries down in place and nulls the vacated value slots, so
            // removed values are no longer held.
            for (int i2 = 0; i2 < this.size; i2++) {
                Object obj = valueArray[i2];
                if (obj != BadRequests.deleted) {
                    if (i2 != i) {
                        keyArray[i] = keyArray[i2];
                        valueArray[i] = obj;
                        valueArray[i2] = null;
                    }
                    i++;
                }
            }
            this.needsCompaction = false;
            this.size = i;
        }
        return this.keys[index];
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        Object obj = super.clone();
        obj.getClass();
        LongSparseArray2 copy = (LongSparseArray2) obj;
        // Both arrays are cloned so the copy can change independently of this one; the values
        // themselves are shared, since array clone is shallow.
        copy.keys = (long[]) this.keys.clone();
        copy.values = (Object[]) this.values.clone();
        return copy;
    }

    public final void put(long key, Object value) {
        Object obj;
        Object deleted = BadRequests.deleted;
        int index = AtomicHelper.binarySearch(this.keys, this.size, key);
        // A non-negative result is an existing key, whose value is overwritten in place.
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        // A negative result is the complement of the insertion point.
        int i = ~index;
        int i2 = this.size;
        // A deleted slot at the insertion point can take the new key without shifting, because its
        // neighbors already bound the key on both sides.
        if (i < i2 && (obj = this.values[i]) == deleted) {
            this.keys[i] = key;
            this.values[i] = value;
            return;
        }
        // When the arrays are full and hold deleted entries, compaction may free room; the
        // insertion point is then searched again because positions have shifted.
        if (this.needsCompaction && i2 >= this.keys.length) {
            long[] keyArray = this.keys;
            Object[] valueArray = this.values;
            int i3 = 0;
            for (int i4 = 0; i4 < i2; i4++) {
                Object current = valueArray[i4];
                if (current != deleted) {
                    if (i4 != i3) {
                        keyArray[i3] = keyArray[i4];
                        valueArray[i3] = current;
                        valueArray[i4] = null;
                    }
                    i3++;
                }
            }
            this.needsCompaction = false;
            this.size = i3;
            i = ~AtomicHelper.binarySearch(this.keys, i3, key);
        }
        int i6 = this.size;
        if (i6 >= this.keys.length) {
            // Growth asks for one more slot and applies the constructor's rounding: 14 full slots
            // give 120 bytes, which rounds to 244 and yields arrays of 30.
            int i7 = (i6 + 1) << 3;
            int i8 = 4;
            while (true) {
                if (i8 >= 32) {
                    break;
                }
                int i9 = (1 << i8) - 12;
                if (i7 <= i9) {
                    i7 = i9;
                    break;
                }
                i8++;
            }
            int i10 = i7 / 8;
            this.keys = Arrays.copyOf(this.keys, i10);
            this.values = Arrays.copyOf(this.values, i10);
        }
        int i11 = this.size;
        // Unless the key goes at the end, the two copy calls move the tail after the insertion
        // point up one place before slot i is filled.
        if (i11 - i != 0) {
            long[] keyArray = this.keys;
            ArrayUtil.copyLongs(keyArray, keyArray, i + 1, i, i11);
            Object[] valueArray = this.values;
            ArrayUtil.copyObjects(i + 1, i, this.size, valueArray, valueArray);
        }
        this.keys[i] = key;
        this.values[i] = value;
        this.size++;
    }

    public final void remove(long key) {
        Object obj;
        int index = AtomicHelper.binarySearch(this.keys, this.size, key);
        // Removing an absent or already deleted key changes nothing.
        if (index < 0 || (obj = this.values[index]) == BadRequests.deleted) {
            return;
        }
        this.values[index] = BadRequests.deleted;
        this.needsCompaction = true;
    }

    /**
     * Returns the live count, compacting first when removals are pending.
     */
    public final int size2() {
        if (this.needsCompaction) {
            int i = this.size;
            long[] keyArray = this.keys;
            Object[] valueArray = this.values;
            int i2 = 0;
            for (int i3 = 0; i3 < i; i3++) {
                Object obj = valueArray[i3];
                if (obj != BadRequests.deleted) {
                    if (i3 != i2) {
                        keyArray[i2] = keyArray[i3];
                        valueArray[i2] = obj;
                        valueArray[i3] = null;
                    }
                    i2++;
                }
            }
            this.needsCompaction = false;
            this.size = i2;
        }
        return this.size;
    }

    public final Object valueAt(int index) {
        if (index < 0 || index >= size2()) {
            Preconditions3.throwIllegalArgument("Expected index to be within 0..size()-1, but was " + index);
            throw null;
        }
        if (this.needsCompaction) {
            long[] keyArray = this.keys;
            Object[] valueArray = this.values;
            int i = 0;
            for (int i2 = 0; i2 < this.size; i2++) {
                Object obj = valueArray[i2];
                if (obj != BadRequests.deleted) {
                    if (i2 != i) {
                        keyArray[i] = keyArray[i2];
                        valueArray[i] = obj;
                        valueArray[i2] = null;
                    }
                    i++;
                }
            }
            this.needsCompaction = false;
            this.size = i;
        }
        return this.values[index];
    }

    @Override
    public final String toString() {
        if (size2() <= 0) {
            return "{}";
        }
        // The builder's capacity assumes about 28 characters per entry.
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (i2 > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i2));
            sb.append('=');
            Object value = valueAt(i2);
            // A value that is this map prints as "(this Map)", so toString does not recurse into
            // itself.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
