package unnamed;

public final class DelayContinuation extends Continuation3 {
   public CoroutineHandle handle;
   public Throwable error;
   public Dispatcher dispatcher;
   public long timestamp;
   public Object result;
   public int label;

   public DelayContinuation(Resumable completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit of label marks a resumption, so share continues from its saved state
      // instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return Share.share(null, null, this);
   }
}
