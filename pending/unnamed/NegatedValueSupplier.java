/*
 * Returns the negation of the condition's test() as a Boolean. Both switch branches call test()
 * the same way, so kind never changes the result: true from test gives false.
 */
package unnamed;

public final class NegatedValueSupplier implements Supplier2 {
    public final byte kind;
    public final Dispatcher3 condition;

    public NegatedValueSupplier(Dispatcher3 dispatcher3, byte b) {
        this.kind = b;
        this.condition = dispatcher3;
    }

    @Override // unnamed.Supplier2
    public final Object invoke() {
        boolean z;
        int i = this.kind;
        Dispatcher3 dispatcher3 = this.condition;
        switch (i) {
            case 0:
                z = dispatcher3.test();
                break;
            default:
                z = dispatcher3.test();
                break;
        }
        return Boolean.valueOf(!z);
    }
}
