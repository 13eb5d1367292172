/*
 * Resumption record for FlingScrollState.flingAnimate, keeping the owner, two holders, a float
 * holder and the motion state across suspension. invokeSuspend sets the sign bit of state and
 * re-enters flingAnimate with null arguments, 0L and itself.
 */
package unnamed;

public final class SuspendRunContinuation extends Continuation3 {
   public int state;
   public FlingScrollState owner;
   public Holder2 firstRef;
   public FloatHolder floatRef;
   public MotionState motion;
   public Holder2 secondRef;
   public Object result;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return FlingScrollState.flingAnimate(null, null, null, null, null, 0L, this);
   }

   public SuspendRunContinuation(Continuation3 completion) {
      super(completion);
   }
}
