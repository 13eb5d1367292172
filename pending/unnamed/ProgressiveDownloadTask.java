/*
 * Loads one media chunk into a single track output. load first declares the chunk's format on that
 * output. It then opens the reader at the stored position and copies data in reads of unbounded
 * size until the output reports the end of input. Finally it writes one sample that ends at the
 * chunk end and covers everything read. position persists across calls and is passed when the
 * reader is opened. loadFinished is set only when the whole pass completes without an exception.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.SampleQueue;
import java.io.IOException;

public final class ProgressiveDownloadTask extends TimelineIndex {
   public final int trackIndex;
   public final Format format;
   public long position;
   public boolean loadFinished;

   public ProgressiveDownloadTask(Source source, DataSpec dataSpec, Format chunkFormat, int reason, Object data, long startTime, long endTime, long index, int trackIndex, Format format) {
      super(source, dataSpec, chunkFormat, reason, data, startTime, endTime, -9223372036854775807L, -9223372036854775807L, index);
      this.trackIndex = trackIndex;
      this.format = format;
   }

   @Override
   public final void load() throws IOException {
      zx8 reader = this.dataReader;
      TrackOutputProvider output = this.trackOutputs;
      SampleQueue[] queues = (SampleQueue[]) output.sampleQueues;
      int result = 0;

      for (SampleQueue queue : queues) {
         if (queue.I != 0L) {
            queue.I = 0L;
            queue.C = true;
         }
      }

      TrackOutput trackOutput = output.trackOutputFor(this.trackIndex);
      // The format is declared before any sample data reaches the track.
      trackOutput.g(this.format);

      try {
         // The returned length counts from position, so unless it is -1 (unknown) position is
         // added to make an absolute end; e.g. position 1000 with 500 left gives 1500.
         long length = reader.b(this.dataSpec.d(this.position));
         if (length != -1L) {
            length += this.position;
         }

         LimitedInput input = new LimitedInput(reader, this.position, length);
         long loaded;

         // read until the end of input (-1), advancing the position by each result
         while (true) {
            loaded = this.position;
            if (result == -1) {
               break;
            }

            this.position = loaded + result;
            // result starts at 0, so the first pass adds nothing; loaded ends as the final
            // position, e.g. reads of 4096 and 904 from 0, then -1, leave 5000.
            result = trackOutput.f(input, Integer.MAX_VALUE, true);
         }

         // One sample with flag 1, ending at the chunk end, covers all bytes up to the final
         // position, narrowed to int.
         trackOutput.sampleMetadata(this.chunkEndUs, 1, (int) loaded, 0, null);
      } finally {
         // The reader is closed even when a read throws; in that case loadFinished stays false.
         MediaUtil2.closeQuietly(reader);
      }

      this.loadFinished = true;
   }

   @Override
   public final boolean isLoadCompleted() {
      return this.loadFinished;
   }

   /**
    * No cancellation work is done; load runs until the input ends or throws.
    */
   @Override
   public final void cancelLoad() {
   }
}
