/*
 * Iterates a SingleElementCollection, yielding its element at most once. It throws
 * ConcurrentModificationException if the collection's mod count differs from the one captured at
 * construction.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class SingleElementIterator implements Iterator {
    /**
     * Starts false, so hasNext is true on a fresh iterator; next sets it and nothing resets it.
     */
    public boolean consumed;
    public final SingleElementCollection collection;
    /**
     * Captured once in the constructor; checkModCount compares against it on every next and
     * remove.
     */
    public final int expectedModCount;

    public SingleElementIterator(SingleElementCollection collection) {
        this.collection = collection;
        this.expectedModCount = SingleElementCollection.initialModCount(collection);
    }

    public final void checkModCount() {
        int actual;
        if ((actual = SingleElementCollection.currentModCount(this.collection)) != this.expectedModCount) {
            throw new ConcurrentModificationException("ModCount: " + SingleElementCollection.describeModCount(this.collection) + "; expected: " + this.expectedModCount);
        }
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            // The flag is set before the check, so if the check throws, the iterator still counts
            // as exhausted.
            this.consumed = true;
            this.checkModCount();
            return this.collection.element;
        } else {
            // A second next reaches Errors.unreachable; null is returned only if that call returns
            // normally.
            Errors.unreachable();
            return null;
        }
    }

    @Override
    public final void remove() {
        // remove does not look at consumed; after a passing check it clears the whole collection.
        this.checkModCount();
        this.collection.clear();
    }
}
