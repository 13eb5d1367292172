/*
 * Runs one batch of media tracks for a source through the VOD import. With an import session, it
 * first decides whether the batch counts as changed, then writes the batch through two repository
 * queries, applies the table's overrides and reports the outcome. The constructor only captures
 * its sixteen arguments, and invoke does all the work in one pass before returning
 * UnitValue.INSTANCE. A track counts as a change when it is live, when its mime type is "adult",
 * or when it differs from the row already stored under its key; stored rows are read with chunked
 * SELECTs on tableName. Results land in the holders the caller passed. The session then learns
 * either that work remains or, through onChanged, that rows moved.
 */
package unnamed;

import android.database.Cursor;

import app.norverio.core.data.db.NorverioDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CatalogueSyncTask implements Supplier2 {
   /**
    * primary is used as the VodImportRepository that runs every query here, and secondary as the
    * NorverioDatabase that is read directly for stored rows.
    */
   public final Session3 session;
   public final long sourceId;
   public final ImportSession importSession;
   public final String tableName;
   /**
    * Elements are cast to MediaTrack. getKey, getMimeType, getUri and getArtist are compared with
    * the stored key, tab_key, country_code and version_key.
    */
   public final List items;
   public final Invokable categoryResolver;
   /**
    * Output slot that is written only when the insert query returns a non-empty map. With an
    * import session, its value is still read as a Collection at the end, so it must already hold
    * one before invoke.
    */
   public final Holder2 insertedHolder;
   /**
    * Receives the map filled by the insert sync step. When nothing was inserted it keeps its
    * earlier value, which must be a Map because it is read as one at the end.
    */
   public final Holder2 pendingHolder;
   public final Holder2 overridesHolder;
   /**
    * Set to false when the batch left work for the import session; invoke never sets it to true.
    */
   public final BooleanHolder completeFlag;
   public final MediaKind mediaKind;
   public final Supplier2 onChanged;
   public final VodImportRepository2 importRepository;
   public final Session3 secondarySession;
   public final Invokable mapper;
   public final Supplier2 onTimed;

   public CatalogueSyncTask(Session3 session, long sourceId, ImportSession importSession, String tableName, List items, Invokable categoryResolver, Holder2 insertedHolder, Holder2 pendingHolder, Holder2 overridesHolder, BooleanHolder completeFlag, MediaKind mediaKind, Supplier2 onChanged, VodImportRepository2 importRepository, Session3 secondarySession, Invokable mapper, Supplier2 onTimed) {
      this.session = session;
      this.sourceId = sourceId;
      this.importSession = importSession;
      this.tableName = tableName;
      this.items = items;
      this.categoryResolver = categoryResolver;
      this.insertedHolder = insertedHolder;
      this.pendingHolder = pendingHolder;
      this.overridesHolder = overridesHolder;
      this.completeFlag = completeFlag;
      this.mediaKind = mediaKind;
      this.onChanged = onChanged;
      this.importRepository = importRepository;
      this.secondarySession = secondarySession;
      this.mapper = mapper;
      this.onTimed = onTimed;
   }

   @Override
   public final Object invoke() {
      Session3 session = this.session;
      VodImportRepository repository = (VodImportRepository)session.primary;
      long sourceId = this.sourceId;
      repository.checkSourceUnchanged(sourceId);
      ImportSession importSession = this.importSession;
      String tableName = this.tableName;
      List items = this.items;
      // set when an item is live, adult or differs from its stored row
      boolean changed;
      check: {
         if(importSession != null) {
            if(items == null || !items.isEmpty()) {
               // One live or adult track is enough. The loop breaks out of the labelled block with
               // changed set to true, which skips the stored-row lookup.
               for(MediaTrack track : (List<MediaTrack>)items) {
                  if(track.isLive() || ObjectsUtil.areEqual(track.getMimeType(), "adult")) {
                     changed = true;
                     break check;
                  }
               }
            }

            int size = items.size();
            // Maps each key to its stored row. Keys with no row for this source stay absent and
            // never count as a change.
            HashMap storedRows = new HashMap<>(size);
            Database3 database = ((NorverioDatabase)session.secondary).getHelper().getDatabase();
            int capacity = ComposeUtilKt.sizeOrDefault(items, 10);
            ArrayList keys = new ArrayList<>(capacity);
            Iterator iterator = items.iterator();

            while(iterator.hasNext()) {
               keys.add(((MediaTrack)iterator.next()).getKey());
            }

            // looks the keys up in chunks of 499
            for(List chunk : (ArrayList<List>)CollectionUtils.chunked(keys, 499)) {
               String placeholders = CollectionUtils.joinToString(chunk, ",", null, null, new CheckLambda((byte)6), 30);
               // Each query binds sourceId first and then the chunk's keys, so a full chunk of 499
               // keys takes 500 arguments. For example, 1200 keys give chunks of 499, 499 and 202.
               Object[] arguments = CollectionUtils.plus(ComposeUtilKt.listOfSingle(sourceId), chunk).toArray(new Object[0]);
               // tableName is pasted into the SQL text, so it must name a table that has source_id
               // and these six columns. The joined text from the chunk goes inside IN (...).
               Cursor cursor = database.query(StringHelpers.concatFiveStrings("SELECT `key`, is_adult, tab_key, country_code, category_id, version_key FROM `", tableName, "` WHERE source_id = ? AND `key` IN (", placeholders, ")"), arguments);

               try {
                  while(cursor.moveToNext()) {
                     String key = cursor.getString(0);
                     boolean isAdult = cursor.getInt(1) != 0;
                     String tabKey = cursor.getString(2);
                     String countryCode = cursor.getString(3);
                     // category_id is the only column read as nullable, which matches the
                     // null-tolerant areEqual comparison below.
                     String categoryId = cursor.isNull(4) ? null : cursor.getString(4);
                     String versionKey = cursor.getString(5);
                     storedRows.put(key, new StoredItemRow(tabKey, countryCode, categoryId, versionKey, isAdult));
                  }
               } catch (Throwable e) {
                  try {
                     throw e;
                  } finally {
                     CursorUtils.closeFinally(cursor, e);
                  }
               }

               // Each chunk's cursor is closed before the next query opens another.
               cursor.close();
            }

            Iterator trackIterator = items.iterator();

            while(trackIterator.hasNext()) {
               MediaTrack track = (MediaTrack)trackIterator.next();
               StoredItemRow row = (StoredItemRow)storedRows.get(track.getKey());
               // A change needs an existing row that is adult or that differs in tab key, country
               // code, resolved category or version key. For example, a stored version_key of v1
               // against an artist of v2 marks the batch changed.
               if(row != null && (row.isAdult || !row.tabKey.equals(track.getMimeType()) || !row.countryCode.equals(track.getUri()) || !ObjectsUtil.areEqual(row.categoryId, this.categoryResolver.invoke(track)) || !row.versionKey.equals(track.getArtist()))) {
                  changed = true;
                  break check;
               }
            }
         }

         changed = false;
      }

      // The change count is recorded only when a session exists and nothing has changed yet,
      // because only that path later compares it to decide whether to call onChanged.
      long changesBefore = importSession != null && !changed ? repository.totalChanges() : 0L;
      VodImportRepository2 importRepository = this.importRepository;
      // The order is fixed: the insert query, then the session query, then onTimed under
      // TraceStage.SQL, then the two follow-up sync steps.
      Map inserted = (Map)repository.runCarrying(new RepositoryQuery(importRepository, sourceId, items, (byte)4));
      Session3 secondarySession = this.secondarySession;
      Invokable mapper = this.mapper;
      Map pending = (Map)repository.runCarrying(new SessionQuery((byte)2, sourceId, secondarySession, items, mapper));
      Supplier2 onTimed = this.onTimed;
      TimedAction timedAction = new TimedAction(onTimed, (byte)5);
      repository.runTimed(TraceStage.SQL, timedAction);
      boolean empty = inserted.isEmpty();
      Holder2 insertedHolder = this.insertedHolder;
      Holder2 pendingHolder = this.pendingHolder;
      if(!empty) {
         HashMap collected = new HashMap<>();
         // The sync step fills collected, which is handed out through pendingHolder, while the
         // step's own return value goes to insertedHolder.
         insertedHolder.value = repository.runCarrying(new VodSyncTask(importRepository, sourceId, inserted, items, collected, (byte)1));
         pendingHolder.value = collected;
      }

      if(!pending.isEmpty()) {
         repository.runCarrying(new VodSyncTask(secondarySession, sourceId, pending, items, mapper, (byte)0));
      }

      VodOverrideStore overrideStore = repository.compileQuery(tableName);
      ProgrammeGrouper grouper = new ProgrammeGrouper(session, items);
      // ProgrammeGrouper receives the whole batch. The resulting FilterSet is stored even when it
      // is inactive.
      FilterSet overrides = overrideStore.applyOverrides(sourceId, Step.BATCH, grouper);
      Holder2 overridesHolder = this.overridesHolder;
      overridesHolder.value = overrides;
      if(importSession != null) {
         // Any one of these conditions clears completeFlag. mediaKind is published only when it
         // equals the session's current kind. When none of them holds, onChanged runs only if the
         // database change count moved since the earlier snapshot.
         if(changed || !((Collection)insertedHolder.value).isEmpty() || !((Map)pendingHolder.value).isEmpty() || ((FilterSet)overridesHolder.value).isActive()) {
            this.completeFlag.value = false;
            MediaKind currentKind = importSession.currentKind;
            MediaKind mediaKind = this.mediaKind;
            if(currentKind == mediaKind) {
               importSession.updates.publish(mediaKind);
            }
         } else if(repository.totalChanges() != changesBefore) {
            this.onChanged.get();
         }
      }

      return UnitValue.INSTANCE;
   }
}
