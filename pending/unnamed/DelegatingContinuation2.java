/*
 * Resumption state for FlowOperator2.execute: invokeSuspend saves the resumed value, sets label's
 * top bit and re-enters execute with itself.
 */
package unnamed;

public final class DelegatingContinuation2 extends Continuation3 {

    public final FlowOperator2 owner;
    public int label;
    public Object result;

    public DelegatingContinuation2(FlowOperator2 owner, ResultSink continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
