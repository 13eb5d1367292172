/*
 * Moves every row keyed by one source fingerprint to another in one of seven tables chosen by
 * kind, and returns ChangeCounter.changes(db) read right after the update. Each branch prepares
 * its statement, binds newFp to the SET placeholder and oldFp to the WHERE placeholder, and steps
 * it once. The statement is closed in a finally block, so it is released even when binding or
 * stepping throws. Throwables are rethrown unchanged through sneakyThrow.
 */
package unnamed;

public final class SourceFpUpdater implements Invokable {
   /**
    * 0 is favourite_block, 1 favourite_pin, 2 channel_stat, 3 hidden, 4 channel_override, 5
    * watch_event, and any other value live_track_pick.
    */
   public final byte kind;
   public final byte[] newFp;
   public final byte[] oldFp;

   public SourceFpUpdater(byte[] newFp, byte[] oldFp, byte kind) {
      this.kind = kind;
      this.newFp = newFp;
      this.oldFp = oldFp;
   }

   @Override
   public final Object invoke(Object input) {
      try {
         byte[] oldRaw = this.oldFp;
         byte[] newRaw = this.newFp;
         // The argument must be a Database2; anything else fails this cast before any statement is
         // prepared.
         Database2 db = (Database2) input;
         byte kind = this.kind;
         int changed;
         switch (kind) {
            case 0: {
               // With SQLite's OR IGNORE, a row whose new fingerprint would break a uniqueness or
               // other constraint is skipped and keeps the old fingerprint, while the other rows
               // are updated.
               DbStatement statement = db.prepare(
                     "UPDATE OR IGNORE favourite_block SET source_fp = ? WHERE source_fp = ?");
               try {
                  // Placeholders are numbered from 1, so index 1 takes the new value and index 2
                  // the old one.
                  statement.bindBlob(1, newRaw);
                  statement.bindBlob(2, oldRaw);
                  statement.step();
                  // Read right after the single step and before the statement is closed.
                  changed = ChangeCounter.changes(db);
               } finally {
                  statement.close();
               }
               break;
            }
            case 1: {
               DbStatement statement = db.prepare(
                     "UPDATE OR IGNORE favourite_pin SET source_fp = ? WHERE source_fp = ?");
               try {
                  statement.bindBlob(1, newRaw);
                  statement.bindBlob(2, oldRaw);
                  statement.step();
                  changed = ChangeCounter.changes(db);
               } finally {
                  statement.close();
               }
               break;
            }
            case 2: {
               DbStatement statement = db.prepare(
                     "UPDATE OR IGNORE channel_stat SET source_fp = ? WHERE source_fp = ?");
               try {
                  statement.bindBlob(1, newRaw);
                  statement.bindBlob(2, oldRaw);
                  statement.step();
                  changed = ChangeCounter.changes(db);
               } finally {
                  statement.close();
               }
               break;
            }
            case 3: {
               DbStatement statement = db.prepare(
                     "UPDATE OR IGNORE hidden SET source_fp = ? WHERE source_fp = ?");
               try {
                  statement.bindBlob(1, newRaw);
                  statement.bindBlob(2, oldRaw);
                  statement.step();
                  changed = ChangeCounter.changes(db);
               } finally {
                  statement.close();
               }
               break;
            }
            case 4: {
               DbStatement statement = db.prepare(
                     "UPDATE OR IGNORE channel_override SET source_fp = ? WHERE source_fp = ?");
               try {
                  statement.bindBlob(1, newRaw);
                  statement.bindBlob(2, oldRaw);
                  statement.step();
                  changed = ChangeCounter.changes(db);
               } finally {
                  statement.close();
               }
               break;
            }
            case 5: {
               // Only watch_event uses a plain UPDATE, so a constraint conflict aborts the
               // statement with an error instead of skipping the row; that error leaves through
               // sneakyThrow after the finally block closes the statement.
               DbStatement statement = db.prepare(
                     "UPDATE watch_event SET source_fp = ? WHERE source_fp = ?");
               try {
                  statement.bindBlob(1, newRaw);
                  statement.bindBlob(2, oldRaw);
                  statement.step();
                  changed = ChangeCounter.changes(db);
               } finally {
                  statement.close();
               }
               break;
            }
            // Covers kind 6 and every value above it.
            default: {
               DbStatement statement = db.prepare(
                     "UPDATE OR IGNORE live_track_pick SET source_fp = ? WHERE source_fp = ?");
               try {
                  statement.bindBlob(1, newRaw);
                  statement.bindBlob(2, oldRaw);
                  statement.step();
                  changed = ChangeCounter.changes(db);
               } finally {
                  statement.close();
               }
               break;
            }
         }
         // Autoboxed to Integer as the callback's result.
         return changed;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * T is inferred as RuntimeException where this is called, which lets checked exceptions escape
    * invoke without being wrapped.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
