/*
 * Time source whose throwIfReached does nothing and whose timeout and deadline calls return this
 * same instance.
 */
package unnamed;

public final class ImmediateClock extends TimeSourceBase {
   @Override
   public final void throwIfReached() {
   }

   @Override
   public final TimeSourceBase withTimeout(long timeout) {
      return this;
   }

   @Override
   public final TimeSourceBase withDeadline(long deadline) {
      return this;
   }
}
