/*
 * Adapts a java.lang.reflect.Method to the Kotlin reflection JavaMethod model by wrapping its
 * parts on demand. The method is stored once and every query reads it through getMethod. Type
 * parameters, return type and value parameters are therefore rebuilt from reflection on each call
 * rather than cached.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMember;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

public final class ReflectJavaMethod extends ReflectJavaMember implements JavaMethod {
   public final Method method;

   public ReflectJavaMethod(Method method) {
      super();
      this.method = method;
   }

   @Override
   public final ArrayList getTypeParameters() {
      TypeVariable[] typeParameters = this.getMethod().getTypeParameters();
      ArrayList parameters = new ArrayList(typeParameters.length);
      int count = typeParameters.length;

      for(int index = 0; index < count; ++index) {
         parameters.add(new TypeVariableWrapper(typeParameters[index]));
      }

      return parameters;
   }

   @Override
   public final Member getMember() {
      return (Member)this.getMethod();
   }

   public final Method getMethod() {
      return this.method;
   }

   public final ReflectJavaType getReturnType() {
      // Chooses a wrapper by the shape of the generic return type: a primitive class such as int
      // becomes ClassType, String[] or T[] goes to ArrayTypeToken, a wildcard to
      // WildcardTypeWrapper, and anything else, such as List<String> or a plain class, to
      // GenericTypeWrapper.
      Type genericReturnType = this.getMethod().getGenericReturnType();
      if (genericReturnType instanceof Class && ((Class)genericReturnType).isPrimitive()) {
         return new ClassType((Class)genericReturnType);
      } else if (!(genericReturnType instanceof GenericArrayType) && (!(genericReturnType instanceof Class) || !((Class)genericReturnType).isArray())) {
         return (ReflectJavaType)(genericReturnType instanceof WildcardType ? new WildcardTypeWrapper((WildcardType)genericReturnType) : new GenericTypeWrapper(genericReturnType));
      } else {
         // generic arrays and array classes share one wrapper
         return new ArrayTypeToken(genericReturnType);
      }
   }

   public final List getValueParameters() {
      // The generic types and the annotation rows are read separately and line up by parameter
      // index; they go to the builder together with whether the method was declared varargs.
      Type[] parameterTypes = this.getMethod().getGenericParameterTypes();
      Annotation[][] parameterAnnotations = this.getMethod().getParameterAnnotations();
      return this.buildValueParameters(parameterTypes, parameterAnnotations, this.getMethod().isVarArgs());
   }
}
