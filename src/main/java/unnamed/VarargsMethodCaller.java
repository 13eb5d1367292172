/*
 * Invokes a reflected method without a receiver after checking the argument array, relying on
 * MethodHandler for validation and the call itself.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class VarargsMethodCaller extends MethodHandler implements Invocable {
   public VarargsMethodCaller(Method method, boolean requiresInstance, int mode) {
      super(method, requiresInstance, mode);
   }

   @Override
   public final Object invoke(Object[] args) throws IllegalAccessException, InvocationTargetException {
      // Validation runs first, so a rejected argument array fails before any reflective call is
      // made.
      this.validateArgs(args);
      // static call: no receiver
      return this.callMethod((Object)null, args);
   }
}
