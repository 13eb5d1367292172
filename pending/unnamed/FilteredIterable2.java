/*
 * Holds a source and a predicate, checking only the predicate for null, and gives itself to a new
 * FilteredIterator on each iterator() call.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class FilteredIterable2 implements IterableSource {
    public final Invokable predicate;
    public final IterableSource source;

    public FilteredIterable2(IterableSource iterableSource, Invokable invokable) {
        Intrinsics.checkNotNullParameter(invokable, "predicate");
        this.source = iterableSource;
        this.predicate = invokable;
    }

    @Override
    public final Iterator iterator() {
        return new FilteredIterator(this);
    }
}
