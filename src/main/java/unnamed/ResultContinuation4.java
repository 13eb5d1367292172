/*
 * Continuation for SyncScheduler.loadSchedule: on resume it stores the result, sets label's sign
 * bit and calls loadSchedule again with itself.
 */
package unnamed;

public final class ResultContinuation4 extends Continuation3 {
    public ValueHolder3 state;
    public Object result;
    public int label;
    public final SyncScheduler owner;

    public ResultContinuation4(SyncScheduler syncScheduler, ResultSink resultSink) {
        super(resultSink);
        owner = syncScheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.loadSchedule(null, this);
    }
}
