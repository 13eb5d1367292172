/*
 * A ValueHolder whose shared EMPTY instance wraps its own new Object.
 */
package unnamed;

public final class NullSentinel extends ValueHolder {
   public static final NullSentinel EMPTY = new NullSentinel(new Object());

   public NullSentinel(Object value) {
      super(value);
   }
}
