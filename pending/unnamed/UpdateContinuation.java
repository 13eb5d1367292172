/*
 * Holds the resume state of a suspended ProgramRepository2.update call for one owner, with a saved
 * long and repository. Resuming stores the result, sets the sign bit of labelBits and calls update
 * again with 0L and this continuation.
 */
package unnamed;

public final class UpdateContinuation extends Continuation3 {

    public long savedLong;

    public Object savedResult;

    public ProgramRepository2 state;

    public int labelBits;

    public final ProgramRepository2 owner;

    public UpdateContinuation(ProgramRepository2 owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.savedResult = o;
        // Lower bits are kept, e.g. labelBits 3 becomes Integer.MIN_VALUE + 3.
        this.labelBits |= Integer.MIN_VALUE;
        return ProgramRepository2.update(this.owner, 0L, this);
    }
}
