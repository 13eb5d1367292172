/*
 * Holds the state of a suspended ActionDispatcher6.dispatch call; when resumed it stores the
 * result and calls dispatch again with a null first argument and itself.
 */
package unnamed;

public final class RetryContinuation6 extends Continuation3 {
   public Object result;
   public int label;
   public final ActionDispatcher6 owner;

   public RetryContinuation6(ActionDispatcher6 owner, ResultSink completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed
      this.label |= Integer.MIN_VALUE;
      return owner.dispatch(null, this);
   }
}
