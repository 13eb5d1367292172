/*
 * Adapts a two-argument call to a one-argument callback: the first argument is unboxed as the
 * index and passed on, and mode only picks which item type the second argument is cast to before
 * its null check.
 */
package unnamed;

import kotlin.Unit;

public final class ConsumerAction2 implements SuspendFunction2 {
   public final byte mode;
   public final Invokable callback;

   public ConsumerAction2(Invokable callback, byte mode) {
      this.mode = mode;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      byte mode = this.mode;
      Unit unit = Unit.INSTANCE;
      Invokable callback = this.callback;
      Integer index = (Integer)p1;
      // Unboxing throws on a null index before the callback runs.
      index.intValue();
      switch (mode) {
         case 0:
            ((ChoiceItem)p2).getClass();
            callback.invoke(index);
            return unit;
         case 1:
            ((OptionItem)p2).getClass();
            callback.invoke(index);
            return unit;
         default:
            ((EntryItem)p2).getClass();
            callback.invoke(index);
            return unit;
      }
   }
}
