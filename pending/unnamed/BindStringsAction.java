package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Binds four one-based parameters per order id: the id at index 2 fills slots 9 to 12.
 */
public final class BindStringsAction implements Invokable {
public final List orderIds;
public final long cacheDurationMs;
public final long fetchTimestamp;
public final byte priceTier;

public BindStringsAction(List orderIds, long cacheDurationMs, long fetchTimestamp, int priceTier) {
   this.orderIds = orderIds;
   this.cacheDurationMs = cacheDurationMs;
   this.fetchTimestamp = fetchTimestamp;
   this.priceTier = (byte)priceTier;
}

@Override
public final Object invoke(Object obj) {
   DbStatement statement = (DbStatement)obj;
   statement.getClass();
   Iterator iterator = this.orderIds.iterator();
   int index = 0;

   while(iterator.hasNext()) {
      Object item = iterator.next();
      int nextIndex = index + 1;
      // The index goes negative only after int overflow, which stops binding instead of writing to
      // wrong slots.
      if (index < 0) {
         ComposeUtilKt.throwIndexOverflow();
         throw null;
      }

      String orderId = (String)item;
      int base = index << 2;
      statement.bindLong(base + 1, this.cacheDurationMs);
      statement.bindString(base + 2, orderId);
      statement.bindLong(base + 3, this.fetchTimestamp);
      statement.bindLong(base + 4, this.priceTier);
      index = nextIndex;
   }

   return UnitValue.INSTANCE;
}
}
