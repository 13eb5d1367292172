/*
 * Continuation for DetailsRepository.loadDetails: on resume it stores the result, sets bit 31 of
 * state, and calls loadDetails again, passing only itself.
 */
package unnamed;

public final class SuspendableResultCall extends Continuation3 {
   public final DetailsRepository owner;
   public int state;
   public Object result;

   public SuspendableResultCall(DetailsRepository owner, Continuation3 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.loadDetails(this);
   }
}
