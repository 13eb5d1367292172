package unnamed;

import androidx.collection.MutableScatterMap;

/** A key-value table over the served androidx.collection MutableScatterMap. */
public final class ScatterTable {
    private final MutableScatterMap<Object, Object> map = new MutableScatterMap<>();

    /** The value stored under key, or null. */
    public Object find(Object key) {
        return map.get(key);
    }

    public Object put(Object key, Object value) {
        return map.put(key, value);
    }
}
