/*
 * Coroutine frame for FlowSubscriber.collect. On resume it saves the value, sets the top bit of
 * label and calls collect again with a null first argument and this frame.
 */
package unnamed;

public final class SuspendingRetryContinuation extends Continuation3 {
    public final FlowSubscriber owner;
    public int label;
    public Object result;

    public SuspendingRetryContinuation(FlowSubscriber flowSubscriber, ResultSink continuation) {
        super(continuation);
        this.owner = flowSubscriber;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.collect(null, this);
    }
}
