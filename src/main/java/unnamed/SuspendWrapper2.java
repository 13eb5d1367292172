/*
 * A continuation for GenreFillScheduler.checkAndSchedule. On resume it stores the result, sets the
 * top bit of its label and re-enters that method, passing itself.
 */
package unnamed;

public final class SuspendWrapper2 extends Continuation3 {
    public Object result;
    public int labelState;
    public final GenreFillScheduler owner;

    public SuspendWrapper2(GenreFillScheduler genreFillScheduler, ResultSink continuation) {
        super(continuation);
        this.owner = genreFillScheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of the label and keeps its lower bits unchanged.
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.checkAndSchedule(this);
    }
}
