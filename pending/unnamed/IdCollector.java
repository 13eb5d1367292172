/*
 * Callback that takes an int index, looks up the SignatureEntry at that position in the
 * NameIndex's items list and adds that entry's key to the HashSet supplied by the caller,
 * returning Unit. The set is filled in place, so a key is kept once however often its index
 * arrives, and every kind value takes the same path.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.util.HashSet;

public final class IdCollector implements Function1 {
    public final byte kind;

    public final HashSet ids;

    public final NameIndex items;

    public IdCollector(final HashSet ids, final NameIndex items, final byte b) {
        this.kind = b;
        this.ids = ids;
        this.items = items;
    }

    @Override
    public final Object invoke(final Object o) {
        final byte kind = this.kind;
        final Unit instance = Unit.INSTANCE;
        final NameIndex nameIndex = this.items;
        final HashSet ids = this.ids;
        // The argument is unboxed as an Integer, so a null or non-Integer argument throws here
        // before the set is touched.
        final int intValue = (int)o;
        switch (kind) {
            case 0: {
                ids.add(((SignatureEntry)nameIndex.items.get(intValue)).key);
                return instance;
            }
            case 1: {
                ids.add(((SignatureEntry)nameIndex.items.get(intValue)).key);
                return instance;
            }
            default: {
                ids.add(((SignatureEntry)nameIndex.items.get(intValue)).key);
                return instance;
            }
        }
    }
}
