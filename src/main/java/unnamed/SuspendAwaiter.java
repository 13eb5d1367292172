/*
 * Continuation frame for SyncRepository.sync. Resuming saves the result, sets the sign bit of
 * label to mark the resumption and calls sync again with this frame.
 */
package unnamed;

public final class SuspendAwaiter extends Continuation3 {
    public Object result;
    public int label;
    public final SyncRepository owner;

    public SuspendAwaiter(SyncRepository repository, ResultSink continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(this);
    }
}
