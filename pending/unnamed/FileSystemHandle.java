/*
 * Pairs an open BufferedSource with its FileSystem and metadata, and blocks access to the source
 * after close. The lock guards the closed flag. getBackingHandle and openResource throw
 * IllegalStateException once close has run. close sets the flag and closes the source while it
 * holds the same lock, so a reader holding the lock never sees a half-closed handle.
 */
package unnamed;

import okio.FileSystem;
import java.io.Closeable;

public final class FileSystemHandle implements FileHandle {
   public final FileSystem fileSystem;
   public final MiscUtilsKt metadata;
   public final Object lock;
   public boolean closed;

   public final BufferedSource delegate;

   public FileSystemHandle(BufferedSource reader, FileSystem fs, MiscUtilsKt meta) {
      fileSystem = fs;
      metadata = meta;
      lock = new Object();
      delegate = reader;
   }

   @Override
   public final MiscUtilsKt getMetadata() {
      return this.metadata;
   }

   @Override
   public final ClassEntry openResource() {
      synchronized (this.lock) {
         if (closed) {
            throw new IllegalStateException("closed");
         }
      }
      return null;
   }

   @Override
   public final void close() {
      Object lock = this.lock;
      synchronized (lock) {

         closed = true;
         Closeable delegate = this.delegate;
         try {
            delegate.close();
         } catch (RuntimeException e){
            throw e;
         } catch (Exception ignored) {
            // Ignored
         }
      }
   }

   @Override
   public final BufferedSource getBackingHandle() {
      // The closed check and the return share one lock, so a concurrent close cannot slip in
      // between them.
      synchronized (lock) {
         if (closed) {
            throw new IllegalStateException("closed");
         }
         return delegate;
      }
   }

   @Override
   public final FileSystem getFileSystem() {
      return fileSystem;
   }
}
