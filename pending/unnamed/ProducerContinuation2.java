/*
 * Resumption object for CoroutineContextHolder.await: it stores the resumed result, sets the top
 * bit of label and calls await again, passing itself.
 */
package unnamed;

public final class ProducerContinuation2 extends Continuation3 {

    public Object result;
    public int label;
    public final CoroutineContextHolder channel;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.channel.await(this);
    }

    public ProducerContinuation2(CoroutineContextHolder channel, ResultSink completion) {
        super(completion);
        this.channel = channel;
    }
}
