/*
 * Reads the element of items at the index passed to invoke, which must be a Number, and picks what
 * to return by kind.
 */
package unnamed;

import java.util.List;

public final class ListItemGetter implements Invokable {
    public final byte kind;
    public final List items;

    public ListItemGetter(ListOwner owner, List list) {
        this.kind = (byte) 0;
        this.items = list;
    }

    @Override // unnamed.k53
    public final Object invoke(Object obj) {
        byte b = this.kind;
        List list = this.items;
        switch (b) {
            case 0:
                // Kind 0, set by the ListOwner constructor, returns the element's key(); a null
                // element throws at getClass.
                KeyedItem key = (KeyedItem) list.get(((Number) obj).intValue());
                key.getClass();
                return key.key();
            // Kind 1, set by the list-only constructor, reads the element but returns null.
            default:
                list.get(((Number) obj).intValue());
                return null;
        }
    }

    public ListItemGetter(List list) {
        this.kind = (byte) 1;
        this.items = list;
    }
}
