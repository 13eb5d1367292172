/*
 * Presents the keys of a SortedMap as a SortedSet. Ordering queries go straight to the map, and
 * each range view wraps the matching sub-map in a new SortedKeySet that has the same owner.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySet extends f3 implements SortedSet {

    public final sy5 owner;

    public SortedKeySet(sy5 owner, SortedMap map) {
        super(owner, map);
        this.owner = owner;
    }

    public SortedMap getSortedMap() {
        return (SortedMap) r;
    }

    @Override
    public final Comparator comparator() {
        return this.getSortedMap().comparator();
    }

    @Override
    public final Object first() {
        // firstKey throws NoSuchElementException on an empty map, so first() and last() do too.
        return this.getSortedMap().firstKey();
    }

    @Override
    public SortedSet headSet(Object toElement) {
        // headMap leaves toElement out, and the sub-map is still backed by the same map, so
        // changes show through both.
        SortedMap map = this.getSortedMap().headMap(toElement);
        return new SortedKeySet(this.owner, map);
    }

    @Override
    public final Object last() {
        return this.getSortedMap().lastKey();
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        SortedMap map = this.getSortedMap().subMap(fromElement, toElement);
        return new SortedKeySet(this.owner, map);
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        SortedMap map = this.getSortedMap().tailMap(fromElement);
        return new SortedKeySet(this.owner, map);
    }
}
