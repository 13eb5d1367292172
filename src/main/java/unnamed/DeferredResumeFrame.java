/*
 * A continuation frame for ZapEngine.runSteps that keeps a PlaybackItem2 slot. Resuming stores the
 * result and calls runSteps again with itself.
 */
package unnamed;

public final class DeferredResumeFrame extends Continuation3 {

    public PlaybackItem2 item;

    public Object result;

    public int label;

    public final ZapEngine engine;


    public DeferredResumeFrame(ZapEngine engine, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.engine = engine;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.engine.runSteps(null, this);
    }
}
