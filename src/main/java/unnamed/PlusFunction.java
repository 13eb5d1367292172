package unnamed;

public final class PlusFunction extends AbstractFunction implements SuspendFunction2
{
    public static final PlusFunction INSTANCE;
    
    static {
        INSTANCE = new PlusFunction(2, Integer.TYPE, "plus", "plus(I)I", 0);
    }
    
    public PlusFunction(final int n, final Class clazz, final String s, final String s2, final int n2) {
        super(n, clazz, s, s2, n2);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument is unboxed to int; the second goes to SqlInListAppender.add as a
        // Number.
        final int intValue = ((Number)o).intValue();
        return SqlInListAppender.add((Number)o2, intValue);
    }
}
