/*
 * Stores each resumed result and re-enters the owner's execute with null for both arguments and
 * itself as the continuation.
 */
package unnamed;

/** Continuation that resumes {@link Policy#execute}. */
public final class ResumableContinuation2 extends Continuation3 {
    public Object result;
    public int resumeFlags;
    public LabeledText dispatchState;
    public final Policy owner;

    public ResumableContinuation2(Policy parent, Continuation3 completion) {
        super(completion);
        this.owner = parent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of resumeFlags is set on every resume, before execute runs again.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
