/*
 * Each invoke builds a fresh instance through create and runs it at once with Unit, so a call
 * through invoke never suspends; the variant byte only decides which variant the new instance
 * carries.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend lambda whose body only hands its result to ResultChecks.throwOnFailure and then
 * finishes with unit. Both variants behave the same.
 */
public final class EmptySuspendBlock extends SuspendLambda2 implements SuspendFunction2 {
   /**
    * create maps 0 to 0 and every other value to 1, so a block built with variant 5 copies itself
    * as variant 1.
    */
   public final byte variant;

   public EmptySuspendBlock(int arity, Continuation completion, byte variant) {
      super(arity, completion);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      // The receiver goes to create, which ignores it, and whatever invokeSuspend returns is
      // dropped in favour of Unit.
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      switch (variant) {
         case 0:
            ((EmptySuspendBlock) this.create((Continuation) completion, receiver)).invokeSuspend(unit);
            return unit;
         default:
            ((EmptySuspendBlock) this.create((Continuation) completion, receiver)).invokeSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Continuation create(Continuation completion, Object value) {
      switch (this.variant) {
         case 0:
            return new EmptySuspendBlock(2, completion, (byte) 0);
         default:
            return new EmptySuspendBlock(2, completion, (byte) 1);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      switch (variant) {
         case 0:
            ResultChecks.throwOnFailure(result);
            return unit;
         default:
            ResultChecks.throwOnFailure(result);
            return unit;
      }
   }
}
