/*
 * Updates the stored hashes and provider order of one row, found by source id and key, and returns
 * the changed-row count from ChangeCounter. kind 0 targets the series table and any other kind the
 * film table. Both branches bind the same five values in the same order and close the statement
 * even when a step fails.
 */
package unnamed;

public final class HashUpdateStatement implements Invokable {
   public final long rowHash;
   public final long rawHash;
   public final long providerOrder;
   public final long sourceId;
   public final String key;
   public final byte kind;

   public HashUpdateStatement(long rowHash, long rawHash, long providerOrder, long sourceId, String key, byte kind) {
      this.kind = kind;
      this.rowHash = rowHash;
      this.rawHash = rawHash;
      this.providerOrder = providerOrder;
      this.sourceId = sourceId;
      this.key = key;
   }

   @Override public final Object invoke(Object input) {
      try {
         // For example, kind 0 with sourceId 3 and key "a" updates the series rows where source_id
         // = 3 and key = 'a'; kind 1 or 5 would update film instead.
         switch (kind) {
            case 0:
               input.getClass();

               // The placeholders are numbered from 1 in the order they appear, which matches the
               // bind calls below.
               Cursor2 cursor = ((Database2) input).prepare("UPDATE series SET row_hash = ?, raw_hash = ?, provider_order = ? WHERE source_id = ? AND `key` = ?");

               try {
                  cursor.bindLong(1, rowHash);
                  cursor.bindLong(2, rawHash);
                  cursor.bindLong(3, providerOrder);
                  cursor.bindLong(4, sourceId);
                  cursor.bindString(5, key);
                  // One step runs the UPDATE, and the count is read before the finally block
                  // closes the statement.
                  cursor.moveToNext();
                  return ChangeCounter.changedRows((Database2) input);
               } finally {
                  cursor.close();
               }

            default:
               input.getClass();
               cursor = ((Database2) input).prepare("UPDATE film SET row_hash = ?, raw_hash = ?, provider_order = ? WHERE source_id = ? AND `key` = ?");

               try {
                  cursor.bindLong(1, rowHash);
                  cursor.bindLong(2, rawHash);
                  cursor.bindLong(3, providerOrder);
                  cursor.bindLong(4, sourceId);
                  cursor.bindString(5, key);
                  cursor.moveToNext();
                  return ChangeCounter.changedRows((Database2) input);
               } finally {
                  cursor.close();
               }
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
