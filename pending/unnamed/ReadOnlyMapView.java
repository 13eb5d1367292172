/*
 * Presents a PropertyMap as a java.util.Map. Every read goes straight to the backing map and every
 * mutating method throws UnsupportedOperationException. The entry, key and value views are created
 * on first request and cached in fields. All reads and views go to the backing map, so changes
 * made to it through other references show here.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class ReadOnlyMapView implements Map, KMappedMarker {
    public final PropertyMap backingMap;
    /**
     * The three view fields stay null until their accessor first runs and then keep that instance.
     * Nothing here locks them.
     */
    public MapView entrySetView;
    public MapView keySetView;
    public ValuesView valuesView;

    public ReadOnlyMapView(PropertyMap backingMap) {
        this.backingMap = backingMap;
    }

    @Override // java.util.Map
    public final boolean containsValue(Object value) {
        return backingMap.containsValue(value);
    }

    @Override // java.util.Map
    public final Set entrySet() {
        MapView view = this.entrySetView;
        if (view != null) {
            return view;
        }
        // MapView is built with flag 0 here and flag 1 in keySet, and that flag is what tells the
        // entry view from the key view.
        MapView newView = new MapView(backingMap, (byte) 0);
        this.entrySetView = newView;
        return newView;
    }

    @Override // java.util.Map
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class cls = obj.getClass();
            // Equality needs the exact class ReadOnlyMapView, so another Map with the same entries
            // is not equal to this one. Two views are compared by their backing maps.
            if (ReadOnlyMapView.class == cls) {
                return backingMap.equals(((ReadOnlyMapView) obj).backingMap);
            }
        }
        return false;
    }

    @Override // java.util.Map
    public final Object get(Object key) {
        return backingMap.get(key);
    }

    @Override
    public final int hashCode() {
        // Delegating the hash keeps it consistent with equals, which also compares backing maps.
        return backingMap.hashCode();
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        return backingMap.isEmpty();
    }

    @Override // java.util.Map
    public final Set keySet() {
        MapView view = this.keySetView;
        if (view != null) {
            return view;
        }
        MapView newView = new MapView(backingMap, (byte) 1);
        this.keySetView = newView;
        return newView;
    }

    @Override // java.util.Map
    public final void putAll(Map from) {
        // All mutating methods throw the same UnsupportedOperationException, whatever the
        // arguments.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final int size() {
        // Size is read from the backing map's size field directly, not through a method.
        return backingMap.size;
    }

    @Override
    public final String toString() {
        return backingMap.toString();
    }

    @Override // java.util.Map
    public final Collection values() {
        ValuesView valuesView = this.valuesView;
        if (valuesView != null) {
            return valuesView;
        }
        ValuesView valuesView2 = new ValuesView(backingMap);
        this.valuesView = valuesView2;
        return valuesView2;
    }

    @Override // java.util.Map
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final Object compute(Object key, BiFunction remappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final Object computeIfAbsent(Object key, Function mappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final Object computeIfPresent(Object key, BiFunction remappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final boolean containsKey(Object key) {
        return backingMap.containsKey(key);
    }

    @Override // java.util.Map
    public final boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final boolean replace(Object key, Object oldValue, Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final Object replace(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final void replaceAll(BiFunction function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final Object merge(Object key, Object value, BiFunction remappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final Object putIfAbsent(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
