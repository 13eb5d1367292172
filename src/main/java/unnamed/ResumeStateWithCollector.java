/*
 * Resumption state for an emit call on the held collector: it stores the resumed value, sets the
 * sign bit of label, and calls emit again with itself.
 */
package unnamed;

public final class ResumeStateWithCollector extends Continuation3 {
    public Object result;
    public int label;
    public final CmOwner collector;

    public ResumeStateWithCollector(CmOwner flowCollector, ResultSink resultSink) {
        super(resultSink);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
