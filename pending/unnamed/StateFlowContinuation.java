/*
 * Works as a resumption frame for RawClient.execute: it stores the resumed value and label, then
 * re-enters execute with itself; the state field is not assigned here.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class StateFlowContinuation extends Continuation3 {
    public StateSnapshot state;
    public Object result;
    public int label;

    public StateFlowContinuation(Continuation completion) {
        super(completion);
    }

	@Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the high bit of the label before resuming.
        label |= Integer.MIN_VALUE;
        return RawClient.execute(null, this);
    }
}
