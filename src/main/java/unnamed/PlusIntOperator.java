/*
 * Function object for an Int plus(Int) reference, shared as INSTANCE; invoke adds two numbers.
 */
package unnamed;

public final class PlusIntOperator extends AbstractFunction implements SuspendFunction2 {
    public static final PlusIntOperator INSTANCE = new PlusIntOperator(2, int.class, "plus", "plus(I)I", 0);

    @Override
    public final Object invoke(Object first, Object second) {
        // first supplies the int operand and second the Number; BuilderUtils.plus produces the
        // sum.
        return BuilderUtils.plus((Number) second, ((Number) first).intValue());
    }

    public PlusIntOperator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
