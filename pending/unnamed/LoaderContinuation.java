/*
 * Resumption record for DetailsRepository.load: invokeSuspend stores the resumed value, sets the
 * sign bit of state and calls loader.load again with itself, returning that call's result.
 */
package unnamed;

public final class LoaderContinuation extends Continuation3 {
   public Object result;
   public int state;
   public final DetailsRepository loader;

   public LoaderContinuation(DetailsRepository loader, Continuation3 completion) {
      super(completion);
      this.loader = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.loader.load(this);
   }
}
