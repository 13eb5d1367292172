/*
 * Trie-backed map that takes only LocalKey keys and ValueHolder values. A lookup with any other
 * argument type returns false, null or the supplied default and never reaches the trie. put2
 * returns either this instance or a new map over the updated trie, and both builder factories
 * start a PersistentMapBuilder from this map.
 */
package unnamed;

import java.util.Map;

/** Persistent map that only accepts [LocalKey] keys and [ValueHolder] values. */
public final class PersistentMap extends PersistentHashMap implements CompositionLocals {
    public static final PersistentMap EMPTY2 = new PersistentMap(TrieNode.EMPTY, 0);

    public PersistentMap(TrieNode node, int size) {
        super(node, size);
    }

    @Override
    public final MapBuilder createEntryIterator() {
        PersistentMapBuilder builder = new PersistentMapBuilder(this);
        builder.viewCache = this;
        return builder;
    }

    @Override
    public final MapBuilder iterator() {
        PersistentMapBuilder builder = new PersistentMapBuilder(this);
        builder.viewCache = this;
        return builder;
    }

    @Override
    public final boolean containsKey(Object obj) {
        if (obj instanceof LocalKey) {
            return super.containsKey((LocalKey) obj);
        }
        return false;
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (obj instanceof ValueHolder) {
            return super.containsValue((ValueHolder) obj);
        }
        return false;
    }

    @Override
    public final Object get(Object obj) {
        if (obj instanceof LocalKey) {
            return (ValueHolder) super.get((LocalKey) obj);
        }
        return null;
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        if (obj instanceof LocalKey) {
            return (ValueHolder) super.getOrDefault((LocalKey) obj, (ValueHolder) obj2);
        }
        return obj2;
    }

    public final PersistentMap put2(LocalKey key, ValueHolder value) {
        int hashCode = key.hashCode();
        // updateEntry starts at shift 0 with the key's hash; a null result counts as no change, so
        // this same instance is returned.
        IntSetBuilder result = this.root.updateEntry(hashCode, 0, key, value);
        if (result == null) {
            return this;
        }
        // Size rises by one only when result.frozen is true, so a map of size 3 becomes 4 or stays
        // 3.
        return new PersistentMap((TrieNode) result.set, this.size + (result.frozen ? 1 : 0));
    }
}
