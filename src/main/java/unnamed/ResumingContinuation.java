package unnamed;

/**
 * Continuation that stores the result and re-enters [ApiClient.removeSourcePages] when resumed.
 */
public final class ResumingContinuation extends Continuation3 {

    public Object result;

    public int state;

    public final ApiClient owner;

    public ResumingContinuation(ApiClient owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state and keeps its low bits; removeSourcePages is re-entered with 0
        // as its first argument.
        this.state |= Integer.MIN_VALUE;
        return this.owner.removeSourcePages(0L, this);
    }

}
