/*
 * Zero-argument action over a Counter: mode 0 returns its current value, and any other mode sets
 * it to 1 and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class StateAction implements Supplier2 {
   public final byte mode;
   public final Counter holder;

   public StateAction(Counter holder, byte mode) {
      this.mode = mode;
      this.holder = holder;
   }

   @Override
   public final Object invoke() {
      byte mode = this.mode;
      Unit unit = Unit.INSTANCE;
      Counter holder = this.holder;
      switch (mode) {
         case 0:
            return holder.getValue();
         default:
            holder.set(1);
            return unit;
      }
   }
}
