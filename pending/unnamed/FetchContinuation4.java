/*
 * Holds the state of a suspended DataSource2.fetch call; when resumed it keeps the delivered
 * result and calls fetch again with itself.
 */
package unnamed;

public final class FetchContinuation4 extends Continuation3 {
   public Object result;
   public int label;
   public final DataSource2 owner;

   public FetchContinuation4(DataSource2 owner, ResultSink continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed
      this.label |= Integer.MIN_VALUE;
      return owner.fetch(this);
   }
}
