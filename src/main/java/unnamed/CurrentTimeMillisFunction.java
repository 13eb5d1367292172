/*
 * A single shared function object of arity zero, described as System.currentTimeMillis, whose
 * invoke returns the current wall-clock time in milliseconds boxed as a Long.
 */
package unnamed;

public final class CurrentTimeMillisFunction extends AbstractFunction implements Supplier2 {
    public static final CurrentTimeMillisFunction INSTANCE = new CurrentTimeMillisFunction(0, System.class,
            "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }

    public CurrentTimeMillisFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
