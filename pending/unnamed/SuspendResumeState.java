/*
 * Continuation state for a suspending PageCache.trimTo call: on resume it stores the result, sets
 * the top bit of label and calls trimTo again with this object and zero arguments.
 */
package unnamed;

public final class SuspendResumeState extends Continuation3 {
    public final PageCache factory;
    public PageCache owner;
    public long savedBits;
    public short savedShort;
    public Object result;
    public int label;

    public SuspendResumeState(PageCache factory, Continuation3 continuation) {
        super(continuation);
        this.factory = factory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Or-ing in Integer.MIN_VALUE sets only the top bit and keeps the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        return PageCache.trimTo(this.factory, 0L, 0, this);
    }
}
