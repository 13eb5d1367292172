/*
 * Zero-argument callback that performs one of two actions on a stored xh target, picked by a byte,
 * and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class SwitchCallable implements Supplier2 {
    public final xh target;
    // Selects which action l() runs.
    public final byte kind;

    public SwitchCallable(xh xhVar, byte b) {
        this.kind = b;
        this.target = xhVar;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        xh xhVar = this.target;
        // Kind 0 calls static xh.g with the target; every other byte calls D() on the target's Q.
        switch (b) {
            case 0:
                xh.g(xhVar);
                return unit;
            default:
                xhVar.Q.D();
                return unit;
        }
    }
}
