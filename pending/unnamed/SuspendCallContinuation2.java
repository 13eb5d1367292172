/*
 * Resumption frame for collecting the captured Flow: invokeSuspend stores the resumed value in
 * L$0, sets the top bit of label, and re-enters collect with a null first argument and itself.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public final class SuspendCallContinuation2 extends Continuation3 {
   public Object L$0;
   public int label;
   public final Flow this$0;

   public SuspendCallContinuation2(final Flow flow, final ResultSink completion) {
      super(completion);
      this.this$0 = flow;
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      this.L$0 = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.collect((ResultSink)null, this);
   }
}
