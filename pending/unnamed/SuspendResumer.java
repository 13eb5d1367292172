/*
 * Continuation that, on resume, stores the value, sets the sign bit of stateFlags and re-runs the
 * owner's invoke with a null first argument and itself.
 */
package unnamed;

public final class SuspendResumer extends Continuation3 {
    public Object result;
    public int stateFlags;
    public final MultiStepSuspendLambda owner;

    public SuspendResumer(MultiStepSuspendLambda multiStepSuspendLambda, ResultSink resultSink) {
        super(resultSink);
        this.owner = multiStepSuspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
