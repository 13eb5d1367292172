package unnamed;

/**
 * Continuation that stores the result and re-enters [SourceRepository.deleteEntry] when resumed.
 */
public final class ResumingContinuation extends Continuation3 {

    public Object result;

    public int state;

    public final SourceRepository owner;

    public ResumingContinuation(SourceRepository owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state and keeps its low bits; deleteEntry is re-entered with null
        // as its first argument.
        this.state |= Integer.MIN_VALUE;
        return this.owner.deleteEntry(null, this);
    }

}
