/*
 * Records timing and progress for one buffered step and passes it on. recordAndFlush first
 * rethrows the job's cancellation if the job is no longer active. It then stamps bufferStats, and
 * when isFirst is set also dataStats, with elapsed realtime minus startTimeOffset. Finally it
 * stores a new snapshot carrying count and isFirst in statsHolder and emits it to sink.
 */
package unnamed;

import kotlinx.coroutines.Job;
import android.os.SystemClock;

public final class BufferFlusher {
   public final Job error;
   public final SerializableLong bufferStats;
   public final Evictor sink;
   public final long startTimeOffset;
   public final SerializableLong dataStats;
   public final Holder2 statsHolder;

   public BufferFlusher(Job error, SerializableLong bufferStats, Evictor sink, long startTimeOffset, SerializableLong dataStats, Holder2 statsHolder) {
      super();
      this.error = error;
      this.bufferStats = bufferStats;
      this.sink = sink;
      this.startTimeOffset = startTimeOffset;
      this.dataStats = dataStats;
      this.statsHolder = statsHolder;
   }

   public final void recordAndFlush(int count, boolean isFirst) {
      Job job = this.error;
      // A null job means there is nothing to cancel, so the step goes ahead.
      if (job != null && !job.isActive()) {
         throw job.getCancellationException();
      } else {
         SerializableLong stats = this.bufferStats;
         long startOffset = stats.value;
         long offset = this.startTimeOffset;
         // A negative value means the time is not set yet, so it is stamped only once. For
         // example, with elapsed realtime 12000 and offset 2000 it becomes 10000, and later calls
         // leave it unchanged.
         if (startOffset < 0L) {
            stats.value = SystemClock.elapsedRealtime() - offset;
         }

         if (isFirst) {
            SerializableLong firstStats = this.dataStats;
            if (firstStats.value < 0L) {
               firstStats.value = SystemClock.elapsedRealtime() - offset;
            }
         }

         Holder2 holder = this.statsHolder;
         // The copy is based on the holder's current snapshot, so each call builds on the one
         // before it.
         ProgressSnapshot snapshot = ProgressSnapshot.copy((ProgressSnapshot)holder.value, 0, 0, count, 0, isFirst, 95);
         holder.value = snapshot;
         this.sink.emit(snapshot);
      }
   }
}
