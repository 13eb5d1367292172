/*
 * Holds a type, name, count, source, item list and optional label, and the constructor fills in
 * defaults from a bit mask.
 */
package unnamed;

import kotlin.collections.EmptyList;
import java.util.ArrayList;
import java.util.List;

public final class ItemDescriptor2 {
    public final CategoryKind2 type;
    public final String name;
    public final int count;
    public final PagedSearchSource source;
    public final List items;
    public final String label;

    public ItemDescriptor2(CategoryKind2 type, String name, int count,
                           PagedSearchSource source, ArrayList items, String label, int defaultMask) {
        // Bits in defaultMask mark arguments left at their default values
        List itemList = (defaultMask & 16) != 0 ? EmptyList.INSTANCE : items;
        // Calling getClass on a null name throws NullPointerException, which rejects null names.
        name.getClass();
        // Only bits 16 and 32 matter: bit 16 swaps items for EmptyList, and bit 32 forces label to
        // null.
        if ((defaultMask & 32) != 0) {
            label = null;
        }
        this.type = type;
        this.name = name;
        this.count = count;
        this.source = source;
        this.items = itemList;
        this.label = label;
    }
}
