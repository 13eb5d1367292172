/*
 * Carries mergeFlow state across suspensions: on resume it stores the result in input, sets the
 * top bit of stateBits and re-enters ConsumableResult.mergeFlow with itself.
 */
package unnamed;

public final class ResumableTaskState extends Continuation3 {
   public Dispatcher context;
   public EventLogger buffer;
   public PlayerSource emitter;
   public long deadline;
   public Object input;
   public int stateBits;

   @Override
   public final Object invokeSuspend(Object result) {
      this.input = result;
      this.stateBits |= -2147483648;
      return ConsumableResult.mergeFlow(null, 0L, null, this);
   }

   public ResumableTaskState(ResultSink flow) {
      super(flow);
   }
}
