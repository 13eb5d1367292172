/*
 * Resumption state for the owner repository's refresh call: invokeSuspend stores the result, sets
 * the label's sign bit and re-enters refresh with this same object.
 */
package unnamed;

public final class ResultContinuation10 extends Continuation3 {
   public Object result;
   public int label;
   public final GuideScheduleRepository owner;

   public ResultContinuation10(GuideScheduleRepository guideScheduleRepository, Continuation3 continuation3) {
      super(continuation3);
      this.owner = guideScheduleRepository;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.owner.refresh(this);
   }
}
