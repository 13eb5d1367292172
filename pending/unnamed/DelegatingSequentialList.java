/*
 * A sequential list view that forwards size, emptiness, iteration and range removal to a wrapped
 * list, and hands itself plus the delegate's iterator to each DelegatingListIterator.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class DelegatingSequentialList extends AbstractSequentialList implements Serializable {

    public final List delegate;

    public final ParentList parent;

    public DelegatingSequentialList(ParentList parentList, List list) {
        // Fails with NullPointerException on a null list before any field is assigned.
        list.getClass();
        this.delegate = list;
        this.parent = parentList;
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new DelegatingListIterator(this, this.delegate.listIterator(i), (byte) 1);
    }

    @Override
    public final void removeRange(int i, int i2) {
        // Clears a subList view of the delegate, so the delegate itself loses those elements.
        this.delegate.subList(i, i2).clear();
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
