/*
 * Integer addition as a two-argument function object: invoke unboxes both Numbers to int and
 * returns the sum, which wraps on overflow, so Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
 */
package unnamed;

public final class PlusIntFunction extends AbstractFunction implements SuspendFunction2 {
    public static final PlusIntFunction PLUS = new PlusIntFunction(2, Integer.TYPE, "plus", "plus(I)I", 0);

    public PlusIntFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int receiver = ((Number) p1).intValue();
        return receiver + ((Number) p2).intValue();
    }
}
