/*
 * Runs source, channel, play-memory and stream queries against one Room database. Each query is
 * wrapped in a task object and handed to Coroutines.perform with the caller's continuation. Reads
 * pass true, false as the two flags and writes pass false, true. Deletes, insertChannel and
 * updateStream drop the task's result: they return the suspension marker unchanged and otherwise
 * Unit. Batch inserts, insertStream and reads return whatever perform gives. IN-clause statements
 * are built on each call around the passed list.
 */
package unnamed;

import androidx.room.RoomDatabase;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class StreamDao {
   public final RoomDatabase database;
   /**
    * Six inserters are created with kinds 0 to 5; only the last also receives this DAO.
    */
   public final RoomEntityInserter sourceQueries;
   public final RoomEntityInserter channelQueries;
   public final RoomEntityInserter playMemoryQueries;
   public final RoomEntityInserter streamQueries;
   public final RoomEntityInserter streamKeyQueries;
   public final RoomEntityInserter channelAuxQueries;

   public StreamDao(RoomDatabase database) {
      this.database = database;
      this.sourceQueries = new RoomEntityInserter((byte)0);
      this.channelQueries = new RoomEntityInserter((byte)1);
      this.playMemoryQueries = new RoomEntityInserter((byte)2);
      this.streamQueries = new RoomEntityInserter((byte)3);
      this.streamKeyQueries = new RoomEntityInserter((byte)4);
      this.channelAuxQueries = new RoomEntityInserter(this, (byte)5);
   }

   public final Object loadSource(long sourceId, Continuation continuation) {
      // Reads one source by id as SourceQueryTask kind 8.
      return Coroutines.perform(continuation, this.database, true, false, new SourceQueryTask(sourceId, (byte)8));
   }

   public final Object deleteSource(long sourceId, Continuation continuation) {
      // Deletes one source by id as SourceQueryTask kind 3.
      Object result = Coroutines.perform(continuation, this.database, false, true, new SourceQueryTask(sourceId, (byte)3));
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
   }

   public final Object deleteChannels(List keys, long sourceId, Continuation continuation) {
      // Only rows of the given source whose key is in keys are removed; QueryTask kind 4 receives
      // the SQL, the source id and the keys.
      String sql = StringHelpers.appendListSize(keys, StringHelpers.newBuilderWith("DELETE FROM channel WHERE source_id = ? AND `key` IN ("), ")");
      Object result = Coroutines.perform(continuation, this.database, false, true, new QueryTask(sql, sourceId, keys, (byte)4));
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
   }

   public final Object deletePlayMemory(List channelKeys, long sourceId, Continuation continuation) {
      // Same shape as deleteChannels, but against play_memory by channel_key and with kind 3; the
      // if gives the same outcome as the ternaries elsewhere.
      String sql = StringHelpers.appendListSize(channelKeys, StringHelpers.newBuilderWith("DELETE FROM play_memory WHERE source_id = ? AND channel_key IN ("), ")");
      Object result = Coroutines.perform(continuation, this.database, false, true, new QueryTask(sql, sourceId, channelKeys, (byte)3));
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }

      return UnitValue.INSTANCE;
   }

   public final Object deleteStreams(List ids, long sourceId, Continuation continuation) {
      // Removes streams of the source by their ids, as kind 2.
      String sql = StringHelpers.appendListSize(ids, StringHelpers.newBuilderWith("DELETE FROM stream WHERE source_id = ? AND id IN ("), ")");
      Object result = Coroutines.perform(continuation, this.database, false, true, new QueryTask(sql, sourceId, ids, (byte)2));
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
   }

   public final Object deleteStreamsByChannel(List channelKeys, long sourceId, Continuation continuation) {
      // Removes streams by channel rather than by id, as kind 0.
      String sql = StringHelpers.appendListSize(channelKeys, StringHelpers.newBuilderWith("DELETE FROM stream WHERE source_id = ? AND channel_key IN ("), ")");
      Object result = Coroutines.perform(continuation, this.database, false, true, new QueryTask(sql, sourceId, channelKeys, (byte)0));
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
   }

   public final Object insertChannels(ArrayList channels, Continuation continuation) {
      // Inserts all channels in one write task, BatchInsertTask kind 3, which also receives this
      // DAO.
      return Coroutines.perform(continuation, this.database, false, true, new BatchInsertTask(this, channels, (byte)3));
   }

   public final Object insertStreams(ArrayList streams, Continuation continuation) {
      // Same as insertChannels for streams, as kind 0.
      return Coroutines.perform(continuation, this.database, false, true, new BatchInsertTask(this, streams, (byte)0));
   }

   public final Object selectStreams(List channelKeys, long sourceId, Continuation continuation) {
      // Results come grouped by channel_key and, within a channel, ordered by rank and then id;
      // QueryTask kind 1 also receives this DAO to read the rows.
      String sql = StringHelpers.appendListSize(channelKeys, StringHelpers.newBuilderWith("SELECT * FROM stream WHERE source_id = ? AND channel_key IN ("), ") ORDER BY channel_key, `rank`, id");
      return Coroutines.perform(continuation, this.database, true, false, new QueryTask(sql, sourceId, channelKeys, this, (byte)1));
   }

   public final Object insertChannel(long sourceId, String key, int rank, boolean flag, long timestamp, Continuation continuation) {
      // InsertChannelTask takes the arguments in a different order from this method: key, rank,
      // flag, timestamp, then sourceId.
      Object result = Coroutines.perform(continuation, this.database, false, true, new InsertChannelTask(key, rank, flag, timestamp, sourceId));
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
   }

   public final Object insertStream(String id, String channelKey, long sourceId, String name, int rank, String url, boolean flag, Long optionalTime, String label, String description, Double score, long timestamp, String extra, Long optionalCount, int position, Continuation continuation) {
      // InsertStreamTask receives the id last and the timestamp just before it; unlike the other
      // single-row writes, the task's result is returned as is.
      return Coroutines.perform(continuation, this.database, false, true, new InsertStreamTask(channelKey, sourceId, name, rank, url, flag, optionalTime, label, description, score, extra, optionalCount, position, timestamp, id));
   }

   public final Object updateStream(String id, String channelKey, boolean flag, int rank, long sourceId, Continuation continuation) {
      // UpdateStreamTask takes rank, sourceId, channelKey, id and flag in that order; Unit is
      // returned once the update finishes.
      Object result = Coroutines.perform(continuation, this.database, false, true, new UpdateStreamTask(rank, sourceId, channelKey, id, flag));
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
   }
}
