/*
 * Load error policy that refuses retries and fallbacks for certain failures before deferring to
 * BaseLoadErrorPolicy. Three shared instances differ by mode and by the retry limit passed to the
 * base class. Fallback selection ignores mode. The retry delay is withheld when any cause is an
 * HttpResponseException or an UnreachableException, and mode 1 also withholds it after the first
 * error.
 */
package unnamed;

import androidx.media3.common.C;
import java.io.IOException;
import java.util.Iterator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackSelection;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;

public final class LoadErrorPolicy extends BaseLoadErrorPolicy {
   /**
    * DEFAULT_POLICY and NO_RETRY_POLICY pass -1 as the limit and SIX_RETRY_POLICY passes 6; only
    * mode 1 adds its own error-count rule.
    */
   public static final LoadErrorPolicy DEFAULT_POLICY = new LoadErrorPolicy(-1, (byte)0);
   public static final LoadErrorPolicy NO_RETRY_POLICY = new LoadErrorPolicy(-1, (byte)1);
   public static final LoadErrorPolicy SIX_RETRY_POLICY = new LoadErrorPolicy(6, (byte)2);
   public final byte mode;

   public LoadErrorPolicy(int retryLimit, byte mode) {
      super(retryLimit);
      this.mode = mode;
   }

   public static boolean hasHttpError(LoadErrorInfo error) {
      IOException exception = error.exception;
      exception.getClass();
      // Walks the sequence that ContextHelper.iterate builds from the exception and stops at the
      // first HttpResponseException of any code, whereas selectFallback also checks the code.
      for(Iterator iterator = ContextHelper.iterate(new CauseStep((byte)7), exception).iterator(); iterator.hasNext();) {
         Throwable cause = (Throwable)iterator.next();
         if (cause instanceof HttpResponseException) {
            return true;
         }
      }

      return false;
   }

   public static boolean hasUnreachableError(LoadErrorInfo error) {
      IOException exception = error.exception;
      exception.getClass();
      // Same walk, looking for an UnreachableException instead.
      for(Iterator iterator = ContextHelper.iterate(new CauseStep((byte)6), exception).iterator(); iterator.hasNext();) {
         Throwable cause = (Throwable)iterator.next();
         if (cause instanceof UnreachableException) {
            return true;
         }
      }

      return false;
   }

   // no fallback when any cause carries a fatal HTTP code
   @Override
   public final FallbackSelection selectFallback(FallbackOptions loadControl, LoadErrorInfo error) {
      byte mode = this.mode;
      // The selection stays null until the whole cause sequence has been checked, so an early
      // return yields no fallback.
      FallbackSelection selection = null;
      switch (mode) {
         case 0: {
            IOException exception = error.exception;
            exception.getClass();
            for(Iterator iterator = ContextHelper.iterate(new CauseStep((byte)5), exception).iterator(); iterator.hasNext();) {
               Throwable cause = (Throwable)iterator.next();
               if (cause instanceof HttpResponseException && ZapController.FATAL_HTTP_CODES.contains(((HttpResponseException)cause).code)) {
                  return selection;
               }
            }

            // With no fatal code found, the base class picks the fallback from the given options.
            selection = super.selectFallback(loadControl, error);
            return selection;
         }
         case 1: {
            IOException exception = error.exception;
            exception.getClass();
            for(Iterator iterator = ContextHelper.iterate(new CauseStep((byte)5), exception).iterator(); iterator.hasNext();) {
               Throwable cause = (Throwable)iterator.next();
               if (cause instanceof HttpResponseException && ZapController.FATAL_HTTP_CODES.contains(((HttpResponseException)cause).code)) {
                  return selection;
               }
            }

            selection = super.selectFallback(loadControl, error);
            return selection;
         }
         default: {
            IOException exception = error.exception;
            exception.getClass();
            for(Iterator iterator = ContextHelper.iterate(new CauseStep((byte)5), exception).iterator(); iterator.hasNext();) {
               Throwable cause = (Throwable)iterator.next();
               if (cause instanceof HttpResponseException && ZapController.FATAL_HTTP_CODES.contains(((HttpResponseException)cause).code)) {
                  return selection;
               }
            }

            selection = super.selectFallback(loadControl, error);
            return selection;
         }
      }
   }

   // returns the unset time value when the load must not be retried
   @Override
   public final long retryDelay(LoadErrorInfo info) {
      byte mode = this.mode;
      long unset = C.TIME_UNSET;
      switch (mode) {
         case 0:
            // Either error kind returns the unset value before the base delay is consulted.
            return !hasHttpError(info) && !hasUnreachableError(info) ? super.retryDelay(info) : unset;
         case 1:
            // With errorCount 0, a plain I/O error gets the base delay; with errorCount 1 or more,
            // mode 1 returns the unset value, so it gives a delay only for the first error.
            return !hasHttpError(info) && !hasUnreachableError(info) && info.errorCount <= 0L ? super.retryDelay(info) : unset;
         default:
            return !hasHttpError(info) && !hasUnreachableError(info) ? super.retryDelay(info) : unset;
      }
   }
}
