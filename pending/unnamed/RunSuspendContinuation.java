/*
 * Continuation frame for PageSync.run: on resume it stores the result, flags the label's sign bit
 * and calls run again with itself as the frame.
 */
package unnamed;

public final class RunSuspendContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final PageSync pageSync;

    public RunSuspendContinuation(PageSync pageSync, Continuation3 continuation) {
        super(continuation);
        this.pageSync = pageSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.pageSync.run(this);
    }
}
