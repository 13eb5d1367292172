package unnamed;

import java.util.Iterator;
import kotlin.sequences.FlatteningSequence;

/**
 * The iterator of a {@link FilteredIterable}: each source element is passed through filter, and
 * transform turns that result into an iterator whose elements are handed out in turn. The served
 * Kotlin FlatteningSequence does the work.
 */
public final class FilteredIterator implements Iterator {
    private final Iterator delegate;

    public FilteredIterator(FilteredIterable iterable) {
        this.delegate = new FlatteningSequence(iterable.source, iterable.filter, iterable.transform).iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }
}
