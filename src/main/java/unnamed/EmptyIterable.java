package unnamed;

import java.util.Iterator;

/** An {@link Iterable} that always hands out the shared empty iterator. */
public final class EmptyIterable implements Iterable {
    /**
     * Every call returns the same shared iterator, so nothing is allocated per call.
     */
    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
