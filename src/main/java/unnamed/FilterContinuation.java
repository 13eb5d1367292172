/*
 * Continuation for ChangedLongFilter.emit: it records the resumed value, sets label's sign bit and
 * calls emit again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FilterContinuation extends Continuation3 {
   public final ChangedLongFilter filter;
   public Object result;
   public int label;

   public FilterContinuation(ChangedLongFilter filter, Continuation completion) {
      super(completion);
      this.filter = filter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.filter.emit(null, this);
   }
}
