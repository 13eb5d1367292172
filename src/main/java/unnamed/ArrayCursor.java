package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.ArrayIteratorKt;

/**
 * Kotlin's iterator over an array (what {@code Array.asIterable()} hands out): forwards to the
 * served one.
 */
public final class ArrayCursor implements Iterator<Object> {
    private final Iterator<Object> served;

    public ArrayCursor(Object[] array) {
        this.served = ArrayIteratorKt.iterator(array);
    }

    @Override
    public boolean hasNext() {
        return served.hasNext();
    }

    @Override
    public Object next() {
        return served.next();
    }
}
