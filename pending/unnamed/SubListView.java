/*
 * Exposes the window from offset to offset+size of an xp8 list as a java.util.List, shifting each
 * index by offset before it reaches the backing list. Each call first compares c80.R(backingList)
 * with expectedModCount and calls Preconditions3.modificationError if they differ. Each method
 * that writes stores the new c80.R value afterwards, so the view's own changes do not trip the
 * next check. retainAll filters a builder taken from the list's current value and commits the
 * result in a loop that repeats until the write is applied. subList returns a view on the same
 * backing list, not one on this view.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class SubListView implements List, hn4 {

    public final xp8 backingList;
    /**
     * Holds the c80.R(backingList) value this view last saw; every method that writes reloads it
     * after the change.
     */
    public int expectedModCount;
    /**
     * Backing index of this view's element 0; it never changes for a given view.
     */
    public final int offset;
    /**
     * Changed only by this view's own writes, so after one of them the window is still correct.
     */
    public int size;

    @Override
    public final Object[] toArray(Object[] array) {
        return ld7.H(this, array);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final boolean remove(Object element) {
        // Only the first match is removed.
        int index = indexOf(element);
        if (index >= 0) {
            remove(index);
            return true;
        }
        return false;
    }

    @Override
    public final void add(int index, Object element) {
        checkForComodification();
        // Index 1 in a view at offset 3 writes backing index 4.
        backingList.add(offset + index, element);
        size++;
        expectedModCount = c80.R(backingList);
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appends at the end of the view, which can be in the middle of the backing list.
        return addAll(size, collection);
    }

    public SubListView(xp8 list, int fromIndex, int toIndex) {
        this.backingList = list;
        this.offset = fromIndex;
        this.expectedModCount = c80.R(list);
        // The list (list, 2, 5) covers backing indices 2, 3 and 4, giving size 3.
        this.size = toIndex - fromIndex;
    }

    @Override
    public final boolean add(Object element) {
        checkForComodification();
        // offset+size is the slot just after the view's last element.
        backingList.add(offset + size, element);
        size++;
        expectedModCount = c80.R(backingList);
        return true;
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        checkForComodification();
        // size grows by elements.size() only when the backing list reports a change.
        boolean changed = backingList.addAll(offset + index, elements);
        if (changed) {
            size += elements.size();
            expectedModCount = c80.R(backingList);
        }
        return changed;
    }

    public final void checkForComodification() {
        if (c80.R(backingList) != expectedModCount) {
            Preconditions3.modificationError();
        }
    }

    @Override
    public final void clear() {
        // An empty view returns at once, with no check, so clear() on it never fails.
        if (size > 0) {
            checkForComodification();
            backingList.q(offset, size + offset);
            size = 0;
            expectedModCount = c80.R(backingList);
        }
    }

    @Override
    public final boolean contains(Object element) {
        return indexOf(element) >= 0;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        Iterable iterable = (Iterable) elements;
        // An empty argument is always contained; otherwise each element costs a full indexOf scan.
        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
            return true;
        }

        for (Object element : iterable) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        this.checkForComodification();
        c80.f0(index, this.size);
        return this.backingList.get(this.offset + index);
    }

    @Override
    public final int indexOf(Object element) {
        this.checkForComodification();
        int size = this.size;
        int offset = this.offset;
        // A match at backing index i is returned as i - offset, so with offset 4 a match at 6
        // gives 2.
        Iterator iterator = fz.Z(offset, size + offset).iterator();
        while (((a84) iterator).t) {
            int index = ((t74) iterator).nextInt();
            if (Intrinsics.areEqual(element, this.backingList.get(index))) {
                return index - offset;
            }
        }

        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object element) {
        this.checkForComodification();

        // Scanning down from the last backing index of the window returns the highest matching
        // position.
        for (int index = this.size + this.offset - 1; index >= this.offset; --index) {
            if (Intrinsics.areEqual(element, this.backingList.get(index))) {
                return index - this.offset;
            }
        }

        return -1;
    }

    @Override
    public final ListIterator listIterator(int index) {
        this.checkForComodification();
        lg7 current = new lg7();
        current.r = index - 1;
        return new yn7(current, this);
    }

    @Override
    public final Object remove(int index) {
        checkForComodification();
        Object element = backingList.remove(offset + index);
        size--;
        expectedModCount = c80.R(backingList);
        return element;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        boolean changed = false;
        Iterator iterator = elements.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // remove runs before the || test, so it is called for every element even once changed
            // is true; each call removes one occurrence.
            if (remove(element) || changed) {
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        this.checkForComodification();
        xp8 list = this.backingList;
        int start = this.offset;
        int end = this.size + start;
        // The drop in the backing size afterwards is the number of elements this call removed.
        int oldSize = list.size();
        boolean applied;
        // Retry until the modified state is committed without a conflicting write
        do {
            int modification;
            w3 current;
            // d and c are read in one block on c80.g, so both come from the same record.
            synchronized (c80.g) {
                hx8 record = list.r;
                record.getClass();
                hx8 readable = (hx8) mp8.f(record);
                modification = readable.d;
                current = readable.c;
            }

            current.getClass();
            gn6 builder = current.r();
            // Only the range from start to end is filtered, so elements outside the window stay.
            builder.subList(start, end).retainAll(elements);
            w3 updated = builder.p();
            // If filtering changed nothing, the loop ends without writing.
            if (Intrinsics.areEqual(updated, current)) {
                break;
            }

            hx8 record = list.r;
            record.getClass();
            gp8 snapshot;
            synchronized (mp8.c) {
                snapshot = mp8.h();
                // applied is the result of c80.j, given the modification read earlier; if it is
                // false, the loop starts over from a fresh read.
                applied = c80.j((hx8) mp8.w(record, list, snapshot), modification, updated, true);
            }
            mp8.l(snapshot, list);
        } while (!applied);

        // With a window of 5 whose filter keeps 2, removed is 3 and size falls to 2.
        int removed = oldSize - list.size();
        if (removed > 0) {
            this.expectedModCount = c80.R(this.backingList);
            this.size -= removed;
            return true;
        }
        return false;
    }

    @Override
    public final Object set(int index, Object element) {
        // set leaves size unchanged, and only expectedModCount is refreshed.
        c80.f0(index, size);
        checkForComodification();
        Object oldElement = backingList.set(index + offset, element);
        expectedModCount = c80.R(backingList);
        return oldElement;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // The bounds are relative to this view; with offset 2, subList(1, 3) covers backing
        // indices 3 and 4.
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > this.size) {
            w27.a("fromIndex or toIndex are out of bounds");
        }

        this.checkForComodification();
        int offset = this.offset;
        return new SubListView(this.backingList, fromIndex + offset, toIndex + offset);
    }

    @Override
    public final Object[] toArray() {
        return ld7.G(this);
    }
}
