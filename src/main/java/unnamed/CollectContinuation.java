/*
 * Keeps the suspended state of SubscriptionFetcher.fetch. invokeSuspend stores the resumed value,
 * sets the sign bit of label and calls fetch again with 0L and this object.
 */
package unnamed;

public final class CollectContinuation extends Continuation3 {
   public SubscriptionFetcher fetcher;
   public Object value;
   public int label;
   public final SubscriptionFetcher readerJob;

   public CollectContinuation(SubscriptionFetcher readerJob, Continuation3 completion) {
      super(completion);
      this.readerJob = readerJob;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.value = value;
      this.label |= Integer.MIN_VALUE;
      return this.readerJob.fetch(0L, this);
   }
}
