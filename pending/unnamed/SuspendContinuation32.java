/*
 * Saves the locals of a suspended HomeViewModel.tuneTo call. On resume, invokeSuspend keeps the
 * result in position, sets the top bit of mInterpolator and re-enters tuneTo with two nulls and
 * itself.
 */
package unnamed;

public final class SuspendContinuation32 extends Continuation3 {
   public int mInterpolator;
   public String lines;
   public HomeScreenState state;
   public HomeChannel channel;
   public TuneTarget upperSearch;
   public int thickness;
   public Object position;
   public final HomeViewModel viewModel;

   public SuspendContinuation32(HomeViewModel viewModel, Continuation3 completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.position = result;
      this.mInterpolator |= Integer.MIN_VALUE;
      return this.viewModel.tuneTo(null, null, this);
   }
}
