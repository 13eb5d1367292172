/*
 * Holds the suspended state of CounterSource.next: when resumed it stores the delivered result,
 * sets the sign bit of label and calls next again with itself, so next can tell a resumption from
 * a fresh call.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class CursorContinuation extends Continuation3 {
   public Mutex lock;
   public Object result;
   public int label;
   public final CounterSource owner;

   public CursorContinuation(CounterSource owner, Continuation3 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed
      this.label |= Integer.MIN_VALUE;
      return owner.next(this);
   }
}
