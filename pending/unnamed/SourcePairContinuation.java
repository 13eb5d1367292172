/*
 * Resumption record for SourcePair.collect: invokeSuspend saves the resumed value, sets the sign
 * bit of state and re-enters owner.collect(this), returning its result.
 */
package unnamed;

public final class SourcePairContinuation extends Continuation3 {
   public Object result;
   public int state;
   public final SourcePair owner;

   public SourcePairContinuation(SourcePair owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.collect(this);
   }
}
