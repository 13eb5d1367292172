/*
 * Describes a wrapped reflective constructor as one string built from its parameter types.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorDescriptor2 extends MediaUtil {
    public final Constructor constructor;

    public ConstructorDescriptor2(Constructor constructor) {
        super();
        this.constructor = constructor;
    }

    // JVM descriptor of the constructor, in the form "<init>(...)V".
    @Override
    public final String describe() {
        Class[] parameterTypes = constructor.getParameterTypes();
        // ParameterDescriber renders each parameter type in declaration order, and the results go
        // between "<init>(" and ")V".
        return IterablesKt.joinToString(parameterTypes, "<init>(", ")V", ParameterDescriber.INSTANCE, 24);
    }
}
