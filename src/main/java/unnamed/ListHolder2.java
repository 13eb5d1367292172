/*
 * Holds a count and a non-null list; a null list fails with NullPointerException at construction.
 */
package unnamed;

import java.util.List;

public final class ListHolder2 {
    public final int count;
    public final List items;

    public ListHolder2(int i, List list) {
        list.getClass();
        this.count = i;
        this.items = list;
    }
}
