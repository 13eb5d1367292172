/*
 * Works as a resumption frame for a collect call: it stores the resumed value and label, then
 * re-enters the delegate's collect with itself so that call can continue from its saved state.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation extends Continuation3 {
    public final FlowItem delegate;
    public Object result;
    public int label;

    public FlowCollectContinuation(FlowItem flowItem, Continuation continuation) {
        super(continuation);
        this.delegate = flowItem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the high bit of the label before resuming.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null; the state needed to continue lives in this frame.
        return this.delegate.collect(null, this);
    }
}
