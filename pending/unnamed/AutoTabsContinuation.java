/*
 * Saved state for resuming worker.applyAutoTabs: index, result and state stay here between
 * suspensions.
 */
package unnamed;

public final class AutoTabsContinuation extends Continuation3 {
    public long index;
    public Object result;
    public int state;
    public final GenreFillWorker2 worker;

    public AutoTabsContinuation(GenreFillWorker2 worker, Continuation3 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit, then re-enters applyAutoTabs with 0L and this object.
        state |= Integer.MIN_VALUE;
        return worker.applyAutoTabs(0L, this);
    }
}
