/*
 * A Map view over a multimap's key-to-list map. Reads and writes go to backingMap. Each value
 * returned by get or by an entry is a list built from the owner, the key and the stored list.
 * clear and remove also update the owner: clear calls owner.clearAll when this view covers the
 * owner's whole map, and remove subtracts the removed values from owner.totalSize. The entry-set
 * and values views are created on first use and then cached.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public class PageCacheMultimapView extends AbstractMap {

    /**
     * Created on the first entrySet call and reused afterwards; transient, so default
     * serialization skips it.
     */
    public transient EntrySetView entrySetView;

    public transient ValuesView valuesView;

    public final MultimapOwner owner;

    /**
     * Compared by identity with owner.map in clear, to tell whether this view spans the owner's
     * whole map.
     */
    public final transient Map backingMap;

    public PageCacheMultimapView(MultimapOwner owner, Map backingMap) {
        this.owner = owner;
        this.backingMap = backingMap;
    }

    /**
     * Builds an entry whose value is a wrapped list; the stored value must be a List, or the cast
     * throws ClassCastException.
     */
    public final MapEntry wrapEntry(Map.Entry entry) {
        Object key = entry.getKey();
        List values = (List) entry.getValue();
        // Lists that implement RandomAccess, such as ArrayList, get a RandomAccessValueCollection;
        // all other lists get a plain MapBackedList.
        boolean randomAccess = values instanceof RandomAccess;
        MultimapOwner owner = this.owner;
        MapBackedList wrapped = randomAccess ? new RandomAccessValueCollection(owner, key, values, null) : new MapBackedList(owner, key, values, null);
        return new MapEntry(key, wrapped);
    }

    @Override
    public final void clear() {
        MultimapOwner owner = this.owner;
        Map ownerMap = owner.map;
        // When this view spans the owner's whole map, clearing is handed to the owner in one call.
        if (backingMap == ownerMap) {
            owner.clearAll();
            return;
        }
        // Otherwise entries are removed one at a time through EntryIterator; next must come before
        // each remove, as the Iterator contract requires.
        EntryIterator entryIterator = new EntryIterator(this);
        while (entryIterator.hasNext()) {
            entryIterator.next();
            entryIterator.remove();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        Map backingMap = this.backingMap;
        // A map that rejects the key's type or a null key reports the key as absent instead of
        // throwing.
        try {
            return backingMap.containsKey(key);
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public final Set entrySet() {
        EntrySetView entrySetView = this.entrySetView;
        if (entrySetView == null) {
            entrySetView = new EntrySetView(this, (byte) 0);
            this.entrySetView = entrySetView;
        }
        return entrySetView;
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || backingMap.equals(o);
    }

    @Override
    public final Object get(Object key) {
        Map backingMap = this.backingMap;
        // Stays null when the key is absent or the lookup throws, so both cases return null.
        MapBackedList wrapped = null;
        Object found = null;
        try {
            found = backingMap.get(key);
        } catch (ClassCastException | NullPointerException e) {
        }
        Collection collection = (Collection) found;
        if (collection != null) {
            List values = (List) collection;
            boolean randomAccess = values instanceof RandomAccess;
            MultimapOwner owner = this.owner;
            wrapped = randomAccess ? new RandomAccessValueCollection(owner, key, values, null) : new MapBackedList(owner, key, values, null);
        }
        return wrapped;
    }

    @Override
    public final int hashCode() {
        return backingMap.hashCode();
    }

    @Override
    public Set keySet() {
        // Taken from the owner, not from backingMap.
        return owner.keySet();
    }

    @Override
    public final Object remove(Object key) {
        // Detaches the key's collection first; an absent key returns null and changes nothing.
        Collection collection = (Collection) backingMap.remove(key);
        if (collection == null) {
            return null;
        }
        MultimapOwner owner = this.owner;
        // The caller gets a fresh owner collection holding the removed values. The copy is made
        // before the original is cleared, otherwise it would be empty.
        Collection copy = owner.newCollection();
        copy.addAll(collection);
        // The size must be read before clear, or zero would be subtracted; for example, removing a
        // key with 3 values takes totalSize from 10 to 7.
        int size = collection.size();
        owner.totalSize -= size;
        collection.clear();
        return copy;
    }

    @Override
    public final int size() {
        return backingMap.size();
    }

    @Override
    public final String toString() {
        return backingMap.toString();
    }

    @Override
    public final Collection values() {
        ValuesView valuesView = this.valuesView;
        if (valuesView == null) {
            valuesView = new ValuesView(this);
            this.valuesView = valuesView;
        }
        return valuesView;
    }
}
