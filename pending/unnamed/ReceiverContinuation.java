/*
 * Resume point for CounterSource.consume: it holds the owning source, the last result and the call
 * flags so that consume can be re-entered after a suspension.
 */
package unnamed;

public final class ReceiverContinuation extends Continuation3 {
   public Object result;
   public int suspendCallMask;
   public final CounterSource source;

   public ReceiverContinuation(CounterSource source, Continuation3 completion) {
      super(completion);
      this.source = source;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark as a resumed call
      this.suspendCallMask |= Integer.MIN_VALUE;
      // The source captured at construction is re-entered with this object, so the result stored
      // above is visible to that call.
      return this.source.consume(null, this);
   }
}
