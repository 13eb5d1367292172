/*
 * Wraps a given Unsafe instance by handing it straight to the c40 constructor.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeAccessor extends c40 {

   public UnsafeAccessor(Unsafe unsafe) {
      super(unsafe);
   }
}
