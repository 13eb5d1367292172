/*
 * Exposes an ObjectHashSet as a java.util.Set. Reads go to backingSet and writes to
 * mutableBackingSet, which are the same set from the constructor, so changes made through the
 * adapter and directly on the set are seen by both. The bulk add, remove and retain methods report
 * a change by comparing size before and after, and retainAll walks the set's slot metadata itself.
 * equals matches only another ObjectSetAdapter with an equal backing set; hashCode and toString
 * delegate to the set.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ObjectSetAdapter implements MutableSetMarker, Set, KMappedMarker {
    public final ObjectHashSet backingSet;
    public final ObjectHashSet mutableBackingSet;

    public ObjectSetAdapter(ObjectHashSet set) {
        this.backingSet = set;
        this.mutableBackingSet = set;
    }

    @Override
    public final boolean add(Object obj) {
        return this.mutableBackingSet.add(obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        // getClass throws NullPointerException on a null collection before anything is added.
        collection.getClass();
        ObjectHashSet target = this.mutableBackingSet;
        int sizeBefore = target.size;
        Iterator elements = ((Iterable) collection).iterator();
        while (elements.hasNext()) {
            target.addElement(elements.next());
        }
        // Because the result is based on size, adding only elements already present returns false.
        // For example, size 3 before and after gives false.
        return sizeBefore != target.size;
    }

    @Override
    public final void clear() {
        this.mutableBackingSet.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backingSet.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        for (Object element : collection) {
            if (!this.backingSet.contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // The class must match exactly, so a plain Set holding the same elements is never
            // equal to the adapter.
            return obj != null && ObjectSetAdapter.class == obj.getClass() && this.backingSet.equals(((ObjectSetAdapter) obj).backingSet);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.backingSet.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.backingSet.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ObjectSetIterator(this);
    }

    @Override
    public final boolean remove(Object obj) {
        return this.mutableBackingSet.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        // A null collection throws here, before any removal.
        collection.getClass();
        ObjectHashSet target = this.mutableBackingSet;
        int sizeBefore = target.size;
        Iterator it = ((Iterable) collection).iterator();
        while (it.hasNext()) {
            target.removeElement(it.next());
        }
        return sizeBefore != target.size;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        ObjectHashSet target = this.mutableBackingSet;
        Object[] elements = target.elements;
        int sizeBefore = target.size;
        long[] metadata = target.metadata;
        // lastGroup is the metadata length minus 2, so with fewer than two words the scan is
        // skipped and false is returned.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int groupIndex = 0;
            loop0: while (true) {
                long group = metadata[groupIndex];
                // Each metadata word covers 8 slots; a byte below 0x80 marks an occupied slot.
                if ((((~group) << 7) & group & (-9187201950435737472L)) != -9187201950435737472L) {
                    // This is 8 for every group before lastGroup. On lastGroup the difference is
                    // 0, ~0 >>> 31 is 1, and the count is 7.
                    int slotsInGroup = 8 - ((~(groupIndex - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotsInGroup; slot++) {
                        // Each slot's byte is shifted into the low 8 bits in turn, and an occupied
                        // slot whose element is not in collection is removed by its index.
                        if ((group & 255) < 128) {
                            int index = (groupIndex << 3) + slot;
                            if (!IterableExtensions.containsElement((Iterable) collection, elements[index])) {
                                target.removeAt(index);
                            }
                        }
                        group >>= 8;
                    }
                    // A group of fewer than 8 slots can only be lastGroup, so the scan ends after
                    // it.
                    if (slotsInGroup != 8) {
                        break loop0;
                    }
                }
                // When a word fails the test above, the inner scan is skipped and this check still
                // ends the loop at lastGroup.
                if (groupIndex == lastGroup) {
                    break loop0;
                }
                groupIndex++;
            }
        }
        return sizeBefore != target.size;
    }

    @Override
    public final int size() {
        return this.backingSet.size;
    }

    @Override
    public final Object[] toArray() {
        return CoroutinesKt.collectionToArray(this);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        objArr.getClass();
        return CoroutinesKt.collectionToTypedArray(this, objArr);
    }

    @Override
    public final String toString() {
        return this.backingSet.toString();
    }
}
