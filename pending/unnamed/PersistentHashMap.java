/*
 * An immutable hash map backed by a HashTrieNode trie plus a cached entry count. Lookups hash the
 * key, with null hashing to 0, and pass the hash, a starting level of 0 and the key to the root
 * node. updated returns a new map built from the changed trie, while every Map mutator throws
 * UnsupportedOperationException. keySet, values and entrySet each return a fresh view over this
 * map.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PersistentHashMap implements Map, KMappedMarker {
    public static final PersistentHashMap EMPTY = new PersistentHashMap(HashTrieNode.EMPTY, 0);
    public final HashTrieNode root;
    public final int size;

    public PersistentHashMap(HashTrieNode root, int size) {
        this.root = root;
        this.size = size;
    }

    /**
     * This method is public and not final, so a subclass can supply its own entry iterator;
     * entryIterator always routes through here.
     */
    public MapEntryIterator createEntryIterator() {
        return new MapEntryIterator(this);
    }

    public MapEntryIterator entryIterator() {
        return createEntryIterator();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean containsKey(Object obj) {
        int hash = obj != null ? obj.hashCode() : 0;
        return this.root.containsKey(hash, 0, obj);
    }

    @Override
    public boolean containsValue(Object obj) {
        // A linear scan over all entries, comparing values with ObjectsUtil.areEqual, so its cost
        // grows with the map's size.
        Set entries = entrySet();
        if (entries.isEmpty()) {
            return false;
        }
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            if (ObjectsUtil.areEqual(((Map.Entry) it.next()).getValue(), obj)) {
                return true;
            }
        }
        return false;
    }

    public final PersistentHashMap updated(Object obj, Pair4 pair4) {
        int hash = obj != null ? obj.hashCode() : 0;
        // A null result means the trie did not change, so the same map is returned. Otherwise the
        // size grows by 1 only when result.frozen is true (for example, 4 becomes 5) and stays 4
        // when it is false.
        IntSetBuilder result = this.root.put(hash, 0, obj, pair4);
        if (result == null) {
            return this;
        }
        return new PersistentHashMap((HashTrieNode) result.set, this.size + (result.frozen ? 1 : 0));
    }

    @Override
    public final Set entrySet() {
        return new MapEntries(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        if (this.size != map.size()) {
            return false;
        }
        // Follows the Map equality contract: the sizes must match, then every entry of the other
        // map must be found here with an equal value.
        Iterable entries = (Iterable) map.entrySet();
        if (entries instanceof Collection && ((Collection) entries).isEmpty()) {
            return true;
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            if (entry != null) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                Object own = get(key);
                // A null own value passes only when the key is actually present, so a null value
                // in the other map does not match a missing key here; a null entry fails.
                if (ObjectsUtil.areEqual(value, own) && (own != null || containsKey(key))) {
                    continue;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public Object get(Object obj) {
        int hash = obj != null ? obj.hashCode() : 0;
        return this.root.get(hash, 0, obj);
    }

    @Override
    public final int hashCode() {
        return entrySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final Set keySet() {
        return new MapKeys(this);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        return CollectionUtils.joinToString(entrySet(), ", ", "{", "}", new ActionDispatcher7(this, (byte) 1), 24);
    }

    @Override
    public final Collection values() {
        return new MapValues(this);
    }
}
