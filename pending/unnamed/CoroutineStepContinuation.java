/*
 * Runs a two-argument suspend body as a small state machine. The first resume calls the body with
 * the stored context, the second returns the body's result, and any later resume fails with a
 * state error.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CoroutineStepContinuation extends SuspendLambdaBase {
   public byte label;
   public final Continuation context;
   public final SuspendBlock2 scope;

   public CoroutineStepContinuation(Continuation completion, Continuation context, SuspendBlock2 suspendBody) {
      super(completion);
      this.context = context;
      scope = suspendBody;
   }

   @Override public final Object resumeStep(Object result) {
      if (label == 0) {
         // The label advances before the body is called, so a resume after the body suspends takes
         // the label 1 branch.
         label = 1;
         ResultChecks.checkResult(result);
         SuspendBlock2 body = scope;
         body.getClass();
         // Checks that the body takes two arguments before it is called with the context and this
         // continuation.
         ComposeUtilKt.checkArity(2, body);
         return body.call(context, this);
      }

      if (label == 1) {
         label = 2;
         ResultChecks.checkResult(result);
         return result;
      }

      Preconditions2.failState("This coroutine had already completed");
      return null;
   }
}
