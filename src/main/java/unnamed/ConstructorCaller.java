/*
 * Calls a reflective constructor with a fixed receiver object placed before the caller's
 * arguments, and for kind 0 a trailing null after them. The parameter types handed to
 * CallableMember leave out those added slots, so they describe only what callers pass to call.
 */
package unnamed;

import java.lang.reflect.Constructor;
import kotlin.jvm.internal.SpreadBuilder;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

public final class ConstructorCaller extends CallableMember implements Invocable {

    public final byte kind;

    public final Object receiver;

    public ConstructorCaller(Constructor constructor, Object obj, byte b) {
        super(constructor, constructor.getDeclaringClass(), null, parameterTypes(constructor, b));
        this.kind = b;
        this.receiver = obj;
    }

    // Kind 1 drops the first parameter type; the others drop the first and the last one.
    private static Type[] parameterTypes(Constructor constructor, byte b) {
        Type[] genericParameterTypes = constructor.getGenericParameterTypes();
        switch (b) {
            case 1:
                // A constructor of (Outer, String, Marker) yields [String] for kind 0, and one of
                // (Outer, String) yields [String] for kind 1; too few declared parameters give an
                // empty array.
                return (Type[]) (genericParameterTypes.length <= 1 ? new Type[0]
                        : ArrayUtil.subArray(genericParameterTypes, 1, genericParameterTypes.length));
            default:
                return (Type[]) (genericParameterTypes.length <= 2 ? new Type[0]
                        : ArrayUtil.subArray(genericParameterTypes, 1, genericParameterTypes.length - 1));
        }
    }

    @Override
    public final Object call(Object[] objArr) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        Object obj = this.receiver;
        switch (this.kind) {
            case 0: {
                validateArgs(objArr);
                Constructor constructor = (Constructor) this.member;
                // Three spread slots: the receiver, the caller's arguments, and the trailing null
                // that fills the last declared parameter.
                SpreadBuilder argumentList = new SpreadBuilder(3);
                argumentList.add(obj);
                argumentList.addSpread(objArr);
                argumentList.add(null);
                // Exceptions thrown by the constructor body arrive wrapped in
                // InvocationTargetException, as java.lang.reflect specifies.
                return constructor.newInstance(argumentList.toArray(new Object[argumentList.size()]));
            }
            default: {
                validateArgs(objArr);
                Constructor constructor = (Constructor) this.member;
                SpreadBuilder argumentList2 = new SpreadBuilder(2);
                argumentList2.add(obj);
                argumentList2.addSpread(objArr);
                return constructor.newInstance(argumentList2.toArray(new Object[argumentList2.size()]));
            }
        }
    }
}
