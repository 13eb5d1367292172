/*
 * Continuation that stores the resumed result, sets the top bit of stateBits, and then re-enters
 * CoroutineHelper.suspendResume with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingCall extends Continuation3 {
    public CoroutineContextHolder stateMachine;
    public Object result;
    public int stateBits;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.stateBits |= 0x80000000;
        return CoroutineHelper.suspendResume(null, this);
    }

    public SuspendingCall(final Continuation continuation) {
        super(continuation);
    }
}
