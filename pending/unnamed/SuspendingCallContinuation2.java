/*
 * When resumed, stores the incoming value in result, sets the top bit of resultFlags and calls
 * owner.suspendCall again with this continuation, so the owner continues from the state kept here.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingCallContinuation2 extends Continuation3 {
    public final SuspendCallOwner owner;

    public SuspendingCallContinuation2(SuspendCallOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public Object result;
    public int resultFlags;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as resumed before re-entering it
        this.resultFlags |= 0x80000000;
        return owner.suspendCall(null, this);
    }
}
