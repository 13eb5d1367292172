/*
 * Holds the resume state for flowItem.collect: invokeSuspend stores the result, sets the sign bit
 * of label to mark a resumed call, and calls collect again with itself.
 */
package unnamed;

public final class FlowItemContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final FlowItem flowItem;

    public FlowItemContinuation(FlowItem flowItem, ResultSink resultSink) {
        super(resultSink);
        this.flowItem = flowItem;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flowItem.collect(null, this);
    }
}
