package unnamed;

/**
 * Continuation for isWarmCacheEnabled, holding the resumed result and the state label.
 */
public final class ResultContinuation3 extends Continuation3 {
   public Object result;
   public int label;
   public final ApiClient repository;

   public ResultContinuation3(ApiClient repository, Continuation3 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumed call, so isWarmCacheEnabled continues its state machine instead of
      // starting over.
      this.label |= Integer.MIN_VALUE;
      return this.repository.isWarmCacheEnabled(this);
   }
}
