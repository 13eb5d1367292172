/*
 * Continuation for Collector.collect: invokeSuspend keeps the value it is resumed with in result,
 * sets the sign bit of label and calls collect again with itself.
 */
package unnamed;

public final class CollectorContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final Collector collector;

    public CollectorContinuation(Collector collector, ResultSink resultSink) {
        super(resultSink);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }
}
