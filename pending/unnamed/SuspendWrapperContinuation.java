/*
 * Resumes ContentAvailability.stopPlayback. invokeSuspend stores the incoming value in result, ORs
 * the sign bit into resultFlags and re-enters stopPlayback with this continuation.
 */
package unnamed;

public final class SuspendWrapperContinuation extends Continuation3 {
   public Object result;
   public int resultFlags;
   public final ContentAvailability delegate;

   public SuspendWrapperContinuation(ContentAvailability delegate, Continuation3 completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object resTmp) {
      this.result = resTmp;
      this.resultFlags |= -2147483648;
      return this.delegate.stopPlayback(this);
   }
}
