/*
 * Resumes PlayerSource.runCall with this continuation and wraps a finished result in
 * ValueWrapper3.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuation3 extends Continuation3 {
    public final PlayerSource source;
    public Object result;
    public int label;

    public SuspendingCallContinuation3(PlayerSource playerSource, Continuation3 continuation3) {
        super(continuation3);
        this.source = playerSource;
    }

    @Override // unnamed.Continuation3
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering runCall with this same continuation
        // object.
        this.label |= Integer.MIN_VALUE;
        Object value = PlayerSource.runCall(this.source, this);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The suspension marker goes back unwrapped so the caller keeps waiting.
        if (value == coroutineSingletons) {
            return coroutineSingletons;
        }
        return new ValueWrapper3(value);
    }
}
