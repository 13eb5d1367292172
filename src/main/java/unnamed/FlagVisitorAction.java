/*
 * Fills a Builder's start, top, end and bottom slots from two deferred values, with kind choosing
 * the layout, and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class FlagVisitorAction implements Invokable {
   public final byte kind;
   public final Deferred2 first;
   public final boolean flag;
   public final Deferred2 second;

   public FlagVisitorAction(boolean flag, Deferred2 first, Deferred2 second, byte kind) {
      this.kind = kind;
      this.flag = flag;
      this.first = first;
      this.second = second;
   }

   /**
    * This constructor always sets kind to 2, the layout that leaves enabled untouched.
    */
   public FlagVisitorAction(Deferred2 first, boolean flag, Deferred2 second) {
      this.kind = 2;
      this.first = first;
      this.flag = flag;
      this.second = second;
   }

   @Override
   public final Object invoke(Object builder) {
      byte kind = this.kind;
      Unit unit = Unit.INSTANCE;
      Deferred2 second = this.second;
      boolean flag = this.flag;
      Deferred2 first = this.first;
      Builder b = (Builder)builder;
      switch (kind) {
         // Kind 0 sets enabled to the inverse of flag and puts second at bottom, while top and end
         // get EMPTY.
         case 0:
            b.setEnabled(!flag);
            b.setStart(first);
            Deferred2 empty0 = Deferred2.EMPTY;
            b.setTop(empty0);
            b.setEnd(empty0);
            b.setBottom(second);
            return unit;
         // Kind 1 matches kind 0 except that second goes to end and bottom gets EMPTY.
         case 1:
            b.setEnabled(!flag);
            b.setStart(first);
            Deferred2 empty1 = Deferred2.EMPTY;
            b.setTop(empty1);
            b.setEnd(second);
            b.setBottom(empty1);
            return unit;
         default:
            b.setStart(first);
            Deferred2 empty2 = Deferred2.EMPTY;
            b.setTop(empty2);
            b.setEnd(empty2);
            // Here flag only decides whether bottom gets second or EMPTY, and enabled is never
            // set.
            b.setBottom(flag ? second : empty2);
            return unit;
      }
   }
}
