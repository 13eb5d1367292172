/*
 * Resumption frame for GuideSyncRepository.computeOffset. It keeps three long slots, an object
 * slot and an OffsetState across suspensions; invokeSuspend stores the result in L$0, sets label's
 * top bit and re-enters computeOffset with itself.
 */
package unnamed;

public final class SuspendStateMachine2 extends Continuation3 {
   public final GuideSyncRepository this$0;
   public long J$0;
   public long J$1;
   public int label;
   public long J$2;
   public Object L$0;
   public OffsetState state;

   public SuspendStateMachine2(final GuideSyncRepository repository, final Continuation3 completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(final Object $result) {
      this.L$0 = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.computeOffset(this);
   }
}
