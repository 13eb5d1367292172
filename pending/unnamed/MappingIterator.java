/*
 * Wraps an iterator and implements a by passing its argument through the stored mapper's apply and
 * returning the mapped value.
 */
package unnamed;

import java.util.Iterator;

public final class MappingIterator extends mg9 {

    public final g63 mapper;

    public MappingIterator(Iterator it, g63 transform) {
        super(it);
        this.mapper = transform;
    }

    @Override
    public final Object a(Object obj) {
        return this.mapper.apply(obj);
    }
}
