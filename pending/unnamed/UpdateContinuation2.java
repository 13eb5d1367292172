package unnamed;

/**
 * Keeps the state of a suspended VodLoader.update call.
 */
public final class UpdateContinuation2 extends Continuation3 {
    public Object input;
    public int resumeState;
    public final VodLoader owner;
    public UpdateContinuation2(VodLoader vodLoader, BaseContinuation completion) {
        super(completion);
        this.owner = vodLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // The high bit of resumeState is set before update is entered again with this
        // continuation.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.update(null, this);
    }
}
