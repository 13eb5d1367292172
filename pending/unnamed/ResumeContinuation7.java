/*
 * Keeps the suspended state of ScopedCleanup.execute. invokeSuspend stores the result, sets the
 * sign bit of label and calls execute again with this object.
 */
package unnamed;

public final class ResumeContinuation7 extends Continuation3 {
    public final ScopedCleanup owner;
    public Object result;
    public int label;

    public ResumeContinuation7(ScopedCleanup owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
