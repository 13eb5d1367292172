/*
 * Adapts a ContentRenderer call to a two-argument invoke: the first argument is cast to Composer
 * and the second to Integer, then render runs with the stored Supplier2 and flags from
 * Assertions.updateChangedFlags(7), returning Unit. The arity byte picks a switch branch, and both
 * branches make the same call.
 */
package unnamed;

import kotlin.Unit;

public final class ActionInvoker2 implements SuspendFunction2 {
   public final byte arity;
   public final Supplier2 arg;
   public final ContentRenderer receiver;

   public ActionInvoker2(ContentRenderer renderer, Supplier2 content, int flags, byte arity) {
      this.arity = arity;
      this.receiver = renderer;
      this.arg = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      byte arity = this.arity;
      Unit unit = Unit.INSTANCE;
      Supplier2 receiver = this.arg;
      ContentRenderer invoker = this.receiver;
      Composer composer = (Composer)composerArg;
      Integer changedValue = (Integer)changed;
      switch(arity) {
         case 0:
            // Unboxing throws NullPointerException when changed is null, before render is reached.
            changedValue.intValue();
            invoker.render(receiver, composer, Assertions.updateChangedFlags(7));
            return unit;
         default:
            changedValue.intValue();
            invoker.render(receiver, composer, Assertions.updateChangedFlags(7));
            return unit;
      }
   }
}
