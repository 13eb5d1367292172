/*
 * Holds the state of a suspended SuspendRouter.route call. On resume it stores the result, sets
 * the top bit of labelBits, and calls route again with itself.
 */
package unnamed;

public final class ProcessorContinuation extends Continuation3 {
    public Object input;
    public int labelBits;
    public final SuspendRouter processor;

    public ProcessorContinuation(SuspendRouter processor, ResultSink completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.input = $result;
        this.labelBits |= Integer.MIN_VALUE;
        return processor.route(null, this);
    }
}
