package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * TaskCallable's bitmap kinds (0: decode bytes, 1: load a URI through a data source), split off from it with their
 * lines kept: they name classes with no file yet (BitmapRequest, ComposeHelpers2, DataSource, OpenableDataSource,
 * DataSpec).
 */
public final class TaskCallableCases implements Callable {

   public final byte kind;
   public final Object target;
   public final Object argument;

   public TaskCallableCases(final Object target, final Object argument, final byte kind) {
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
         case 0: {
            BitmapRequest request = (BitmapRequest)target;
            byte[] data = (byte[])argument;
            return ComposeHelpers2.decodeOrientedBitmap(data, data.length, request.orientation);
         }
         case 1: {
            BitmapRequest request = (BitmapRequest)target;
            Uri uri = (Uri)argument;
            DataSource dataSource = request.loader.createDataSource();
            int orientation = request.orientation;
            OpenableDataSource source;
            Bitmap bitmap;
            try {
               DataSpec dataSpec = new DataSpec(uri, 1, (byte[])null, Collections.emptyMap(), 0L, -1L, (String)null, 0);
               source = (OpenableDataSource)dataSource;
               source.open(dataSpec);
               // The buffer starts at 1024 bytes and doubles when full (1024, 2048, 4096). It is
               // trimmed to the bytes actually read at 315.
               byte[] buffer = new byte[1024];
               int length = 0;
               // read until end of stream, doubling the buffer when full
               while (read != -1) {
                  if (length == buffer.length) {
                     buffer = Arrays.copyOf(buffer, buffer.length << 1);
                  }

                  int remaining = buffer.length - length;
                  read = ((OpenableDataSource)dataSource).read(buffer, length, remaining);
                  if (read != -1) {
                     length += read;
                  }
               }

               byte[] data = Arrays.copyOf(buffer, length);
               bitmap = ComposeHelpers2.decodeOrientedBitmap(data, data.length, orientation);
            } catch (Throwable e) {
               ((OpenableDataSource)dataSource).close();
               throw e;
            }

            source.close();
            return bitmap;
         }
         default:
            throw new IllegalStateException("TaskCallable kind " + kind + " is in TaskCallable");
      }
   }
}
