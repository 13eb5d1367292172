/*
 * Function object that takes one argument, casts it to a reflective Constructor and returns a new
 * ConstructorCaller wrapping it; INSTANCE is a ready-made shared copy.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorReference extends AbstractFunction implements OneArgFunction {
    /**
     * Shared reference to ConstructorCaller's one-argument constructor.
     */
    public static final ConstructorReference INSTANCE = new ConstructorReference(1, ConstructorCaller.class, "<init>", "<init>(Ljava/lang/reflect/Constructor;)V", 0);

    /**
     * All five values pass unchanged to the base class.
     */
    public ConstructorReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException before anything is built.
        Constructor constructor = (Constructor) obj;
        constructor.getClass();
        // A new caller is built on each call.
        return new ConstructorCaller(constructor);
    }

}
