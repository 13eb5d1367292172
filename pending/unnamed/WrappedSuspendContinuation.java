/*
 * Continuation frame for FlowCollectorAdapter.collect: on resume it stores the result, flags the
 * label's sign bit and calls collect again with null and itself.
 */
package unnamed;

public final class WrappedSuspendContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final FlowCollectorAdapter adapter;

    public WrappedSuspendContinuation(FlowCollectorAdapter flowCollectorAdapter, ResultSink resultSink) {
        super(resultSink);
        this.adapter = flowCollectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.adapter.collect(null, this);
    }
}
