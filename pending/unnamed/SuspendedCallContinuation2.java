/*
 * Continuation for a suspending PagedItemList.loadWindow call, keeping the list, four ints and the
 * result across suspension.
 */
package unnamed;

import java.util.List;

public final class SuspendedCallContinuation2 extends Continuation3 {
   public final PagedItemList owner;
   public List savedList;
   public int savedInt1;
   public int savedInt2;
   public int savedInt3;
   public int savedInt4;
   public Object result;
   public int resultFlags;

   public SuspendedCallContinuation2(PagedItemList owner, Continuation3 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit in resultFlags marks a resume, following the Kotlin coroutine
      // convention, so loadWindow continues from its saved state.
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.loadWindow(0, 0, this);
   }
}
