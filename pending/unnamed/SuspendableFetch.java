/*
 * Continuation for PhoneSourceManager.submitSource: on resume it stores the result, sets bit 31 of
 * state with MIN_VALUE while keeping the lower bits, and calls submitSource again with null and
 * itself.
 */
package unnamed;

public final class SuspendableFetch extends Continuation3 {
   public final PhoneSourceManager owner;
   public int state;
   public Object result;
   public long timestamp;
   public SourceRequest request;
   public ValidatedSource source;
   public FetchTarget target;
   public boolean enabled;

   public SuspendableFetch(PhoneSourceManager owner, Continuation3 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.submitSource(null, this);
   }
}
