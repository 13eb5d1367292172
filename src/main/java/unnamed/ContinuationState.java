/*
 * Continuation frame for SubscriptionManager.syncBilling: it holds a Mutex and an offset, and each
 * resume stores the value, sets the top bit of stateBits and calls syncBilling again with this
 * frame.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class ContinuationState extends Continuation3 {
   public Mutex outcome;
   public long offset;
   public Object lastValue;
   public int stateBits;
   public final SubscriptionManager owner;

   public ContinuationState(SubscriptionManager owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object lastValue) {
      this.lastValue = lastValue;
      // marks the state machine as resumed
      this.stateBits |= 0x80000000;
      return this.owner.syncBilling(this);
   }
}
