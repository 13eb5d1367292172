/*
 * Key made of a converted item list, an index and a timestamp, with equality over all three.
 */
package unnamed;

import java.util.List;

public final class ItemListKey {
    public final MediaItemConverter items;
    public final int index;
    public final long timestamp;

    public ItemListKey(List list, int index, long timestamp) {
        this.items = MediaItemConverter.copyOf(list);
        this.index = index;
        this.timestamp = timestamp;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemListKey)) {
            return false;
        }
        ItemListKey itemListKey = (ItemListKey) obj;
        return this.items.equals(itemListKey.items) && this.index == itemListKey.index && this.timestamp == itemListKey.timestamp;
    }

    public final int hashCode() {
        // For example, items hashing to 1, index 2 and timestamp 3 give (1*31 + 2)*31 + 3 = 1026.
        return Long.hashCode(this.timestamp) + (((this.items.hashCode() * 31) + this.index) * 31);
    }
}
