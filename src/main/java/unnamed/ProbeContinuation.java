/*
 * Holds the state of a suspended SubscriptionFetcher.fetchInRange call; when resumed it stores the
 * result and calls fetchInRange again with itself, passing zero for both range arguments.
 */
package unnamed;

public final class ProbeContinuation extends Continuation3 {
   public SubscriptionFetcher fetcher;
   public Object result;
   public int label;
   public final SubscriptionFetcher owner;

   public ProbeContinuation(SubscriptionFetcher owner, Continuation3 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed
      this.label |= Integer.MIN_VALUE;
      return owner.fetchInRange(0L, 0L, this);
   }
}
