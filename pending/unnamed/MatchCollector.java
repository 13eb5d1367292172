/*
 * Callback run once per index position that appends matching SignatureEntry items from the index
 * to a list held in a shared holder. An item matches when the index reports an exact match at that
 * position and its country code equals the entry's. The holder's list is created with capacity 1
 * on the first match, so it stays null when nothing matches. Mode 0 also skips positions whose
 * flag has bit 4 set; mode 1 and every other mode apply the same test without that flag check.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.Unit;

public final class MatchCollector implements Invokable {
   public final byte mode;
   public final NameIndex index;
   public final NormalisedEntry entry;
   public final Holder2 holder;

   public MatchCollector(NameIndex index, NormalisedEntry entry, Holder2 holder, byte mode) {
      this.mode = mode;
      this.index = index;
      this.entry = entry;
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object value) {
      byte mode = this.mode;
      Unit done = Unit.INSTANCE;
      Holder2 holder = this.holder;
      NormalisedEntry entry = this.entry;
      NameIndex index = this.index;
      // The argument must be an Integer position into index.items and index.flags.
      int position = (Integer) value;
      ArrayList list;
      switch(mode) {
      case 0:
         // Positions flagged with bit 4 are excluded only in this mode.
         if ((index.flags[position] & 4) == 0 && index.isExactMatch(position) && ObjectsUtil.areEqual(((SignatureEntry) index.items.get(position)).countryCode, entry.countryCode)) {
            list = (ArrayList)holder.value;
            value = list;
            if (list == null) {
               value = new ArrayList(1);
               holder.value = value;
            }

            ((ArrayList)value).add(index.items.get(position));
         }
         break;
      case 1:
         if (index.isExactMatch(position) && ObjectsUtil.areEqual(((SignatureEntry) index.items.get(position)).countryCode, entry.countryCode)) {
            list = (ArrayList)holder.value;
            value = list;
            if (list == null) {
               value = new ArrayList(1);
               holder.value = value;
            }

            ((ArrayList)value).add(index.items.get(position));
         }
         break;
      default:
         if (index.isExactMatch(position) && ObjectsUtil.areEqual(((SignatureEntry) index.items.get(position)).countryCode, entry.countryCode)) {
            if (holder.value == null) {
               holder.value = new ArrayList(1);
            }

            ((ArrayList)holder.value).add(index.items.get(position));
         }
      }

      // Always returns Unit; results reach the caller only through the holder.
      return done;
   }
}
