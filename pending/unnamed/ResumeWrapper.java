/*
 * Continuation frame for SuspendOwner.resume: stores the resumption result, sets the label's top
 * bit and re-enters resume with itself as the continuation.
 */
package unnamed;

public final class ResumeWrapper extends Continuation3 {

    public int label;
    public Object result;
    public final SuspendOwner owner;

    public ResumeWrapper(SuspendOwner suspendOwner, Continuation3 continuation3) {
        super(continuation3);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
