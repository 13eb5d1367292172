/*
 * Adapter whose invoke casts the first argument to Composer, rejects a null or non-Integer entry,
 * calls FlowKt.collectWith with Assertions.ofNumber(1), the composer and the stored enabled flag,
 * then returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ActionInvoker implements SuspendFunction2 {

    public final boolean enabled;

    public ActionInvoker(int arity, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object entry) {
        Composer current = (Composer) composer;
        ((Integer) entry).getClass();
        FlowKt.collectWith(Assertions.ofNumber(1), current, this.enabled);
        return UnitValue.INSTANCE;
    }

}
