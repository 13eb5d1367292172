/*
 * Holds the resume state for source.emit: invokeSuspend records the result, sets the sign bit of
 * label to mark a resumption, and calls emit again with itself.
 */
package unnamed;

public final class FlowSourceContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final FlowSource source;

    public FlowSourceContinuation(FlowSource source, ResultSink resultSink) {
        super(resultSink);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
