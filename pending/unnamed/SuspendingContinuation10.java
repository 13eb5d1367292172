/*
 * Continuation for CollectorAdapter: invokeSuspend stores the resumed value, sets label's sign bit
 * and re-enters emitStartOnce with 0 and itself.
 */
package unnamed;

public final class SuspendingContinuation10 extends Continuation3 {

    public Object result;
    public int label;
    public final CollectorAdapter owner;

    public SuspendingContinuation10(CollectorAdapter flowCollector, ResultSink completion) {
        super(completion);
        this.owner = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emitStartOnce(0, this);
    }
}
