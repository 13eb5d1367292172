/*
 * Pairs an index with a non-null list; the constructor's getClass call rejects a null list with
 * NullPointerException.
 */
package unnamed;

import java.util.List;

public final class IndexedList {
   public final int index;
   public final List items;

   public IndexedList(int index, List items) {
      items.getClass();
      this.index = index;
      this.items = items;
   }
}
