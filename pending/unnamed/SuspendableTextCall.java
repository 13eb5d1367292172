/*
 * Continuation for TabKeyUpdater3.isAccessible: on resume it records the result, sets bit 31 of
 * state, and calls isAccessible again with five nulls and itself.
 */
package unnamed;

public final class SuspendableTextCall extends Continuation3 {
   public final TabKeyUpdater3 owner;
   public int state;
   public Object result;
   public byte[] bytes;
   public String text1;
   public String text2;
   public String text3;

   public SuspendableTextCall(TabKeyUpdater3 owner, Continuation3 continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return this.owner.isAccessible(null, null, null, null, null, this);
   }
}
