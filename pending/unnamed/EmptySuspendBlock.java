package unnamed;

/**
 * Suspend lambda whose body only hands its result to km7.m and then finishes with unit. Both
 * variants behave the same.
 */
public final class EmptySuspendBlock extends x59 implements y53 {
   public final byte variant;

   public EmptySuspendBlock(int arity, hf1 completion, byte variant) {
      super(arity, completion);
      this.variant = variant;
   }

   @Override
   public final Object L(Object receiver, Object completion) {
      byte variant = this.variant;
      nn9 unit = nn9.a;
      switch (variant) {
         case 0:
            ((EmptySuspendBlock) this.m((hf1) completion, receiver)).o(unit);
            return unit;
         default:
            ((EmptySuspendBlock) this.m((hf1) completion, receiver)).o(unit);
            return unit;
      }
   }

   @Override
   public final hf1 m(hf1 completion, Object value) {
      switch (this.variant) {
         case 0:
            // Always builds a new arity-2 instance and ignores value.
            return new EmptySuspendBlock(2, completion, (byte) 0);
         default:
            return new EmptySuspendBlock(2, completion, (byte) 1);
      }
   }

   @Override
   public final Object o(Object result) {
      byte variant = this.variant;
      nn9 unit = nn9.a;
      switch (variant) {
         case 0:
            km7.m(result);
            return unit;
         default:
            km7.m(result);
            return unit;
      }
   }
}
