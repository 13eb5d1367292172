package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.ArrayIteratorKt;

/**
 * An iterator over an array (Kotlin's array iterator) or, kind 0, over a list's entries (such as an
 * enum's {@code entries}).
 */
public final class EntryIterator2 implements Iterator<Object> {
    private final Iterator<?> delegate;

    public EntryIterator2(Object[] array) {
        this.delegate = ArrayIteratorKt.iterator(array);
    }

    public EntryIterator2(List<?> list, byte kind) {
        this.delegate = list.iterator();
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
