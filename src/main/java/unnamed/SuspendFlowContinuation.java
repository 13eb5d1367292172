/*
 * Holds the state of a FlowSource.collectInto call across suspension. On resume it stores the
 * result, sets the sign bit of label and calls collectInto again with a null first argument and
 * itself.
 */
package unnamed;

public final class SuspendFlowContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final FlowSource owner;

    public SuspendFlowContinuation(FlowSource flowSource, ResultSink continuation) {
        super(continuation);
        this.owner = flowSource;
    }

    @Override // unnamed.Continuation3
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectInto(null, this);
    }
}
