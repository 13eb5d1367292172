/*
 * Resumes AnOwner.execute: invokeSuspend records the result, sets label's sign bit, then calls
 * execute with null and this continuation.
 */
package unnamed;

public final class ResumeContinuation12 extends Continuation3 {
    public Object result;
    public int label;
    public final AnOwner owner;

    public ResumeContinuation12(AnOwner owner, ResultSink continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
