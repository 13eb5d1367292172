/*
 * Continuation for SuspendRouter.route: it records the resumed value, sets label's sign bit and
 * calls route again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class RouterContinuation extends Continuation3 {
   public final SuspendRouter router;
   public Object result;
   public int label;

   public RouterContinuation(SuspendRouter router, Continuation completion) {
      super(completion);
      this.router = router;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.router.route(null, this);
   }
}
