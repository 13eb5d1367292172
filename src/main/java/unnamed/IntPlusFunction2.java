/*
 * Two-argument function that adds numbers via BuilderUtils.plus, passing the second argument and
 * the first as an int; plusInstance is the shared instance.
 */
package unnamed;

public final class IntPlusFunction2 extends AbstractFunction implements SuspendFunction2 {
    public static final IntPlusFunction2 plusInstance = new IntPlusFunction2(2, Integer.TYPE, "plus", "plus(I)I", 0);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is truncated by intValue, e.g. 2.7 becomes 2.
        int intValue = ((Number) obj).intValue();
        return BuilderUtils.plus((Number) obj2, intValue);
    }

    public IntPlusFunction2(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
