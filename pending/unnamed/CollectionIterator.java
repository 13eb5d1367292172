/*
 * Walks a BaseList by index, yielding keys when mode is 0, ListEntry views when mode is 1 and
 * values otherwise. Both next and remove compare the list's modCount with the count this iterator
 * expects and stop with a concurrent-modification error on a mismatch. remove deletes the element
 * last returned by next.
 */
package unnamed;

import java.util.Iterator;

public final class CollectionIterator implements Iterator {

    public final BaseList listRef;
    public final BaseList list;
    public int lastIndex;
    public int expectedModCount;
    public int nextIndex;
    public final byte mode;

    public CollectionIterator(BaseList list, byte b) {
        this.mode = b;
        this.list = list;
        this.listRef = list;
        this.expectedModCount = list.modCount;
        // An empty list starts with nextIndex at -1, so hasNext is false from the start.
        this.nextIndex = list.isEmpty() ? -1 : 0;
        this.lastIndex = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override
    public final Object next() {
        BaseList listRef = this.listRef;

        if (listRef.modCount == this.expectedModCount) {

            if (hasNext()) {

                int i = nextIndex;
                lastIndex = i;

                Object next;

                byte iterationStyle = this.mode;
                BaseList originalList = this.list;

                if (iterationStyle == 0) {

                    next = originalList.keyAt(i);

                } else if (iterationStyle == 1) {

                    next = new ListEntry(originalList, i);

                } else {

                    next = originalList.valueAt(i);

                }

                // Past the last index nextIndex becomes -1; for size 3 it goes 0, 1, 2, then -1.
                int nextIdx = nextIndex + 1;

                if (nextIdx >= listRef.size)
                    nextIdx = -1;

                nextIndex = nextIdx;

                return next;

            } else {

                Preconditions.throwNoSuchElement();

                return null;

            }

        } else {

            Preconditions3.throwConcurrentModification();

            return null;

        }
    }

    @Override
    public final void remove() {
        BaseList b = this.listRef;

        if (b.modCount != this.expectedModCount) {
            Preconditions3.throwConcurrentModification();
            return;
        }

        Assertions.checkState("no calls to next() since the last call to remove()", lastIndex >= 0);

        // The expected count moves by 32 before the removal, so the next check passes only if that
        // removal moves modCount by the same amount.
        this.expectedModCount += 32;

        int i = this.lastIndex;

        Object obj = BaseList.MARKER;
        Object key = b.keyAt(i);
        b.remove(key);

        // Removing the final element leaves nextIndex at -2, which still reads as no next element;
        // lastIndex is reset so a second remove without a next call fails the state check.
        this.nextIndex--;

        lastIndex = -1;
    }
}
