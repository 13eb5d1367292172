/*
 * Resumption object for FlowItem.process: it stores the resumed result, sets the top bit of label
 * and calls process again, passing itself.
 */
package unnamed;

public final class ConsumerContinuation extends Continuation3 {

    public Object result;
    public int label;
    public final FlowItem flowItem;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.flowItem.process(null, this);
    }

    public ConsumerContinuation(FlowItem flowItem, ResultSink completion) {
        super(completion);
        this.flowItem = flowItem;
    }

}
