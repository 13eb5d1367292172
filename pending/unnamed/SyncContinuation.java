package unnamed;

/**
 * Keeps the state of a suspended SyncTarget.sync call.
 */
public final class SyncContinuation extends Continuation3 {
    public Object input;
    public int resumeState;
    public final SyncTarget owner;
    public SyncContinuation(SyncTarget syncTarget, BaseContinuation completion) {
        super(completion);
        this.owner = syncTarget;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // The high bit of resumeState is set before sync is entered again with this continuation.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.sync(null, this);
    }
}
