/*
 * A continuation for VodImportRepository.loadSession. On resume it saves the incoming value in
 * result and sets bit 31 of resultFlags, keeping the lower bits. It then calls loadSession again
 * with itself as the continuation.
 */
package unnamed;

public final class SuspendBrowseContinuation extends Continuation3 {
   public Object result;
   public int resultFlags;
   public final VodImportRepository delegate;
   public VodImportRepository pendingCall;

   public SuspendBrowseContinuation(VodImportRepository delegate, Continuation3 completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object resTmp) {
      this.result = resTmp;
      this.resultFlags |= -2147483648;
      return this.delegate.loadSession(this);
   }
}
