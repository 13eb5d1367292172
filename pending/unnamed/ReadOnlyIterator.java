/*
 * Read-only iterator state over an ItemTable. It records the start index and range, and records
 * the table's version at construction. remove always throws UnsupportedOperationException, so the
 * iterator never changes the table.
 */
package unnamed;

import java.util.Iterator;

public final class ReadOnlyIterator implements Iterator, MappedMarker {
    public int position;
    public final ItemTable table;
    public final int start;
    public final ItemRange range;
    public final int expectedVersion;

    public ReadOnlyIterator(ItemTable table, int start, ItemOwner owner, ItemRange range) {
        this.table = table;
        this.start = start;
        this.range = range;
        // The version is taken once here, so it reflects the table at the moment this iterator is
        // created.
        expectedVersion = table.version;
    }

    @Override
    public final boolean hasNext() {
        throw null;
    }

    @Override
    public final Object next() {
        throw null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
