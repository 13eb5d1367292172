package unnamed;

import kotlin.jvm.internal.FunctionBase;

/**
 * A function with an arity: Kotlin's {@link FunctionBase}. Implementations give the arity under
 * either name.
 */
public interface Ranked extends FunctionBase {
    default int rank() {
        return getArity();
    }

    @Override
    default int getArity() {
        return rank();
    }
}
