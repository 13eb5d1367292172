/*
 * Resume point for AnimationRunner.run: invokeSuspend keeps the result in mLastDragX, sets the top
 * bit of mAwaitingConfirm and calls run again with two nulls and itself.
 */
package unnamed;

public final class SuspendContinuation42 extends Continuation3 {
   public AnimationTarget target;
   public Object mLastDragX;
   public int mAwaitingConfirm;
   public final AnimationRunner owner;

   public SuspendContinuation42(AnimationRunner owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.mLastDragX = result;
      this.mAwaitingConfirm |= Integer.MIN_VALUE;
      return this.owner.run(null, null, this);
   }
}
