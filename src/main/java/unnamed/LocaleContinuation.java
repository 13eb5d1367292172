/*
 * Resumes a collection: stores the result, sets label's sign bit, and calls outer.collect again,
 * passing itself as the continuation.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public final class LocaleContinuation extends Continuation3 {
   public Object result;
   public int label;
   public final Flow outer;

   public LocaleContinuation(Flow outer, ResultSink completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.outer.collect(null, this);
   }
}
