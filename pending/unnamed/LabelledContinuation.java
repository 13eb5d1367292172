/*
 * Resumption state for the owner's collect call: invokeSuspend stores the result, sets the label's
 * sign bit and calls collect again with itself.
 */
package unnamed;

public final class LabelledContinuation extends Continuation3 {
   public Object result;
   public int label;
   public final MultiStepSuspendLambda owner;

   public LabelledContinuation(MultiStepSuspendLambda subject, ResultSink resultSink) {
      super(resultSink);
      this.owner = subject;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.owner.collect(null, this);
   }
}
