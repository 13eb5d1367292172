/*
 * Resumption state for SyncRepository2.lookupItem. invokeSuspend stores the incoming result, sets
 * label's top bit and calls lookupItem again with a null argument and this object, returning
 * whatever that call returns.
 */
package unnamed;

public final class ResultContinuation8 extends Continuation3 {
   public Object result;
   public int label;
   public final SyncRepository2 owner;

   public ResultContinuation8(SyncRepository2 owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags the continuation as resumed
      this.label |= Integer.MIN_VALUE;
      return this.owner.lookupItem(null, this);
   }
}
