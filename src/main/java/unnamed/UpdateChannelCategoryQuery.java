/*
 * Runs one UPDATE on the SQLiteConnection given to invoke, moving matching channels of one source
 * and country into categoryId, and returns the count that SQLiteConnectionUtil.getTotalChangedRows
 * reads after it.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

public final class UpdateChannelCategoryQuery implements Invokable {
   public final String category;
   public final long categoryId;
   public final long sourceId;
   public final String countryCode;
   public final int otherFlag;
   public final byte[] sourceFp;

   public UpdateChannelCategoryQuery(String category, long categoryId, long sourceId, String countryCode, int otherFlag, byte[] sourceFp) {
      this.category = category;
      this.categoryId = categoryId;
      this.sourceId = sourceId;
      this.countryCode = countryCode;
      this.otherFlag = otherFlag;
      this.sourceFp = sourceFp;
   }

   @Override
   public final Object invoke(Object value) {
      try {
         String category = this.category;
         long categoryId = this.categoryId;
         long sourceId = this.sourceId;
         String countryCode = this.countryCode;
         int otherFlag = this.otherFlag;
         byte[] sourceFp = this.sourceFp;
         SQLiteConnection connection = (SQLiteConnection) value;
         // Only non-adult channels in a non-adult category of the same source and country move.
         // With otherFlag 1, that category must be canonical 'other', or have no canonical and a
         // name that does not start with the six characters '~user:'. With otherFlag 0, its name
         // must equal category and its canonical must be set and not 'adult' or 'events'. Channels
         // with a channel_override row for this sourceFp and their key are left alone, and
         // COALESCE keeps an existing auto_category.
         SQLiteStatement it = connection.prepare(
            "UPDATE channel SET auto_category = COALESCE(auto_category, ?), category_id = ? WHERE source_id = ? AND country_code = ? AND is_adult = 0 AND category_id IN (SELECT id FROM category WHERE source_id = ? AND country_code = ? AND is_adult = 0 AND ((? = 1 AND (canonical = 'other' OR (canonical IS NULL AND substr(name, 1, 6) != '~user:'))) OR (? = 0 AND name = ? AND canonical IS NOT NULL AND canonical NOT IN ('adult', 'events')))) AND NOT EXISTS (SELECT 1 FROM channel_override co WHERE co.source_fp = ? AND co.channel_key = channel.`key`)"
         );
         int changes;
         try {
            it.bindText(1, category);
            it.bindLong(2, categoryId);
            it.bindLong(3, sourceId);
            it.bindText(4, countryCode);
            // The subquery has its own placeholders, so sourceId and countryCode are bound twice,
            // and otherFlag fills both 7 and 8, one per branch of the OR.
            it.bindLong(5, sourceId);
            it.bindText(6, countryCode);
            long flag = otherFlag;
            it.bindLong(7, flag);
            it.bindLong(8, flag);
            it.bindText(9, category);
            it.bindBlob(10, sourceFp);
            it.step();
            changes = SQLiteConnectionUtil.getTotalChangedRows(connection);
         } finally {
            // Closing in finally frees the statement even when binding or step throws; the change
            // count is read before the close.
            it.close();
         }
         return changes;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // passes checked exceptions through without wrapping them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
