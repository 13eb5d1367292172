package unnamed;

/**
 * Continuation for isSyncEnabled, holding the resumed result and the state label.
 */
public final class ResultContinuation3 extends Continuation3 {
   public Object result;
   public int label;
   public final SourceRepository repository;

   public ResultContinuation3(SourceRepository repository, Continuation3 completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumed call, so isSyncEnabled continues its state machine instead of
      // starting over.
      this.label |= Integer.MIN_VALUE;
      return this.repository.isSyncEnabled(this);
   }
}
