/*
 * Walks the list's backing array and skips null slots, so index always rests on the next element
 * to return, or on the array's length when none remain.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates the non-null elements of an {@link ObjectArrayList} in index order. */
public final class ObjectArrayIterator implements Iterator {
    public final ObjectArrayList list;
    private int index = -1;

    public ObjectArrayIterator(ObjectArrayList list) {
        this.list = list;
        advance();
    }

    /**
     * Moves at least one slot on, so the constructor's call from -1 lands on the first non-null
     * slot, and next() passes the one it just returned.
     */
    private void advance() {
        Object[] elements = list.elements;
        do {
            index++;
        } while (index < elements.length && elements[index] == null);
    }

    @Override
    public boolean hasNext() {
        return index < list.elements.length;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object element = list.elements[index];
        advance();
        return element;
    }
}
