/*
 * A read-only collection over the keys of a PersistentHashMap: count and membership come straight
 * from the map, while iteration walks keys in order, starting from keyRoot.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionView extends AbstractCollectionBase implements ImmutableSetView, Collection, KMappedMarker {
    /**
     * Shared empty view: both roots are CommonUtils3.TypeFifteen and the map is
     * PersistentHashMap.EMPTY, so its count is 0.
     */
    public static final CollectionView EMPTY = new CollectionView(CommonUtils3.TypeFifteen, CommonUtils3.TypeFifteen, PersistentHashMap.EMPTY);
    public final Object keyRoot;
    public final Object valueRoot;
    public final PersistentHashMap map;

    public CollectionView(Object keyRoot, Object valueRoot, PersistentHashMap map) {
        this.keyRoot = keyRoot;
        this.valueRoot = valueRoot;
        this.map = map;
    }

    @Override
    public final int getCount() {
        return this.map.size;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        return new OrderedKeyIterator(this.keyRoot, this.map);
    }
}
