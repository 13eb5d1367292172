/*
 * Resumption frame for FlowCollectorAdapter.collect: invokeSuspend stores the resumed value, sets
 * label's top bit and calls collect again with a null sink and itself.
 */
package unnamed;

public final class SuspendWrapperResult extends Continuation3 {
   public final FlowCollectorAdapter this$0;
   public Object result;
   public int label;

   public SuspendWrapperResult(final FlowCollectorAdapter adapter, final ResultSink completion) {
      super(completion);
      this.this$0 = adapter;
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.collect((ResultSink)null, this);
   }
}
