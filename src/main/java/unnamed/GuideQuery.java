/*
 * Runs one of three fixed read-only SQL queries on the Database2 passed as input, chosen by kind
 * and scoped to one sourceId and one sourceFp blob. Kind 0 lists the visible countries, kind 1
 * sums watch minutes per country, and any other kind lists pinned channel keys after filtering.
 * Each branch binds its parameters by position, reads rows into an ArrayList, and closes the
 * statement in a finally block even when binding or reading throws. Any Throwable, checked or not,
 * is rethrown unwrapped.
 */
package unnamed;

import java.util.ArrayList;

public final class GuideQuery implements Invokable {
   public final long sourceId;
   public final byte[] sourceFp;
   public final byte kind;

   public GuideQuery(long sourceId, byte[] sourceFp, byte kind) {
      this.kind = kind;
      this.sourceId = sourceId;
      this.sourceFp = sourceFp;
   }

   @Override
   public final Object invoke(Object input) {
      try {
         byte kind = this.kind;
         byte[] sourceFp = this.sourceFp;
         long sourceId = this.sourceId;
         Database2 database = (Database2)input;
         switch (kind) {
            case 0: {
               // A country is left out when the hidden table has a 'country' row for this
               // fingerprint whose key equals its code. Ties on name are broken by code.
               DbStatement statement = database.query("SELECT code, name, is_region, channel_count FROM country c WHERE c.source_id = ? AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'country' AND h.`key` = c.code) ORDER BY name, code");
               ArrayList result;
               try {
                  statement.bindLong(1, sourceId);
                  statement.bindBlob(2, sourceFp);
                  result = new ArrayList();
                  while (statement.moveToNext()) {
                     String code = statement.getString(0);
                     String name = statement.getString(1);
                     // is_region is stored as an integer; any non-zero value reads as true.
                     boolean isRegion = (int)statement.getLong(2) != 0;
                     int channelCount = (int)statement.getLong(3);
                     result.add(new CountryRecord(channelCount, code, name, isRegion));
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 1: {
               // Minutes are summed per channel country code. Only watch events whose channel
               // exists for this sourceId are counted, because of the inner join.
               DbStatement statement = database.query("SELECT ch.country_code AS code, SUM(w.minutes) AS minutes FROM watch_event w JOIN channel ch ON ch.source_id = ? AND ch.`key` = w.channel_key WHERE w.source_fp = ? GROUP BY ch.country_code");
               ArrayList result;
               try {
                  statement.bindLong(1, sourceId);
                  statement.bindBlob(2, sourceFp);
                  result = new ArrayList();
                  while (statement.moveToNext()) {
                     String code = statement.getString(0);
                     // SUM can produce a non-integer, so the value is read as a double.
                     double minutes = statement.getDouble(1);
                     result.add(new CountryMinutes(code, minutes));
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            default: {
               // Keeps pinned channels that are not adult, are not in an adult category, and are
               // not hidden. Hidden rows are matched by channel key, by category key in the form
               // country_code ':' name, or by country. Results are ordered by pin time and then by
               // channel key.
               DbStatement statement = database.query("SELECT ch.`key` FROM favourite_pin p CROSS JOIN channel ch ON ch.source_id = ? AND ch.`key` = p.channel_key JOIN category cat ON cat.id = ch.category_id AND cat.source_id = ch.source_id WHERE p.source_fp = ? AND ch.is_adult = 0 AND cat.is_adult = 0 AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'channel' AND h.`key` = ch.`key`) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'category' AND h.`key` = cat.country_code || ':' || cat.name) AND NOT EXISTS (SELECT 1 FROM hidden h WHERE h.source_fp = ? AND h.kind = 'country' AND h.`key` = ch.country_code) ORDER BY p.pinned_at, p.channel_key LIMIT ?");
               ArrayList result;
               try {
                  statement.bindLong(1, sourceId);
                  statement.bindBlob(2, sourceFp);
                  // Each hidden-table subquery has its own placeholder, so the same fingerprint is
                  // bound to positions 2 through 5.
                  statement.bindBlob(3, sourceFp);
                  statement.bindBlob(4, sourceFp);
                  statement.bindBlob(5, sourceFp);
                  // Position 6 is the LIMIT, so at most 2000 keys are returned.
                  statement.bindLong(6, 2000L);
                  result = new ArrayList();
                  while (statement.moveToNext()) {
                     result.add(statement.getString(0));
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
         }
      } catch (Throwable thrown) {
         // Rethrows the original exception unwrapped, checked or not.
         throw sneakyThrow(thrown);
      }
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
