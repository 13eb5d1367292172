/*
 * A shared two-argument function reference named after Int.plus. Its invoke unboxes the first
 * argument to an int and passes it, together with the second argument as a Number, to
 * Numbers.plus, and returns that result.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class IntPlusFunction extends FunctionReferenceImpl implements SuspendFunction2 {
    public static final IntPlusFunction INSTANCE = new IntPlusFunction(2, int.class, "plus", "plus(I)I", 0);

    @Override
    public final Object invoke(Object first, Object second) {
        int value = ((Number) first).intValue();
        return Numbers.plus((Number) second, value);
    }

    public IntPlusFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
