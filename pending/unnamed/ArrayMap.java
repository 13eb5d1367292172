/*
 * Adds the java.util.Map interface on top of SimpleArrayMap. entrySet, keySet and values each
 * build their view object on the first call and cache it in u, v or w, so later calls return the
 * same instance. putAll enlarges r and s at most once and then puts the entries one at a time.
 * containsAll and removeAll treat the elements of the given collection as keys.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ArrayMap extends SimpleArrayMap implements Map {
    /**
     * Entry-set view, created on the first entrySet call and reused after that; v and w do the
     * same for keySet and values.
     */
    public MapView u;
    public MapKeySetView v;
    public MapValuesView w;

    public ArrayMap(final int capacity) {
        super(capacity);
    }


    @Override
    public final Set entrySet() {
        MapView castingMapEntrySet = this.u;
        if (castingMapEntrySet == null) {
            castingMapEntrySet = new MapView(this, (byte) 0);
            this.u = castingMapEntrySet;
        }
        return castingMapEntrySet;
    }

    @Override
    public final Set keySet() {
        MapKeySetView castingMapKeySet = this.v;
        if (castingMapKeySet == null) {
            castingMapKeySet = new MapKeySetView(this);
            this.v = castingMapKeySet;
        }
        return castingMapKeySet;
    }

    @Override
    public final Collection values() {
        MapValuesView castingMapValues = this.w;
        if (castingMapValues == null) {
            castingMapValues = new MapValuesView(this);
            this.w = castingMapValues;
        }
        return castingMapValues;
    }

    @Override
    public final void putAll(final Map map) {
        // n is t plus the incoming map's size. When r is shorter than n, r grows to n and s grows
        // to 2n before any put.
        final int n = this.t + map.size();
        final int expectedSize = this.t;
        final int[] hashes = this.r;
        if (hashes.length < n) {
            this.r = Arrays.copyOf(hashes, n);
            this.s = Arrays.copyOf(this.s, n << 1);
        }
        // If t has changed between the read above and this check, the call goes to
        // throwConcurrentModification and nothing is inserted.
        if (this.t == expectedSize) {
            for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                this.put(entry.getKey(), entry.getValue());
            }
            return;
        }
        Preconditions3.throwConcurrentModification();
    }

    /**
     * Each element is tested as a key through super.containsKey, so an empty collection gives
     * true.
     */
    public final boolean containsAll(final Collection collection) {
        final Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!super.containsKey(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    public final boolean removeAll(final Collection collection) {
        final int t = this.t;
        final Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            super.remove(iterator.next());
        }
        // Returns true only if t differs after all removals.
        return t != this.t;
    }
}
