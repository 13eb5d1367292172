/*
 * Wraps one runtime annotation instance and turns its element values into a list of typed argument
 * objects read by reflection. Equality and hashing go by the identity of the wrapped annotation,
 * so two wrappers match only when they hold the same instance.
 */
package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.jvm.internal.impl.name.Name;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class sg7 extends ya2 {
  public final Annotation b;

  public sg7(Annotation annotation) {
    // Rejects a null annotation with a NullPointerException before storing it.
    annotation.getClass();
    this.b = annotation;
  }

  public final boolean equals(Object obj) {
    if (!(obj instanceof sg7) || b != ((sg7) obj).b) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    return System.identityHashCode(b);
  }

  public final ArrayList r0() {
    try {
      Annotation annotation = b;
      // Each declared method of the annotation's class is one element; getDeclaredMethods gives no
      // fixed order, so the result list follows whatever order the JVM returns.
      Method[] declaredMethods = JvmClassMappingKt.getJavaClass(JvmClassMappingKt.getAnnotationClass(annotation)).getDeclaredMethods();
      declaredMethods.getClass();
      ArrayList arrayList = new ArrayList(declaredMethods.length);
      int length = declaredMethods.length;
      int i = 0;
      while (i < length) {
        Method method = declaredMethods[i];
        // A null argument array means a no-argument call, which returns that element's value for
        // this annotation instance.
        Object invoke = method.invoke(annotation, null);
        invoke.getClass();
        Name name = Name.identifier(method.getName());
        Class<?> cls = invoke.getClass();
        List list = rg7.a;
        // Values are classified in this order: enum, nested annotation, array, Class, then
        // anything else as a literal; for @A(n = 3, k = String.class) the list holds a kh7 for n
        // and an fh7 for k.
        if (Enum.class.isAssignableFrom(cls)) {
          Object enumArgument = new ih7(name, (Enum) invoke);
          arrayList.add(enumArgument);
          i++;
        } else if (invoke instanceof Annotation) {
          Object wrapper = new ug7(name, (Annotation) invoke);
          arrayList.add(wrapper);
          i++;
        } else if (invoke instanceof Object[]) {
          Object arrayArgument = new vg7(name, (Object[]) invoke);
          arrayList.add(arrayArgument);
          i++;
        } else if (invoke instanceof Class) {
          Object classArgument = new fh7(name, (Class) invoke);
          arrayList.add(classArgument);
          i++;
        } else {
          Object literalArgument = new kh7(name, invoke);
          arrayList.add(literalArgument);
          i++;
        }
      }
      return arrayList;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder(sg7.class.getName());
    sb.append(": ");
    sb.append(b);
    return sb.toString();
  }

  // Rethrows checked exceptions from the reflective calls unchanged.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
