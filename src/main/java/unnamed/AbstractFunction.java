package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to a named function ({@code Owner::name}): Kotlin's {@link FunctionReferenceImpl},
 * which keeps the owner, name and signature of the function that the subclass's invoke calls.
 */
public abstract class AbstractFunction extends FunctionReferenceImpl {
    public AbstractFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public AbstractFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
