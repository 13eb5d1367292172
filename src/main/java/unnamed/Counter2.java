package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;
import kotlin.collections.builders.MapBuilder;

/**
 * Kotlin's map builder (buildMap's MapBuilder) under the name its callers use: puts and reads hand
 * on to a served MapBuilder, and {@link #build()} freezes it and gives this same map back.
 */
public final class Counter2 extends AbstractMap implements Map {
    public final MapBuilder delegate = new MapBuilder();

    @Override
    public final Object put(Object key, Object value) {
        return this.delegate.put(key, value);
    }

    @Override
    public final Object get(Object key) {
        return this.delegate.get(key);
    }

    @Override
    public final boolean containsKey(Object key) {
        return this.delegate.containsKey(key);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final Set entrySet() {
        return this.delegate.entrySet();
    }

    /** Freezes the map: a later put throws UnsupportedOperationException. */
    public final Counter2 build() {
        this.delegate.build();
        return this;
    }
}
