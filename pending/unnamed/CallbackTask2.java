/*
 * Runnable that hands one deferred report to the ReportSink stored in an AnimationSpec. Kind 0
 * treats the payload as an Exception and calls reportError, and every other kind treats it as a
 * String and calls reportMessage.
 */
package unnamed;

import java.io.Serializable;

public final class CallbackTask2 implements Runnable {
   public final byte kind;
   public final Serializable payload;
   public final AnimationSpec holder;

   public CallbackTask2(final AnimationSpec holder, final Serializable payload, final byte kind) {
      this.kind = kind;
      this.holder = holder;
      this.payload = payload;
   }

   @Override
   public final void run() {
      final int kind = this.kind;
      final Object sink = this.payload;
      final Object holder = this.holder;

      switch(kind) {
      case 0: {
         final Exception error = (Exception) sink;
         final ReportSink target = (ReportSink)((AnimationSpec)holder).sink;
         // reading the tag makes sure ReportConfig is loaded before the callback runs
         final String tag = ReportConfig.TAG;
         target.reportError(error);
         return;
      }
      // Any nonzero kind reaches this branch, so the payload must be a String or the cast throws
      // ClassCastException.
      default: {
         final String message = (String) sink;
         final ReportSink target = (ReportSink)((AnimationSpec)holder).sink;
         final String tag = ReportConfig.TAG;
         target.reportMessage(message);
         return;
      }
      }
   }
}
