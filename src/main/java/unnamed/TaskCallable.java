/*
 * Runs one background job chosen by kind. The switch has only a default branch, so every kind
 * treats target as a RoomGuideStore and argument as a GuideBatch and writes that batch's programme
 * data. It first resolves the current source: the active id if it still exists in the source
 * table, otherwise the lowest id. It writes and returns TRUE only when that source matches the
 * batch's source; otherwise, or when the active source cannot be read, it returns FALSE.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import app.norverio.core.data.db.NorverioDatabase;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Runs the task chosen by {@link #kind}: decode bytes, load a bitmap from a URI, or store a guide batch. The bitmap
 * kinds (0 and 1) wait in pending TaskCallableCases.
 */
public final class TaskCallable implements Callable {

   public final byte kind;
   public final Object target;
   public final Object argument;

   public TaskCallable(final Object target, final Object argument, final byte kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final Object call() throws IOException {
      byte kind = this.kind;
      int read = 0;
      Object argument = this.argument;
      Object target = this.target;
      switch (kind) {
         default: {
            RoomGuideStore store = (RoomGuideStore) target;
            GuideBatch batch = (GuideBatch) argument;
            // payload, owner and extra are cast to the lists and the key-to-time map that the
            // writes below pass to replaceAll and to the DELETE.
            List cleanChannels = (List)batch.payload;
            List<String> touched = (List<String>)batch.owner;
            Map<String, Long> boundaryStops = (Map<String, Long>)batch.extra;
            long sourceId = batch.source;
            NorverioDatabase db = store.database;
            // The raw SQL below runs on the writable database behind Room's open helper, next to
            // the DAO calls made through db.
            Database3 supportDb = new Database3(db.getOpenHelper().getWritableDatabase());
            Long current;
            resolved: {
               Long active;
               try {
                  SyncRepository sync = store.sync;
                  // Blocks this thread until the suspend lookup of the active source id finishes;
                  // when sync is null the lookup is skipped and active stays null.
                  active = sync != null ? (Long) BlockingRunner.run(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> sync.activeSourceIdStrict((Continuation) continuation)) : null;
               } catch (Exception e) {
                  // the blocking read passes on the IOException of an unreadable source
                  if (!(e instanceof IOException)) {
                     // Any failure other than IOException propagates out of call.
                     throw e;
                  }
                  MiscUtils.logParts("Guide batch skipped: active source unreadable (", e.getClass().getSimpleName(), ")", "RoomGuideStore");
                  // An unreadable active source ends the job with FALSE, before anything is
                  // written.
                  return Boolean.FALSE;
               }
               if (active != null) {
                  Long match = null;
                  // Checks that the active id still names a row in source; if it does not, the
                  // fallback query below runs.
                  Cursor cursor = supportDb.rawQuery("SELECT id FROM source WHERE id = ? LIMIT 1", new Object[]{active});
                  try {
                     if (cursor.moveToFirst()) {
                        match = cursor.getLong(0);
                     }
                  } catch (Throwable t) {
                     // On failure the cursor is closed with that error kept, then the error is
                     // rethrown; on success the cursor is closed after the try block.
                     CloseUtils.closeSuppressed(cursor, t);
                     throw t;
                  }

                  cursor.close();
                  if (match != null) {
                     current = match;
                     break resolved;
                  }
               }
               // no usable active source: fall back to the first one
               Cursor cursor2 = supportDb.rawQuery("SELECT id FROM source ORDER BY id ASC LIMIT 1");

               try {
                  // An empty source table leaves current null, so the batch is refused below.
                  current = cursor2.moveToFirst() ? Long.valueOf(cursor2.getLong(0)) : null;
               } catch (Throwable t) {
                  CloseUtils.closeSuppressed(cursor2, t);
                  throw t;
               }

               cursor2.close();
            }

            Boolean result;
            // Writes only for the resolved source. For example, current 7 with sourceId 7 writes,
            // while sourceId 8 returns FALSE.
            if (current != null && current.longValue() == sourceId) {
               // With no boundary stops, the whole batch goes through a single replaceAll call.
               if (boundaryStops.isEmpty()) {
                  db.getEpgDao().replaceAll(touched, cleanChannels, sourceId);
                  result = Boolean.TRUE;
               } else {
                  // Touched channels that have no boundary stop are collected and sent to
                  // replaceAll as the first list, with an empty second list.
                  ArrayList<String> missing = new ArrayList<String>();
                  Iterator<String> iterator = touched.iterator();
                  while (iterator.hasNext()) {
                     String channelKey = iterator.next();
                     if (!boundaryStops.containsKey(channelKey)) {
                        missing.add(channelKey);
                     }
                  }
                  EmptyList none = EmptyList.INSTANCE;
                  if (!missing.isEmpty()) {
                     db.getEpgDao().replaceAll(missing, none, sourceId);
                  }
                  // For each channel that has a boundary, deletes only programmes starting at or
                  // after the stop time. With a stop of 1000, rows starting at 1000 or 1200 go,
                  // and a row starting at 900 stays.
                  SQLiteStatementWrapper delete = supportDb.compileStatement("DELETE FROM programme WHERE source_id = ? AND channel_key = ? AND start_utc >= ?");
                  try {
                     for (String key : touched) {
                        Long stop = boundaryStops.get(key);
                        if (stop != null) {
                           long stopUtc = stop;
                           // The compiled statement is reused for every channel, and all three
                           // parameters are bound again on each pass.
                           delete.clearBindings();
                           delete.bindLong(1, sourceId);
                           delete.bindString(2, key);
                           delete.bindLong(3, stopUtc);
                           delete.execute();
                        }
                     }
                  } catch (Throwable t) {
                     CloseUtils.closeSuppressed(delete, t);
                     throw t;
                  }
                  delete.close();
                  // After the trims above, the clean channels are sent as the second list, with an
                  // empty first list.
                  if (!cleanChannels.isEmpty()) {
                     db.getEpgDao().replaceAll(none, cleanChannels, sourceId);
                  }
                  result = Boolean.TRUE;
               }
            } else {
               // A batch for any other source is dropped without writing anything.
               result = Boolean.FALSE;
            }
            return result;
         }
      }
   }
}
