/*
 * Holds the state of a suspended DatabaseMaintenance.runIntegrityPass call; when resumed it stores
 * the result and calls runIntegrityPass again with itself.
 */
package unnamed;

public final class ResumeContinuation5 extends Continuation3 {
   public Object result;
   public int label;
   public final DatabaseMaintenance owner;

   public ResumeContinuation5(DatabaseMaintenance owner, Continuation3 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed
      this.label |= Integer.MIN_VALUE;
      return owner.runIntegrityPass(this);
   }
}
