/*
 * Continuation state for MultiStepSuspendLambda: invokeSuspend stores the resumed value, sets
 * label's sign bit and re-enters the lambda's invoke with itself.
 */
package unnamed;

public final class MultiStepLambdaContinuation extends Continuation3 {

    public Object result;
    public int label;
    public final MultiStepSuspendLambda owner;

    public MultiStepLambdaContinuation(MultiStepSuspendLambda lambda, ResultSink completion) {
        super(completion);
        this.owner = lambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
