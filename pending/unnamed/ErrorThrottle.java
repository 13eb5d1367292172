/*
 * Holds back repeated errors for a short window and then rethrows the first one. The first report
 * starts a 200 ms deadline unless RetryPolicy is unlimited, in which case nothing is ever thrown.
 * A report at or after the deadline throws the first error, with that report attached as
 * suppressed, and resets all three fields. A report before the deadline only moves
 * nextElapsedRealtimeMs to 50 ms after now.
 */
package unnamed;

import android.os.SystemClock;

public final class ErrorThrottle {
   public Exception currentError;
   public final SourceKind owner;
   public long errorFirstTimeMs;
   public long nextElapsedRealtimeMs;

   public ErrorThrottle(SourceKind owner) {
      this.owner = owner;
      // -9223372036854775807L marks an unset time
      this.errorFirstTimeMs = -9223372036854775807L;
      this.nextElapsedRealtimeMs = -9223372036854775807L;
   }

   /**
    * Example: errors at 1000, 1100 and 1250 ms set the deadline to 1200. The error at 1100 is not
    * kept, and the one at 1250 is added to the first error, which is then thrown.
    */
   public final void reportError(Exception error) {
      long now = SystemClock.elapsedRealtime();
      if(this.currentError == null) {
         this.currentError = error;
      }

      if(this.errorFirstTimeMs == -9223372036854775807L) {
         this.owner.settings.getClass();
         if(!RetryPolicy.isUnlimited()) {
            this.errorFirstTimeMs = 200L + now;
         }
      }

      long deadline = this.errorFirstTimeMs;
      if(deadline != -9223372036854775807L && now >= deadline) {
         Throwable firstError = this.currentError;
         if(firstError != error) {
            firstError.addSuppressed(error);
         }

         Exception pending = this.currentError;
         this.currentError = null;
         this.errorFirstTimeMs = -9223372036854775807L;
         this.nextElapsedRealtimeMs = -9223372036854775807L;
         throw sneakyThrow(pending);
      }

      this.nextElapsedRealtimeMs = now + 50L;
   }

   // throws a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
