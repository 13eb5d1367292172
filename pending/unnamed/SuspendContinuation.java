/*
 * Continuation for CollectorAdapter.emitStartOnce: invokeSuspend stores the resumed value, sets
 * the sign bit of label, and re-enters emitStartOnce with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends Continuation3 {
    public final CollectorAdapter owner;
    public Object result;
    public int label;

    public SuspendContinuation(CollectorAdapter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emitStartOnce(null, this);
    }
}
