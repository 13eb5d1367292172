package unnamed;

public final class SuspendingContinuation7 extends Continuation3 {
    public Object result;
    public int labelState;
    public final ApiClient owner;

    public SuspendingContinuation7(ApiClient sourceRepository, Continuation3 continuation) {
        super(continuation);
        this.owner = sourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of labelState is set before readPreferredPlayer is re-entered with this continuation.
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.readPreferredPlayer(this);
    }
}
