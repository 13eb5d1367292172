/*
 * Runs a read of the given bytes on the Room database through Coroutines.perform, wrapping the
 * bytes in a SourceScopedDao task; the codec is created once per reader.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class BytesReader {

   public final RoomDatabase database;
   public final ByteCodec codec;

   public BytesReader(RoomDatabase database) {
      this.database = database;
      this.codec = new ByteCodec((byte)0);
   }

   public final Object readBytes(byte[] bytes, Continuation3 continuation) {
      // The flags true, false match those of the read calls in StreamDao.
      return Coroutines.perform(continuation, this.database, true, false, new SourceScopedDao(bytes, (byte)7));
   }
}
