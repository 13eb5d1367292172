/*
 * invokeSuspend keeps the incoming result in pendingResult and sets the sign bit of labelBits. It
 * then calls PageCache.scheduleEvict again on the stored flow with 0L, 0 and itself.
 */
package unnamed;

public final class FlowContinuation4 extends Continuation3 {
    public PageCache L$0;
    public long J$0;
    public int I$0;
    public Object pendingResult;
    public int labelBits;
    public final PageCache flow;

    public FlowContinuation4(PageCache flow, Continuation3 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pendingResult = result;
        this.labelBits |= Integer.MIN_VALUE;
        return PageCache.scheduleEvict(this.flow, 0L, 0, this);
    }
}
