/*
 * Adapts stored values to a two-argument call. invoke takes a Composer and a boxed Integer that it
 * unboxes but does not use, derives flags from count, and forwards everything to
 * TypeUtils.content, returning UnitValue.INSTANCE.
 */
package unnamed;

/**
 * Holds nine arguments and replays them unchanged to TypeUtils.content on each invoke.
 */
public final class ActionWrapper implements SuspendFunction2 {
    public final boolean enabled;
    public final Invokable first;
    public final Supplier2 second;
    public final Combinable fifth;
    public final boolean secondFlag;
    public final int count;
    public final Deferred2 third;
    public final Supplier2 sixth;
    public final Deferred2 fourth;

    /**
     * The parameter order is not the field order: the two Deferred2 arguments fill third and then
     * fourth.
     */
    public ActionWrapper(boolean z, Invokable invokable, Supplier2 supplier2, Deferred2 deferred2, Deferred2 deferred22, Combinable combinable, boolean z2, Supplier2 supplier22, int i) {
        this.enabled = z;
        this.first = invokable;
        this.second = supplier2;
        this.third = deferred2;
        this.fourth = deferred22;
        this.fifth = combinable;
        this.secondFlag = z2;
        this.sixth = supplier22;
        this.count = i;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer throws ClassCastException, and a null second
        // argument fails at the unboxing below.
        Composer j = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before the conversion, so a count of 6 becomes 7.
        int flags = Assertions.updateChangedFlags(this.count | 1);
        // The order here differs from the declaration order: the stored fields come first, then
        // the composer and the computed flags.
        TypeUtils.content(this.enabled, this.first, this.second, this.third, this.fourth, this.fifth, this.secondFlag, this.sixth, j, flags);
        return UnitValue.INSTANCE;
    }
}
