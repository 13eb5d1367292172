/*
 * Continuation bound to one LocalStore: invokeSuspend saves the resumed value in result, sets the
 * top bit of labelBits and calls owner.resume with a null argument and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingGuideContinuation extends Continuation3 {
    public final LocalStore owner;
    public Object result;
    public int labelBits;

    public SuspendingGuideContinuation(LocalStore localStore, Continuation continuation) {
        super(continuation);
        this.owner = localStore;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
