/*
 * A mutable builder over a persistent hash map whose lookups take plain Object arguments but pass
 * them to the superclass only when the key is a MapKey. Any other key is answered with false, null
 * or the caller's default, and the superclass is never reached. snapshot caches the last
 * PersistentMap it built in viewCache and reuses it while the root node has not changed.
 */
package unnamed;

public final class ViewCacheMap extends AbstractPersistentMap {
    public PersistentMap viewCache;

    public ViewCacheMap(PersistentHashMap persistentmap) {
        super(persistentmap);
    }

    @Override
    public final PersistentHashMap build() {
        return snapshot();
    }

    @Override
    public final boolean containsKey(Object obj) {
        return !(obj instanceof MapKey) ? false : super.containsKey((MapKey)obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        return obj instanceof ValueProvider2 ? super.containsValue((ValueProvider2)obj) : false;
    }

    @Override
    public final Object get(Object obj) {
        Object obj1;
        if (obj instanceof MapKey) {
            obj1 = (ValueProvider2)super.get((MapKey)obj);
        } else {
            obj1 = null;
        }
        return obj1;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj1) {
        Object obj2;
        if (obj instanceof MapKey) {
            // For a non-MapKey key the given default is returned as is, without the ValueProvider2
            // cast.
            obj2 = (ValueProvider2)super.getOrDefault((MapKey)obj, (ValueProvider2)obj1);
        } else {
            obj2 = obj1;
        }
        return obj2;
    }

    @Override
    public final PersistentMap snapshot() {
        PersistentMap persistentmap;
        // Root nodes are compared by identity, so build() calls with no edits in between return
        // the same PersistentMap instance.
        if (root != viewCache.root) {
            // When the root has changed, parent is replaced with a new Policy and a fresh map is
            // built from the current root and size. That map then becomes the cached one.
            parent = new Policy((byte) 17);
            persistentmap = new PersistentMap(root, size);
        } else {
            persistentmap = viewCache;
        }
        viewCache = persistentmap;
        return persistentmap;
    }

    @Override
    public final Object remove(Object obj) {
        Object obj1;
        if (obj instanceof MapKey) {
            obj1 = (ValueProvider2)super.remove((MapKey)obj);
        } else {
            obj1 = null;
        }
        return obj1;
    }
}
