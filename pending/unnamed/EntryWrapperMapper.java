/*
 * Maps each Map.Entry it receives to a new EntryWrapper that pairs that entry with the
 * BinaryFunction given at construction.
 */
package unnamed;

import java.util.Map;

public final class EntryWrapperMapper implements g63 {

    public final BinaryFunction wrapperFactory;

    public EntryWrapperMapper(BinaryFunction binaryFunction) {
        this.wrapperFactory = binaryFunction;
    }

    @Override
    public final Object apply(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        BinaryFunction fn = this.wrapperFactory;
        return new EntryWrapper(entry, fn);
    }
}
