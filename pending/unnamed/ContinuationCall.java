/*
 * Continuation frame that keeps the resumed result, sets the sign bit of label, and calls
 * router.route with a null first argument and itself.
 */
package unnamed;

public final class ContinuationCall extends Continuation3 {
   public Object result;
   public int label;
   public final SuspendRouter router;

   public ContinuationCall(SuspendRouter router, ResultSink completion) {
      super(completion);
      this.router = router;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.router.route(null, this);
   }
}
