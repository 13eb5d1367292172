/*
 * Live Set view over the keys of an ArrayMap. It holds no copy, so every read and removal acts on
 * the map itself, and later map changes show through. add and addAll always throw
 * UnsupportedOperationException, while clear, remove, removeAll and retainAll write through to the
 * map. equals, hashCode and both toArray forms follow the java.util.Set and Collection rules,
 * reading the map by index through elementAt.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySetView implements Set<Object> {

    public final ArrayMap map;

    @Override
	public boolean add(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
	public boolean addAll(Collection<? extends Object> keys) {
        throw new UnsupportedOperationException();
    }

    @Override
	public void clear() {
        this.map.clear();
    }

    @Override
	public boolean contains(Object key) {
        return this.map.containsKey(key);
    }

    @Override
	public boolean containsAll(Collection<? extends Object> keys) {
        return this.map.containsAllKeys(keys);
    }

    @Override
	public boolean equals(Object obj) {
        ArrayMap map = this.map;
        if (this == obj) {
            return true;
        }
        // As the Set contract requires, only another Set can be equal, and it must have the same
        // size with every element present as a key here.
        if (!(obj instanceof Set)) {
            return false;
        }
        Set set = (Set) obj;
        try {
            return map.size == set.size() && map.containsAllKeys(set);
        } catch (NullPointerException unused) {
            return false;
        } catch (ClassCastException unused2) {
            return false;
        }
    }

    @Override
	public int hashCode() {
        // Sums the element hashes, with null counting as 0, as Set.hashCode requires, so an equal
        // Set of another class hashes the same.
        SimpleArrayMap simpleArrayMap = this.map;
        int i3 = simpleArrayMap.size - 1;
        int i4 = 0;
        while (true) {
            int i5 = 0;
            if (i3 < 0) {
                return i4;
            }
            Object obj = simpleArrayMap.elementAt(i3);
            if (obj != null) {
                i5 = obj.hashCode();
            }
            i4 += i5;
            i3--;
        }
    }

    @Override
	public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
	public Iterator iterator() {
        return new ArrayMapIterator(this.map, (byte) 0);
    }

    @Override
	public boolean remove(Object key) {
        SimpleArrayMap simpleArrayMap = this.map;
        // A key that is not present gives a negative index, and the map is left unchanged.
        int iIndexOf = simpleArrayMap.indexOf(key);
        if (iIndexOf < 0) {
            return false;
        }
        simpleArrayMap.removeAt(iIndexOf);
        return true;
    }

    @Override
	public boolean removeAll(Collection<? extends Object> keys) {
        return this.map.removeAllKeys(keys);
    }

    @Override
	public boolean retainAll(Collection<? extends Object> keys) {
        SimpleArrayMap simpleArrayMap = this.map;
        int i2 = simpleArrayMap.size;
        // Walks from the last index down, so removals never disturb the indices still to be
        // visited.
        for (int i3 = i2 - 1; i3 >= 0; i3--) {
            Object objElementAt = simpleArrayMap.elementAt(i3);
            if (!keys.contains(objElementAt)) {
                simpleArrayMap.removeAt(i3);
            }
        }
        // A change is detected by comparing sizes: with 5 keys and 2 removed, 5 != 3 gives true.
        return i2 != simpleArrayMap.size;
    }

    @Override
    public final int size() {
        return this.map.size;
    }

    @Override
	public Object[] toArray() {
        SimpleArrayMap simpleArrayMap = this.map;
        int i2 = simpleArrayMap.size;
        Object[] objArr = new Object[i2];
        for (int i3 = 0; i3 < i2; i3++) {
            objArr[i3] = simpleArrayMap.elementAt(i3);
        }
        return objArr;
    }

    public MapKeySetView(ArrayMap arrayMap) {
        this.map = arrayMap;
    }

    @Override
	public Object[] toArray(Object[] array) {
        SimpleArrayMap simpleArrayMap = this.map;
        int i2 = simpleArrayMap.size;
        // A too-short array is replaced by a new one of the same component type and exact size, so
        // callers must use the returned array.
        if (array.length < i2) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), i2);
        }
        for (int i3 = 0; i3 < i2; i3++) {
            array[i3] = simpleArrayMap.elementAt(i3);
        }
        // As Collection.toArray requires, a longer array gets null right after the last element.
        // With 2 keys and length 5, slots 0 and 1 are filled, slot 2 is null and slots 3 and 4
        // keep their old contents.
        if (array.length > i2) {
            array[i2] = null;
        }
        return array;
    }
}
