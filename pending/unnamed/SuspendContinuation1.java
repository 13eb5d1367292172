/*
 * Saves the locals of a suspended MultiViewController.handleTileFailure call. On resume,
 * invokeSuspend stores the result in use, sets the top bit of axis and calls handleTileFailure
 * again with zeros, null and itself.
 */
package unnamed;

public final class SuspendContinuation1 extends Continuation3 {
   public int axis;
   public long durationMs;
   public long startMs;
   public long endMs;
   public ViewTile tile;
   public Object use;
   public final MultiViewController controller;

   public SuspendContinuation1(MultiViewController controller, Continuation3 completion) {
      super(completion);
      this.controller = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.use = result;
      this.axis |= Integer.MIN_VALUE;
      return this.controller.handleTileFailure(0L, null, 0L, this);
   }
}
