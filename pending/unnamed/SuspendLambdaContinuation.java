/*
 * Stores the resume value in result, sets the sign bit of label, and re-enters owner.execute with
 * null and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendLambdaContinuation extends Continuation3 {

    public final SuspendingTask owner;
    public Object result;
    public int label;

    public SuspendLambdaContinuation(SuspendingTask owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
