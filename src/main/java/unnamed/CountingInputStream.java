/*
 * Wraps a stream and keeps a running total in bytesRead of the bytes actually read or skipped.
 * End-of-stream results and zero-length results add nothing.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CountingInputStream extends FilterInputStream {
   public long bytesRead;

   public CountingInputStream(InputStream stream) {
      super(stream);
   }

   @Override
   public final int read() throws IOException {
      int value = super.read();
      if (value >= 0) {
         this.bytesRead += 1L;
      }

      return value;
   }

   @Override
   public final int read(byte[] bos, int offset, int length) throws IOException {
      int count = super.read(bos, offset, length);
      // FilterInputStream routes read(byte[]) through this method, so whole-array reads are
      // counted too. A -1 at end of stream and a 0-byte read are ignored.
      if (count > 0) {
         this.bytesRead += (long)count;
      }

      return count;
   }

   @Override
   public final long skip(long n) throws IOException {
      // A zero or negative skip result leaves the total unchanged.
      long skipped = super.skip(n);
      if (skipped > 0L) {
         this.bytesRead += skipped;
      }

      return skipped;
   }
}
