package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import kotlin.Unit;

/**
 * A caller of a method or a field. For a method, flags bit 2 asks for the default of
 * requiresInstance (the method is not static) and bit 4 leaves the parameter types to the method.
 */
public abstract class MethodHandler extends CallableMember {
    protected MethodHandler(Method method, boolean requiresInstance, int flags) {
        super(method, method.getGenericReturnType(),
                ((flags & 2) != 0 ? !Modifier.isStatic(method.getModifiers()) : requiresInstance)
                        ? method.getDeclaringClass() : null,
                method.getGenericParameterTypes());
    }

    /** A setter of field: one argument, the value, after the instance when requiresInstance. */
    protected MethodHandler(Field field, boolean notNull, boolean requiresInstance) {
        super(field, void.class, requiresInstance ? field.getDeclaringClass() : null,
                new java.lang.reflect.Type[] {field.getGenericType()});
    }

    /** Calls the method on receiver; a method returning void gives Unit. */
    public final Object callMethod(Object receiver, Object[] args)
            throws IllegalAccessException, InvocationTargetException {
        Method method = (Method) member;
        Object result = method.invoke(receiver, args);
        return method.getReturnType() == void.class ? Unit.INSTANCE : result;
    }
}
