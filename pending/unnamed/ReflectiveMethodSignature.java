/*
 * Wraps a reflected Method and describes it by the signature string MethodSignatures builds from
 * it.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectiveMethodSignature extends MediaUtil {
   public final Method method;

   public ReflectiveMethodSignature(Method method) {
      super();
      this.method = method;
   }

   @Override
   public final String describe() {
      return MethodSignatures.methodSignature(this.method);
   }
}
