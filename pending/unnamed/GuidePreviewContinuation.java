/*
 * Continuation that stores each resumed result, sets the sign bit of label, and calls back into
 * its owner SuspendRouter's route with itself as the continuation.
 */
package unnamed;

public final class GuidePreviewContinuation extends Continuation3 {

    public Object result;
    public int label;
    public final SuspendRouter owner;

    public GuidePreviewContinuation(SuspendRouter router, ResultSink resultSink) {
        super(resultSink);
        owner = router;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.route(null, this);
    }
}
