/*
 * Calls Y0 on the node with the stored byte flag, stores the boxed result in target.r and returns
 * it.
 */
package unnamed;

public final class BooleanFlagSetter implements Invokable {
   public final ng7 target;
   public final byte flag;

   @Override
   public final Object invoke(Object node) {
      boolean result = ((w13)node).Y0(this.flag);
      this.target.r = (Boolean)result;
      return result;
   }

   public BooleanFlagSetter(ng7 target, int flag) {
      this.target = target;
      this.flag = (byte)flag;
   }
}
