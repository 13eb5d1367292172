/*
 * Saved state for a suspended ResultMapper2.map call, holding the mapper state, the last resumed
 * result and the call flags between suspensions.
 */
package unnamed;

public final class FetchContinuation5 extends Continuation3 {
   public MapperState state;
   public Object result;
   public int suspendCallMask;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark as a resumed call
      this.suspendCallMask |= Integer.MIN_VALUE;
      // Hands this continuation back to the mapper along with the stored result instead of
      // computing anything here.
      return ResultMapper2.map(null, this);
   }

   public FetchContinuation5(ResultSink completion) {
      super(completion);
   }
}
