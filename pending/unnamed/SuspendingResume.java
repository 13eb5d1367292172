/*
 * Resumption state for a suspended dispatcher.emitStart call: invokeSuspend stores the resumed
 * value, sets the sign bit of resumeFlags and calls emitStart again with this object.
 */
package unnamed;

public final class SuspendingResume extends Continuation3 {
    public Object result;
    public int resumeFlags;
    public final CollectorAdapter dispatcher;

    public SuspendingResume(CollectorAdapter collectorAdapter, ResultSink resultSink) {
        super(resultSink);
        this.dispatcher = collectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.dispatcher.emitStart(null, this);
    }
}
