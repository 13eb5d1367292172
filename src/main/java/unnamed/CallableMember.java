package unnamed;

import java.lang.reflect.Member;
import java.lang.reflect.Type;

/**
 * A caller of one Java member: the member, the type it returns, the class of the instance it is
 * called on (null when it needs none) and the types of the arguments a call passes.
 */
public abstract class CallableMember implements Invocable {
    public final Member member;
    public final Type returnType;
    public final Class instanceClass;
    public final Type[] parameterTypes;

    protected CallableMember(Member member, Type returnType, Class instanceClass, Type[] valueParameterTypes) {
        this.member = member;
        this.returnType = returnType;
        this.instanceClass = instanceClass;
        if (instanceClass == null) {
            this.parameterTypes = valueParameterTypes;
        } else {
            // The instance comes first among the arguments of a call.
            Type[] types = new Type[valueParameterTypes.length + 1];
            types[0] = instanceClass;
            System.arraycopy(valueParameterTypes, 0, types, 1, valueParameterTypes.length);
            this.parameterTypes = types;
        }
    }

    /** Fails unless args holds exactly one value for each parameter type. */
    public final void checkArguments(Object[] args) {
        if (parameterTypes.length != args.length) {
            throw new IllegalArgumentException("Callable expects " + parameterTypes.length + " arguments, but "
                    + args.length + " were provided.");
        }
    }

    public final void validateArgs(Object[] args) {
        checkArguments(args);
    }

    /** Fails unless obj is an instance of the class that declares the member. */
    public final void checkReceiver(Object obj) {
        if (obj == null || !member.getDeclaringClass().isInstance(obj)) {
            throw new IllegalArgumentException("An object member requires the object instance passed as the first argument.");
        }
    }
}
