/*
 * Bundles a count with two sets and two maps; isActive reports whether the count is positive or
 * the primary set is non-empty.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class FilterSet {
    public final int count;
    public final Set primarySet;
    public final Map primaryMap;
    public final Set secondarySet;
    public final Map secondaryMap;

    public FilterSet(int i, Set set, Map map, Set set2, Map map2) {
        this.count = i;
        this.primarySet = set;
        this.primaryMap = map;
        this.secondarySet = set2;
        this.secondaryMap = map2;
    }

    public final boolean isActive() {
        // Only count and primarySet matter; the maps and secondarySet never make it active.
        return this.count > 0 || !this.primarySet.isEmpty();
    }

    public FilterSet(int i, Set set, Set set2, Map map, int i2) {
        // primaryMap is always empty here; bit 8 of i2 swaps set2 for an empty set and bit 16
        // swaps map for an empty map, e.g. i2 = 24 replaces both.
        this(i, set, EmptyMap.INSTANCE, (i2 & 8) != 0 ? EmptySets.INSTANCE : set2, (i2 & 16) != 0 ? EmptyMap.INSTANCE : map);
    }
}
