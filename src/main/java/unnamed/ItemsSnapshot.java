/*
 * Captures items, a RandomIndexPermutation, a position and a timestamp together, with static
 * accessors that read each field from a given snapshot. The items list is stored as given, and
 * getItems returns that same list, so anyone holding it can change it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemsSnapshot {
    public final ArrayList items;
    public final RandomIndexPermutation current;
    public final int position;
    public final long timestamp;

    public static int getPosition(ItemsSnapshot it) {
        return it.position;
    }

    public static List getItems(ItemsSnapshot it) {
        return it.items;
    }

    public static RandomIndexPermutation getCurrent(ItemsSnapshot it) {
        return it.current;
    }

    public static long getTimestamp(ItemsSnapshot it) {
        return it.timestamp;
    }

    public ItemsSnapshot(ArrayList items, RandomIndexPermutation current, int position, long timestamp) {
        this.items = items;
        this.current = current;
        this.position = position;
        this.timestamp = timestamp;
    }
}
