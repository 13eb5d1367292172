/*
 * Resumption state for process on the held FrameProcessor.
 */
package unnamed;

public final class ResumeStateWithZt extends Continuation3 {
    public AbstractFrameHandler result;
    public Object value;
    public int label;
    public final FrameProcessor source;

    public ResumeStateWithZt(FrameProcessor frameProcessor, Continuation3 continuation) {
        super(continuation);
        this.source = frameProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Here the resumed object goes into value, while result is typed AbstractFrameHandler;
        // label then gets its sign bit before process is re-entered.
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.process(null, this);
    }
}
