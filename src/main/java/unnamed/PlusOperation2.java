/*
 * Kotlin function reference to Int.plus with arity two: invoke unboxes the left operand's int
 * value and passes it with the right operand to BuilderUtils.plus.
 */
package unnamed;

public final class PlusOperation2 extends AbstractFunction implements SuspendFunction2 {
    public static final PlusOperation2 plusProperty = new PlusOperation2(2, int.class, "plus", "plus(I)I", 0);

    @Override
    public final Object invoke(Object left, Object right) {
        int intValue = ((Number) left).intValue();
        return BuilderUtils.plus((Number) right, intValue);
    }

    public PlusOperation2(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
