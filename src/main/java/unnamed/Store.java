package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A set filled once and then read, kept in insertion order; its keys live in {@code map}, which
 * callers may test directly.
 */
public final class Store<E> extends AbstractSet<E> {
    public final LinkedHashMap<E, Boolean> map = new LinkedHashMap<>();

    @Override
    public boolean add(E element) {
        return this.map.put(element, Boolean.TRUE) == null;
    }

    @Override
    public boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    @Override
    public boolean remove(Object element) {
        return this.map.remove(element) != null;
    }

    @Override
    public Iterator<E> iterator() {
        return this.map.keySet().iterator();
    }

    @Override
    public int size() {
        return this.map.size();
    }
}
