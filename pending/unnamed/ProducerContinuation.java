/*
 * Continuation for a MultiStepSuspendLambda: invokeSuspend stores the resumed value in result,
 * sets the sign bit of label while keeping its lower bits, and invokes producer again with itself.
 */
package unnamed;

public final class ProducerContinuation extends Continuation3 {
    public int label;
    public Object result;
    public final MultiStepSuspendLambda producer;

    public ProducerContinuation(MultiStepSuspendLambda multiStepSuspendLambda, ResultSink resultSink) {
        super(resultSink);
        this.producer = multiStepSuspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.label |= Integer.MIN_VALUE;
        return this.producer.invoke(null, this);
    }
}
