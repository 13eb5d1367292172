/*
 * Exposes one slot of a Counter2's parallel key and value arrays as a Map.Entry, reading and
 * writing those arrays in place through index. The constructor records the map's modCount. Every
 * key or value access compares it with the map's current modCount, so the entry throws
 * ConcurrentModificationException once modCount has moved. Equality and hash follow the Map.Entry
 * contract: key and value are compared by equality, and the hash is the key hash XOR the value
 * hash, with null counted as 0.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class BackedMapEntry implements Map.Entry, MutableEntryMarker {
    public final Counter2 map;
    public final int index;
    public final int expectedModCount;

    public BackedMapEntry(Counter2 counter2, int index) {
        // getClass() throws NullPointerException for a null map before any field is assigned.
        counter2.getClass();
        this.map = counter2;
        this.index = index;
        // This is a snapshot; after any later change to map.modCount, every accessor of this entry
        // throws.
        this.expectedModCount = counter2.modCount;
    }

    public final void checkForComodification() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // Both getters run the comodification check, so comparing a stale entry throws rather
            // than returning false.
            if (ObjectsUtil.areEqual(entry.getKey(), getKey()) && ObjectsUtil.areEqual(entry.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        checkForComodification();
        return this.map.keysArray[this.index];
    }

    @Override
    public final Object getValue() {
        checkForComodification();
        Object[] objArr = this.map.valuesArray;
        // valuesArray can still be null here because setValue creates it lazily; in that case
        // getClass() throws NullPointerException instead of returning a value.
        objArr.getClass();
        return objArr[this.index];
    }

    @Override
    public final int hashCode() {
        Object key = getKey();
        int hashCode = key != null ? key.hashCode() : 0;
        Object value = getValue();
        return hashCode ^ (value != null ? value.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        checkForComodification();
        Counter2 counter2 = this.map;
        // Mutability is checked only after the comodification check and before the values array is
        // read or created.
        counter2.checkIsMutable();
        Object[] objArr = counter2.valuesArray;
        // The values array is created on first write and sized to the keys array, so every key
        // index has a slot; storing it on the map makes it visible to getValue and other entries.
        if (objArr == null) {
            int length = counter2.keysArray.length;
            if (length < 0) {
                Preconditions3.failArgument("capacity must be non-negative.");
                return null;
            }
            objArr = new Object[length];
            counter2.valuesArray = objArr;
        }
        int i = this.index;
        Object previous = objArr[i];
        objArr[i] = obj;
        // Returns the value that was replaced, which is null when the array was just created.
        return previous;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
