/*
 * Supplier over a TypeResolver declaration, where mode picks the result. Mode 0 returns a
 * description of the declaration's type. Any other mode finds its Java reflection Type. For a
 * class type equal to the context's receiver, the Java type comes from the container's class
 * descriptor, provided the settings mark it inherited or the declaration type has kind 2. All
 * other cases look the type up by the declaration key in the context's type map.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import java.lang.reflect.Type;

public final class ReceiverTypeResolver implements Supplier2 {
    public final byte mode;

    public final TypeResolver declaration;


    public ReceiverTypeResolver(TypeResolver declaration, byte mode) {
        this.mode = mode;
        this.declaration = declaration;
    }

    @Override
    public final Object invoke() {
        Type javaType;
        switch (this.mode) {
            case 0:
                return TypeUtils.describe(this.declaration.getType());
            default:
                TypeRef parameterType = this.declaration.getType();
                TypeContext context = this.declaration.context;
                if (parameterType instanceof ClassRef) {
                    ClassRef receiver = TypeUtils.receiverOf(context);
                    TypeSettings settings = context.settings;
                    if (ObjectsUtil.equal(receiver, parameterType) && (settings.isInherited || context.getDeclarationType().getKind() == 2)) {
                        ModuleDescriptor owner = settings.owner;
                        // settings.owner takes priority as the container. Without it, the
                        // declaration type serves.
                        ModuleDescriptor container = owner == null ? context.getDeclarationType() : owner;
                        ModuleDescriptor containerClass = container.toClassDescriptor();
                        containerClass.getClass();
                        javaType = TypeUtils.toJavaType((ClassDescriptor) containerClass);
                        if (javaType == null) {
                            // A container whose class yields no Java type is reported together
                            // with the parameter type.
                            MultiRoleHandler.throwWithMessageNoLocal(parameterType, "Cannot determine receiver Java type of inherited declaration: ");
                        }
                    } else {
                        // The map lookup returns null when the key is absent, and that null is
                        // returned as is.
                        javaType = (Type) context.getTypes().getMap().get(this.declaration.key);
                    }
                } else {
                    javaType = (Type) context.getTypes().getMap().get(this.declaration.key);
                }
                return javaType;
        }
    }
}
