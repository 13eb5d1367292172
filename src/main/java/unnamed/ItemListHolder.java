/*
 * Supplier2 that hands back the list given to its constructor on every invoke call, whatever its
 * flag holds.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListHolder implements Supplier2 {

   public final byte flag;
   public final ArrayList items;


   public ItemListHolder(ArrayList items, byte flag) {
      this.flag = flag;
      this.items = items;
   }

   @Override
   public final Object invoke() {
      byte flag = this.flag;
      return this.items;
   }
}
