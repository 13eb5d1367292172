/*
 * Continuation frame that stores the value it resumes with, sets the top bit of labelBits while
 * keeping the lower bits, and passes itself back to the owner's resumeFrom.
 */
package unnamed;

public final class OwnedContinuation extends Continuation3 {
    public Object lastArg;
    public Object result;
    public int labelBits;
    public final Owner owner;

    public OwnedContinuation(Owner owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.resumeFrom(this);
    }
}
