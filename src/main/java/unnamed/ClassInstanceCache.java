/*
 * Keeps one value per Class, made by the provider on first request. Concurrent misses may each run
 * the provider, but putIfAbsent keeps only the first stored value and every caller returns that
 * one. clear drops all entries, so later calls create fresh ones.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import kotlin.reflect.jvm.internal.CacheByClass;

public final class ClassInstanceCache extends CacheByClass {
    public final Invokable provider;
    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    public ClassInstanceCache(Invokable invokable) {
        this.provider = invokable;
    }

    public final Object getInstance(Class clazz) {
        clazz.getClass();
        Object obj = this.cache.get(clazz);
        if (obj == null) {
            Object created = this.provider.apply(clazz);
            Object existing = this.cache.putIfAbsent(clazz, created);
            return existing == null ? created : existing;
        }
        return obj;
    }

    @Override
    public Object get(Class clazz) {
        return getInstance(clazz);
    }

    @Override
    public void clear() {
        this.cache.clear();
    }
}
