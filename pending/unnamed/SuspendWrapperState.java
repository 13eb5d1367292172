/*
 * Resumption frame for PageStore.prepareSave: invokeSuspend records the resumed value, sets
 * label's top bit and re-enters prepareSave with itself.
 */
package unnamed;

public final class SuspendWrapperState extends Continuation3 {
   public final PageStore this$0;
   public Object result;
   public int label;

   public SuspendWrapperState(final PageStore store, final Continuation3 completion) {
      super(completion);
      this.this$0 = store;
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.prepareSave(this);
   }
}
