/*
 * Per-tab state for a home tab: a mutable index, a fixed label, count and source, a pending list
 * sized for one element, and one empty EntrySlot for each provider returned by
 * EntryProviders.all().
 */
package unnamed;

import java.util.ArrayList;

public final class HomeTabState {
   public int index;
   public final String label;
   public final int count;
   public final TabSource source;
   public final ArrayList pending;
   public final ArrayList entries;

   public HomeTabState(int index, String label, int count, TabSource source) {
      // A null label throws NullPointerException before any field is set.
      label.getClass();
      this.index = index;
      this.label = label;
      this.count = count;
      this.source = source;
      this.pending = new ArrayList(1);
      EntryProvider.DEFAULT.getClass();
      Iterable providers = EntryProviders.all();
      ArrayList list = new ArrayList(ComposeUtilKt.collectionSize(providers, 10));

      // one empty slot per registered provider
      for(EntryProvider provider : (Iterable<EntryProvider>)providers) {
         ((BaseEntryProvider)provider).getClass();
         list.add(new EntrySlot());
      }

      this.entries = list;
   }
}
