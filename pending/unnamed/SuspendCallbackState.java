/*
 * Suspension state for JobTracker.e: resuming stores the result, sets label's sign bit and
 * re-enters e with this object and a null second argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendCallbackState extends Continuation3 {
    public CallFrame frame;
    public final JobTracker repository;
    public CallState state;
    public Object result;
    public int label;

    public SuspendCallbackState(JobTracker tracker, Continuation continuation) {
        super(continuation);
        this.repository = tracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.e(this, null);
    }
}
