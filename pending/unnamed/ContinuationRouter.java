/*
 * Continuation for SuspendRouter.route; each resumption stores the result and re-enters route with
 * itself.
 */
package unnamed;

public final class ContinuationRouter extends Continuation3 {
    public Object result;
    public int resumeState;
    public final SuspendRouter owner;

    public ContinuationRouter(SuspendRouter suspendRouter, ResultSink resultSink) {
        super(resultSink);
        this.owner = suspendRouter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this entry as a resumption rather than a first call.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.route(null, this);
    }
}
