/*
 * Resumes a suspended SingleCaseRouter.route call. invokeSuspend stores the result it is given,
 * sets the sign bit of label, and calls route again with this continuation.
 */
package unnamed;

public final class SuspendResumeContinuation extends Continuation3 {
    public final SingleCaseRouter owner;
    public int label;
    public Object result;

    public SuspendResumeContinuation(SingleCaseRouter owner, ResultSink completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.route(null, this);
    }
}
