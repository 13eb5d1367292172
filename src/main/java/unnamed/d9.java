package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to a top-level function or a constructor (no bound receiver): Kotlin's
 * {@link FunctionReferenceImpl}, under the name its subclasses extend.
 */
public abstract class d9 extends FunctionReferenceImpl {

    public d9(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
