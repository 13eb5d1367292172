/*
 * Wraps a map. Keys, entries and hashing go through mapped views of the delegate, and writes go
 * straight to the delegate. Lookups and counts built on the delegate ignore a null key.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/* Map view that hides an entry stored under a null key. */
public final class NullKeyHidingMap extends TaggedValue implements Map {
    public final Map delegate;

    public NullKeyHidingMap(Map map) {
        super((byte) 4);
        this.delegate = map;
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A null key always reports absent, even when the delegate holds one.
        return obj != null && this.delegate.containsKey(obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        // The search walks the mapped entry view, so it sees the same entries as entrySet.
        Iterator it = ((MappedSet) entrySet()).iterator();
        // A null search value matches a null entry value. Any other value is matched with equals
        // on the search value.
        if (obj == null) {
            do {
                if (!it.hasNext()) {
                    return false;
                }
            } while (((Map.Entry) it.next()).getValue() != null);
            return true;
        }
        do {
            if (!it.hasNext()) {
                return false;
            }
        } while (!obj.equals(((Map.Entry) it.next()).getValue()));
        return true;
    }

    @Override
    public final Set entrySet() {
        return ChangeCounter.mapped(this.delegate.entrySet(), new EntryMapper((byte) 0));
    }

    @Override
    public final boolean equals(Object obj) {
        return obj != null && CoroutinesKt.mapEquals(obj, this);
    }

    @Override
    public final Object get(Object obj) {
        if (obj == null) {
            return null;
        }
        // Values under non-null keys are cast to List, so a value of another type throws
        // ClassCastException.
        return (List) this.delegate.get(obj);
    }

    @Override
    public final int hashCode() {
        return ChangeCounter.hashOf(entrySet());
    }

    @Override
    public final boolean isEmpty() {
        Map map = this.delegate;
        // Empty also when the only entry is under the null key. {null=x} is empty and size()
        // returns 0.
        return map.isEmpty() || (map.size() == 1 && map.containsKey(null));
    }

    @Override
    public final Set keySet() {
        return ChangeCounter.mapped(this.delegate.keySet(), new EntryMapper((byte) 1));
    }

    @Override
    public final Object put(Object key, Object value) {
        // put(null, v) is stored in the delegate, but get, containsKey and size then ignore it.
        return this.delegate.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        this.delegate.putAll(map);
    }

    @Override
    public final Object unwrap() {
        // Returns the backing map itself.
        return this.delegate;
    }

    @Override
    public final Object remove(Object obj) {
        return this.delegate.remove(obj);
    }

    @Override
    public final int size() {
        Map map = this.delegate;
        // One is subtracted when a null key is present, so {null=a, k=b} has size 1.
        return map.size() - (map.containsKey(null) ? 1 : 0);
    }

    @Override
    public final Collection values() {
        return this.delegate.values();
    }
}
