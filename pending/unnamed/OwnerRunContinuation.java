/*
 * Resumption record for SuspendOwner.run: invokeSuspend stores the resumed value, sets the sign
 * bit of state and re-enters owner.run(null, this), returning what it returns.
 */
package unnamed;

public final class OwnerRunContinuation extends Continuation3 {
   public Object result;
   public int state;
   public final SuspendOwner owner;

   public OwnerRunContinuation(SuspendOwner owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.run(null, this);
   }
}
