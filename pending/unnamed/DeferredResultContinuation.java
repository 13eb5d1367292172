/*
 * Resumes DeferredSource._await: invokeSuspend stores the value, sets resultFlags' top bit and
 * calls _await with nulls and itself.
 */
package unnamed;

public final class DeferredResultContinuation extends Continuation3 {

    public Object result;
    public int resultFlags;

    public DeferredResultContinuation(Continuation3 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return DeferredSource._await(null, null, null, this);
    }
}
