/*
 * Re-enters the host's execute with this object after a suspension, first storing the resumed
 * result and setting the top bit of labelBits.
 */
package unnamed;

public final class DelegatingContinuation extends Continuation3 {
   public final ContinuationHost delegate;
   public Object result;
   public int labelBits;

   public DelegatingContinuation(ContinuationHost delegate, Continuation3 completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelBits |= -2147483648;
      return this.delegate.execute(null, null, this);
   }
}
