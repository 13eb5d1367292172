/*
 * Two-argument function named plus with signature plus(I)I. invoke reads the first argument as an
 * int and passes it with the second Number to BuilderUtils.plus. One shared INSTANCE is used.
 */
package unnamed;

public final class PlusOperation extends AbstractFunction implements SuspendFunction2 {
    public static final PlusOperation INSTANCE = new PlusOperation(2, int.class, "plus", "plus(I)I", 0);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int p1 = ((Number) obj).intValue();
        return BuilderUtils.plus((Number) obj2, p1);
    }

    public PlusOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
