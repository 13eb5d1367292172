/*
 * Lazy sequence holding a source, a filter and a transform; each iterator() call returns a new
 * FilteredIterator over this object.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredIterable implements LazySequence {

    public final LazySequence source;
    public final Invokable filter;
    public final Invokable transform;

    public FilteredIterable(LazySequence sequence, Invokable invokable, Invokable invokable2) {
        // Throws NullPointerException at once when the filter is null.
        invokable.getClass();
        this.source = sequence;
        this.filter = invokable;
        this.transform = invokable2;
    }

    @Override
    public final Iterator iterator() {
        return new FilteredIterator(this);
    }
}
