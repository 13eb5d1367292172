/*
 * Carries a kind tag plus owner, payload and extra objects whose types depend on that kind, and
 * runs batches of rows against a VOD import store. The constructor here builds kind 4, whose
 * owner, stream and writer are read back through typed getters. The three row methods branch on
 * kind: kind 2 treats the owner as a CatalogSync and works on series, any other kind treats it as
 * a SyncContext and works on films. filterMatches builds an item map from incoming rows;
 * commitRows writes rows through the import scope and reports success or failure to the repository
 * listener; upsertRows seals rows with a cached codec and queues an upsert batch. Each row method
 * reads source as the source id, so it must be set before the call.
 */
package unnamed;

import kotlin.collections.MapsKt;

import app.norverio.core.data.db.NorverioDatabase;

import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * GuideBatch's kind 4 (its constructor and accessors) and the row methods of its catalogue kinds (2 and the default),
 * split off from it with their lines kept: they name classes with no file yet (OwnerRef, VodImportRepository,
 * SyncContext, ScopedLookup, SyncSession, CompletionListener, ItemCallback, CheckLambda).
 */
public final class GuideBatchCases {

   /**
    * Fixed per instance; it decides which runtime types the owner, payload and extra casts below
    * expect.
    */
   public final byte kind;

   /**
    * Mutable source id; the constructor starts it at 0 and every row method reads it at call time.
    */
   public long source;

   /**
    * Read as an OwnerRef by the kind 4 getter, as a CatalogSync when kind is 2 and as a
    * SyncContext otherwise in the row methods.
    */
   public final Object owner;

   /**
    * A DataOutputStream for kind 4; upsertRows reads it as its completion callback, an Invokable
    * for kind 2 and an ItemCallback otherwise.
    */
   public final Object payload;

   /**
    * A FrameWriter for kind 4; commitRows reads it as its completion callback, an Invokable for
    * kind 2 and an ItemCallback otherwise.
    */
   public final Object extra;

   public GuideBatchCases(OwnerRef owner, DataOutputStream payload, FrameWriter extra) {
      this.kind = (byte)4;
      this.owner = owner;
      this.payload = payload;
      this.extra = extra;
      this.source = 0L;
   }

   /**
    * Each getter casts without checking kind, so calling it on an instance holding another type
    * throws ClassCastException.
    */
   public final OwnerRef getOwner() {
      return (OwnerRef)this.owner;
   }

   public final DataOutputStream getPayload() {
      return (DataOutputStream)this.payload;
   }

   public final FrameWriter getExtra() {
      return (FrameWriter)this.extra;
   }

   /**
    * For kind 2, rows are kept as matches only when their mapped key appears in the override blob
    * stored for the source; the other kind passes EmptyMarker.EMPTY and a lookup with mode 0
    * instead of 1.
    */
   public final HashMap filterMatches(ArrayList rows) {
      switch (this.kind) {
         case 2: {
            VodImportRepository store = ((CatalogSync)this.owner).store;
            long sourceId = this.source;
            VodOverrideStore overrides = store.compileQuery("series");
            boolean empty = rows.isEmpty();
            // Stays empty when there are no rows, no stored blob or an empty decoded blob, so
            // buildItemMap then receives an empty key set.
            Map matches = MapsKt.emptyMap();
            if (!empty) {
               byte[] blob = overrides.readBlob(sourceId);
               if (blob != null) {
                  HashMap known = overrides.decodeBlob(blob);
                  if (!known.isEmpty()) {
                     HashMap keys = overrides.mapKeys(sourceId, rows);
                     LinkedHashMap filtered = new LinkedHashMap<>();
                     // matches points at the same map that the loop fills, so the entries added
                     // below are what reach buildItemMap.
                     matches = filtered;
                     for (Map.Entry entry : (Set<Map.Entry>)keys.entrySet()) {
                        // Entries are matched on their value, the key string, not on the row key:
                        // with keys {r1→"a", r2→"b"} and known holding only "a", matches becomes
                        // {r1→"a"}.
                        if (known.containsKey((String)entry.getValue())) {
                           filtered.put(entry.getKey(), entry.getValue());
                        }
                     }
                  }
               }
            }

            return VodImportRepository.buildItemMap(rows, matches.keySet(), new ScopedLookup(store, sourceId, (byte)1));
         }
         default: {
            VodImportRepository store = ((SyncContext)this.owner).store;
            long sourceId = this.source;
            ScopedLookup lookup = new ScopedLookup(store, sourceId, (byte)0);
            return VodImportRepository.buildItemMap(rows, EmptyMarker.EMPTY, lookup);
         }
      }
   }

   /**
    * Empty input skips all store work but still reports a count of 0 to the callback in extra.
    */
   public final void commitRows(List rows) {
      switch (this.kind) {
         case 2: {
            VodImportRepository store = ((CatalogSync)this.owner).store;
            long sourceId = this.source;
            Session3 scope = store.importScope;
            if (!rows.isEmpty()) {
               SeriesDao dao = ((NorverioDatabase)scope.secondary).getEpisodeDao();
               // Series rows go through the episode DAO with dispatch mode 0, film rows in the
               // default branch through the enrichment DAO with mode 1.
               boolean succeeded = ((VodImportRepository)scope.primary).runWithScope(MediaKind.SERIES, RecordKind.SERIES, new DispatchAction2(scope, sourceId, rows, dao, (byte)0));
               SyncSession session = ((VodImportRepository)scope.primary).session;
               if (session != null) {
                  // The session is marked active whenever a non-empty batch ran, whether or not it
                  // succeeded.
                  session.active = true;
               }

               CompletionListener listener = ((VodImportRepository)scope.primary).listener;
               if (succeeded) {
                  // Exactly one of onSuccess or onFailure runs per non-empty batch, chosen by the
                  // runWithScope result.
                  listener.onSuccess();
               } else {
                  listener.onFailure();
               }
            }

            ((Invokable)this.extra).invoke(rows.size());
            return;
         }
         default: {
            VodImportRepository store = ((SyncContext)this.owner).store;
            long sourceId = this.source;
            Session3 scope = store.importScope;
            if (!rows.isEmpty()) {
               FilmQueryRepository dao = ((NorverioDatabase)scope.secondary).getVodEnrichDao();
               boolean succeeded = ((VodImportRepository)scope.primary).runWithScope(MediaKind.FILM, RecordKind.FILM, new DispatchAction2(scope, sourceId, rows, dao, (byte)1));
               SyncSession session = ((VodImportRepository)scope.primary).session;
               if (session != null) {
                  session.active = true;
               }

               CompletionListener listener = ((VodImportRepository)scope.primary).listener;
               if (succeeded) {
                  listener.onSuccess();
               } else {
                  listener.onFailure();
               }
            }

            ItemCallback callback = (ItemCallback)this.extra;
            int size = rows.size();
            // addAndGet accumulates the count across batches rather than replacing it.
            callback.stats.committed.addAndGet(size);
            return;
         }
      }
   }

   /**
    * Requires the repository's cachedState codec; without it the batch is reported through
    * Preconditions3 and dropped.
    */
   public final void upsertRows(List rows) {
      switch (this.kind) {
         case 2: {
            VodImportRepository store = ((CatalogSync)this.owner).store;
            Session3 scope = store.importScope;
            VodImportRepository primary = (VodImportRepository)scope.primary;
            if (!rows.isEmpty()) {
               SealedValueCodec codec = primary.cachedState;
               if (codec == null) {
                  Preconditions3.report("RoomVodStore.prepare() must be called before upserts");
                  // This early return skips the payload callback, so unlike an empty batch, no
                  // count is reported.
                  return;
               }

               // The clock is read once per batch, so every row sealed below carries the same
               // timestamp.
               long timestamp = ((Number)ClockSource.CLOCK.getValue()).longValue();
               List sealed = (List)primary.runTimed(TraceStage.SEAL, new ProgrammeListLoader(codec, rows, timestamp, (byte)1));
               // The first row's id is safe to take here because the list was checked non-empty
               // above.
               scope.upsertBatch(MediaKind.SERIES, "series", RecordKind.SERIES, ((SourceRecord)ListUtils.first(rows)).id, rows, new CheckLambda((byte)9), new CheckLambda((byte)10), new BatchDatabaseTask(sealed, scope, (byte)2));
            }

            ((Invokable)this.payload).invoke(rows.size());
            return;
         }
         default: {
            VodImportRepository store = ((SyncContext)this.owner).store;
            Session3 scope = store.importScope;
            VodImportRepository primary = (VodImportRepository)scope.primary;
            if (!rows.isEmpty()) {
               SealedValueCodec codec = primary.cachedState;
               if (codec == null) {
                  Preconditions3.report("RoomVodStore.prepare() must be called before upserts");
                  return;
               }

               long timestamp = ((Number)ClockSource.CLOCK.getValue()).longValue();
               List sealed = (List)primary.runTimed(TraceStage.SEAL, new ProgrammeListLoader(codec, rows, timestamp, (byte)0));
               scope.upsertBatch(MediaKind.FILM, "film", RecordKind.FILM, ((ItemRecord)ListUtils.first(rows)).id, rows, new CheckLambda((byte)7), new CheckLambda((byte)8), new BatchDatabaseTask(sealed, scope, (byte)1));
            }

            ItemCallback callback = (ItemCallback)this.payload;
            int size = rows.size();
            // Adds to the upserted counter, separate from the committed counter that commitRows
            // updates.
            callback.stats.upserted.addAndGet(size);
            return;
         }
      }
   }
}
