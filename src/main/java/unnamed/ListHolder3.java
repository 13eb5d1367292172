/*
 * Immutable list wrapper. EMPTY is a shared instance around the empty list, for callers that need
 * no items.
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.util.List;

public final class ListHolder3 {
    public static final ListHolder3 EMPTY;
    public final List items;

    static {
        ListHolder3 holder = new ListHolder3(EmptyList.INSTANCE);
        EMPTY = holder;
    }

    public ListHolder3(List list) {
        this.items = list;
    }
}
