/*
 * Runs one prepared SQL statement on the Database2 passed as input and maps its result, with kind
 * selecting one of eighteen binding and reading layouts. The SQL text comes from the sourceFp
 * field. Parameters are bound by position from sourceId, each string in keys, the blob and key, so
 * the layout of the placeholders must match the branch chosen. Read branches return lists of row
 * records, a count, or a boolean. Branches 7 and 8 step the statement once and return
 * ChangeCounter's count. Every branch closes the statement in finally, and any Throwable is
 * rethrown unwrapped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SqlQueryTask implements Invokable {
   /**
    * Despite its name, this field holds the SQL text passed to database.query, not a fingerprint.
    */
   public final String sourceFp;
   public final long sourceId;
   public final List keys;
   /**
    * Used as the number of key placeholders when computing the positions that come after the keys.
    * It must equal keys.size(), or later parameters land on the wrong slots or leave gaps.
    */
   public final int limit;
   public final byte[] blob;
   public final String key;
   /**
    * Selects the branch in invoke. Values 0 to 16 have their own cases, and anything else takes
    * the default branch.
    */
   public final byte kind;

   /**
    * The three constructors differ only in parameter order; each one assigns the same seven
    * fields.
    */
   public SqlQueryTask(String sourceFp, long sourceId, List keys, int limit, byte[] blob, String key, byte kind) {
      this.kind = kind;
      this.sourceFp = sourceFp;
      this.sourceId = sourceId;
      this.keys = keys;
      this.limit = limit;
      this.blob = blob;
      this.key = key;
   }

   public SqlQueryTask(String sourceFp, byte[] blob, long sourceId, List keys, int limit, String key, byte kind) {
      this.kind = kind;
      this.sourceFp = sourceFp;
      this.blob = blob;
      this.sourceId = sourceId;
      this.keys = keys;
      this.limit = limit;
      this.key = key;
   }

   public SqlQueryTask(String sourceFp, long sourceId, List keys, int limit, String key, byte[] blob, byte kind) {
      this.kind = kind;
      this.sourceFp = sourceFp;
      this.sourceId = sourceId;
      this.keys = keys;
      this.limit = limit;
      this.key = key;
      this.blob = blob;
   }

   @Override
   public final Object invoke(Object input) {
      try {
         byte kind = this.kind;
         // First position after sourceId; the for-each branches advance it once per key. Only one
         // branch runs per call, so sharing the counter is harmless.
         int index = 2;
         switch (kind) {
            case 0: {
               Database2 database = (Database2)input;
               // Layout A: sourceId at 1, keys from 2, blob at limit+2 and limit+3, key at
               // limit+4. For example, keys ["a","b"] with limit 2 bind "a" at 2, "b" at 3, the
               // blob at 4 and 5, and the key at 6.
               DbStatement statement = database.query(this.sourceFp);
               ArrayList result;
               try {
                  statement.bindLong(1, this.sourceId);
                  for (String item : (List<String>)this.keys) {
                     statement.bindString(index, item);
                     index++;
                  }

                  statement.bindBlob(this.limit + 2, this.blob);
                  statement.bindBlob(this.limit + 3, this.blob);
                  statement.bindString(this.limit + 4, this.key);
                  result = new ArrayList();
                  while (statement.moveToNext()) {
                     String name = statement.getString(0);
                     // Column 1 is read as a long and narrowed to int.
                     int count = (int)statement.getLong(1);
                     result.add(new NameCountRecord(name, count));
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 1: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               ArrayList result;
               try {
                  statement.bindLong(1, this.sourceId);
                  Iterator iterator = this.keys.iterator();
                  int position = 2;
                  while (iterator.hasNext()) {
                     statement.bindString(position, (String)iterator.next());
                     position++;
                  }

                  // the keys are bound a second time after the first block
                  int secondStart = this.limit + 2;
                  Iterator secondIterator = this.keys.iterator();
                  int secondPosition = secondStart;
                  while (secondIterator.hasNext()) {
                     statement.bindString(secondPosition, (String)secondIterator.next());
                     secondPosition++;
                  }

                  // secondStart + limit equals 2*limit+2, which is the first slot after the second
                  // copy of the keys.
                  statement.bindBlob(secondStart + this.limit, this.blob);
                  statement.bindBlob(this.limit + 3 + this.limit, this.blob);
                  statement.bindString(this.limit + 4 + this.limit, this.key);
                  result = new ArrayList();
                  while (statement.moveToNext()) {
                     String name = statement.getString(0);
                     int first = (int)statement.getLong(1);
                     int second = (int)statement.getLong(2);
                     // The constructor takes the two counts first and then the name, unlike the
                     // column order name, first, second.
                     result.add(new NamePairCountRecord(first, second, name));
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 2: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               int count;
               try {
                  statement.bindLong(1, this.sourceId);
                  for (String item : (List<String>)this.keys) {
                     statement.bindString(index, item);
                     index++;
                  }

                  statement.bindBlob(this.limit + 2, this.blob);
                  statement.bindBlob(this.limit + 3, this.blob);
                  statement.bindString(this.limit + 4, this.key);
                  // A count query that returns no row yields 0 instead of failing; only the first
                  // row is read.
                  count = statement.moveToNext() ? (int)statement.getLong(0) : 0;
               } finally {
                  statement.close();
               }

               // The int is autoboxed, so callers receive an Integer through the Object return
               // type.
               return count;
            }
            case 3: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               ArrayList result;
               try {
                  statement.bindLong(1, this.sourceId);
                  Iterator iterator = this.keys.iterator();
                  int position = 2;
                  while (iterator.hasNext()) {
                     statement.bindString(position, (String)iterator.next());
                     position++;
                  }

                  statement.bindBlob(this.limit + 2, this.blob);
                  statement.bindBlob(this.limit + 3, this.blob);
                  statement.bindString(this.limit + 4, this.key);
                  result = new ArrayList();
                  while (statement.moveToNext()) {
                     String name = statement.getString(0);
                     int first = (int)statement.getLong(1);
                     int second = (int)statement.getLong(2);
                     // Same columns as branch 1, but the statement binds the keys only once, using
                     // layout A.
                     result.add(new IndexedNameRecord(first, second, name));
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 4: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               ArrayList result;
               try {
                  statement.bindLong(1, this.sourceId);
                  for (String item : (List<String>)this.keys) {
                     statement.bindString(index, item);
                     index++;
                  }

                  statement.bindBlob(this.limit + 2, this.blob);
                  statement.bindBlob(this.limit + 3, this.blob);
                  statement.bindString(this.limit + 4, this.key);
                  result = new ArrayList();
                  while (statement.moveToNext()) {
                     String name = statement.getString(0);
                     int count = (int)statement.getLong(1);
                     result.add(new NameCountRecord(name, count));
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 5: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               int count;
               try {
                  statement.bindLong(1, this.sourceId);
                  for (String item : (List<String>)this.keys) {
                     statement.bindString(index, item);
                     index++;
                  }

                  statement.bindBlob(this.limit + 2, this.blob);
                  statement.bindBlob(this.limit + 3, this.blob);
                  statement.bindString(this.limit + 4, this.key);
                  count = statement.moveToNext() ? (int)statement.getLong(0) : 0;
               } finally {
                  statement.close();
               }

               return count;
            }
            case 6: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               boolean found;
               try {
                  statement.bindLong(1, this.sourceId);
                  for (String item : (List<String>)this.keys) {
                     statement.bindString(index, item);
                     index++;
                  }

                  statement.bindBlob(this.limit + 2, this.blob);
                  statement.bindBlob(this.limit + 3, this.blob);
                  statement.bindString(this.limit + 4, this.key);
                  // True only when a row exists and its first column is non-zero. An empty result
                  // means false.
                  if (statement.moveToNext() && (int)statement.getLong(0) != 0) {
                     found = true;
                  } else {
                     found = false;
                  }
               } finally {
                  statement.close();
               }

               return found;
            }
            case 7: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               int changed;
               try {
                  statement.bindLong(1, this.sourceId);
                  for (String item : (List<String>)this.keys) {
                     statement.bindString(index, item);
                     index++;
                  }

                  // Write layout: the key comes right after the keys at limit+2 and the blob at
                  // limit+3, the reverse of the read layouts. Only limit+3 is used beyond that,
                  // with no second blob.
                  statement.bindString(this.limit + 2, this.key);
                  statement.bindBlob(this.limit + 3, this.blob);
                  // A single step executes the statement. Any row it produces is ignored.
                  statement.moveToNext();
                  // The count is taken before the statement is closed in finally, right after the
                  // statement has run.
                  changed = ChangeCounter.countChanges(database);
               } finally {
                  statement.close();
               }

               // Branch 8 below uses the same binding and the same counting; only its SQL, passed
               // in from outside, can differ.
               return changed;
            }
            case 8: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               int changed;
               try {
                  statement.bindLong(1, this.sourceId);
                  for (String item : (List<String>)this.keys) {
                     statement.bindString(index, item);
                     index++;
                  }

                  statement.bindString(this.limit + 2, this.key);
                  statement.bindBlob(this.limit + 3, this.blob);
                  statement.moveToNext();
                  changed = ChangeCounter.countChanges(database);
               } finally {
                  statement.close();
               }

               return changed;
            }
            case 9: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               ArrayList result;
               try {
                  // Layout D puts the blob first and sourceId second, so the keys start at 3. With
                  // limit 2, the keys go to 3 and 4, the blob to 5, and the key to 6, and there is
                  // no slot at limit+2.
                  statement.bindBlob(1, this.blob);
                  statement.bindLong(2, this.sourceId);
                  Iterator iterator = this.keys.iterator();
                  int position = 3;
                  while (iterator.hasNext()) {
                     statement.bindString(position, (String)iterator.next());
                     position++;
                  }

                  statement.bindBlob(this.limit + 3, this.blob);
                  statement.bindString(this.limit + 4, this.key);
                  // Columns are looked up by name once before the loop, so this branch does not
                  // depend on the SELECT column order, unlike the positional branches.
                  int sourceFpColumn = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                  int kindColumn = CommonUtils2.getColumnIndexOrThrow(statement, "kind");
                  int keyColumn = CommonUtils2.getColumnIndexOrThrow(statement, "key");
                  int tabKeyColumn = CommonUtils2.getColumnIndexOrThrow(statement, "tab_key");
                  int origTabKeyColumn = CommonUtils2.getColumnIndexOrThrow(statement, "orig_tab_key");
                  int movedAtColumn = CommonUtils2.getColumnIndexOrThrow(statement, "moved_at");
                  result = new ArrayList();
                  while (statement.moveToNext()) {
                     byte[] fingerprint = statement.getBlob(sourceFpColumn);
                     String itemKind = statement.getString(kindColumn);
                     String itemKey = statement.getString(keyColumn);
                     String tabKey = statement.getString(tabKeyColumn);
                     String origTabKey = statement.getString(origTabKeyColumn);
                     // moved_at is read as a long; no null check is made here, unlike the optional
                     // column in branch 14.
                     long movedAt = statement.getLong(movedAtColumn);
                     result.add(new Constants2(fingerprint, itemKind, itemKey, tabKey, origTabKey, movedAt));
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 10: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               ArrayList result;
               try {
                  statement.bindBlob(1, this.blob);
                  statement.bindLong(2, this.sourceId);
                  Iterator iterator = this.keys.iterator();
                  int position = 3;
                  while (iterator.hasNext()) {
                     statement.bindString(position, (String)iterator.next());
                     position++;
                  }

                  // Branch 10 binds and maps exactly like branch 9; only its SQL text can differ.
                  statement.bindBlob(this.limit + 3, this.blob);
                  statement.bindString(this.limit + 4, this.key);
                  int sourceFpColumn = CommonUtils2.getColumnIndexOrThrow(statement, "source_fp");
                  int kindColumn = CommonUtils2.getColumnIndexOrThrow(statement, "kind");
                  int keyColumn = CommonUtils2.getColumnIndexOrThrow(statement, "key");
                  int tabKeyColumn = CommonUtils2.getColumnIndexOrThrow(statement, "tab_key");
                  int origTabKeyColumn = CommonUtils2.getColumnIndexOrThrow(statement, "orig_tab_key");
                  int movedAtColumn = CommonUtils2.getColumnIndexOrThrow(statement, "moved_at");
                  result = new ArrayList();
                  while (statement.moveToNext()) {
                     byte[] fingerprint = statement.getBlob(sourceFpColumn);
                     String itemKind = statement.getString(kindColumn);
                     String itemKey = statement.getString(keyColumn);
                     String tabKey = statement.getString(tabKeyColumn);
                     String origTabKey = statement.getString(origTabKeyColumn);
                     long movedAt = statement.getLong(movedAtColumn);
                     result.add(new Constants2(fingerprint, itemKind, itemKey, tabKey, origTabKey, movedAt));
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 11: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               int count;
               try {
                  statement.bindLong(1, this.sourceId);
                  for (String item : (List<String>)this.keys) {
                     statement.bindString(index, item);
                     index++;
                  }

                  statement.bindBlob(this.limit + 2, this.blob);
                  statement.bindBlob(this.limit + 3, this.blob);
                  statement.bindString(this.limit + 4, this.key);
                  // An empty result again gives 0 here, just as in branches 2 and 5.
                  count = statement.moveToNext() ? (int)statement.getLong(0) : 0;
               } finally {
                  statement.close();
               }

               return count;
            }
            case 12: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               ArrayList result;
               try {
                  statement.bindLong(1, this.sourceId);
                  Iterator iterator = this.keys.iterator();
                  int position = 2;
                  while (iterator.hasNext()) {
                     statement.bindString(position, (String)iterator.next());
                     position++;
                  }

                  statement.bindBlob(this.limit + 2, this.blob);
                  statement.bindBlob(this.limit + 3, this.blob);
                  statement.bindString(this.limit + 4, this.key);
                  result = new ArrayList();
                  while (statement.moveToNext()) {
                     String name = statement.getString(0);
                     int first = (int)statement.getLong(1);
                     int second = (int)statement.getLong(2);
                     // Same three columns and row shape as branch 3, mapped to a different record
                     // type.
                     result.add(new KeyRangeRecord(first, second, name));
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 13: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               ArrayList result;
               try {
                  statement.bindLong(1, this.sourceId);
                  for (String item : (List<String>)this.keys) {
                     statement.bindString(index, item);
                     index++;
                  }

                  statement.bindBlob(this.limit + 2, this.blob);
                  statement.bindBlob(this.limit + 3, this.blob);
                  statement.bindString(this.limit + 4, this.key);
                  result = new ArrayList();
                  while (statement.moveToNext()) {
                     String name = statement.getString(0);
                     int count = (int)statement.getLong(1);
                     // Branches 13 and 15 bind and map identically.
                     result.add(new TabCount(name, count));
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 14: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               ArrayList result;
               try {
                  statement.bindLong(1, this.sourceId);
                  Iterator iterator = this.keys.iterator();
                  int position = 2;
                  while (iterator.hasNext()) {
                     statement.bindString(position, (String)iterator.next());
                     position++;
                  }

                  statement.bindBlob(this.limit + 2, this.blob);
                  statement.bindBlob(this.limit + 3, this.blob);
                  statement.bindString(this.limit + 4, this.key);
                  // An extra fixed value, 200, is bound after the key at limit+5. With limit 2 it
                  // goes to position 7, so this SQL needs one placeholder more than layout A.
                  statement.bindLong(this.limit + 5, 200L);
                  result = new ArrayList();
                  while (statement.moveToNext()) {
                     String first = statement.getString(0);
                     String second = statement.getString(1);
                     // Column 2 may be SQL NULL. It is kept as a null Long rather than read as a
                     // number.
                     Long optional = statement.isNull(2) ? null : Long.valueOf(statement.getLong(2));
                     long time = statement.getLong(3);
                     result.add(new NamedTimeRecord(first, second, optional, time));
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 15: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               ArrayList result;
               try {
                  statement.bindLong(1, this.sourceId);
                  for (String item : (List<String>)this.keys) {
                     statement.bindString(index, item);
                     index++;
                  }

                  statement.bindBlob(this.limit + 2, this.blob);
                  statement.bindBlob(this.limit + 3, this.blob);
                  statement.bindString(this.limit + 4, this.key);
                  result = new ArrayList();
                  while (statement.moveToNext()) {
                     String name = statement.getString(0);
                     int count = (int)statement.getLong(1);
                     result.add(new TabCount(name, count));
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 16: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               boolean found;
               try {
                  statement.bindLong(1, this.sourceId);
                  for (String item : (List<String>)this.keys) {
                     statement.bindString(index, item);
                     index++;
                  }

                  statement.bindBlob(this.limit + 2, this.blob);
                  statement.bindBlob(this.limit + 3, this.blob);
                  statement.bindString(this.limit + 4, this.key);
                  // Same test as branch 6: a missing row or a zero value gives false.
                  if (statement.moveToNext() && (int)statement.getLong(0) != 0) {
                     found = true;
                  } else {
                     found = false;
                  }
               } finally {
                  statement.close();
               }

               return found;
            }
            // Every kind not listed above comes here, including negative bytes. It uses the
            // doubled key layout from branch 1 and builds ListCount rows.
            default: {
               Database2 database = (Database2)input;
               DbStatement statement = database.query(this.sourceFp);
               ArrayList result;
               try {
                  statement.bindLong(1, this.sourceId);
                  Iterator iterator = this.keys.iterator();
                  int position = 2;
                  while (iterator.hasNext()) {
                     statement.bindString(position, (String)iterator.next());
                     position++;
                  }

                  // the keys are bound a second time after the first block
                  int secondStart = this.limit + 2;
                  Iterator secondIterator = this.keys.iterator();
                  int secondPosition = secondStart;
                  while (secondIterator.hasNext()) {
                     statement.bindString(secondPosition, (String)secondIterator.next());
                     secondPosition++;
                  }

                  // With limit 2, this branch binds the keys to 2–3 and 4–5, the blob to 6 and 7,
                  // and the key to 8.
                  statement.bindBlob(secondStart + this.limit, this.blob);
                  statement.bindBlob(this.limit + 3 + this.limit, this.blob);
                  statement.bindString(this.limit + 4 + this.limit, this.key);
                  result = new ArrayList();
                  while (statement.moveToNext()) {
                     String name = statement.getString(0);
                     int first = (int)statement.getLong(1);
                     int second = (int)statement.getLong(2);
                     result.add(new ListCount(first, second, name));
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

   /**
    * Erasure turns the cast to T into a no-op, which lets checked exceptions pass without being
    * declared. The method never returns.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
