/*
 * On resumption, records the resumed value, sets label's sign bit, then hands this state to
 * CoroutineIntrinsics.awaitSuspend.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CoroutineSuspendState extends Continuation3 {
    public int label;
    public Object result;

    public CoroutineSuspendState(ResultSink resultSink) {
        super(resultSink);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The call's result is discarded; invokeSuspend always reports COROUTINE_SUSPENDED.
        CoroutineIntrinsics.awaitSuspend(this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
