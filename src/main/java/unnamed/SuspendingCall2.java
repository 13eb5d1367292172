/*
 * Stores the resumed result and sets the sign bit of labelBits. It then calls
 * flow.applyManualOffset again, passing a null first argument and itself.
 */
package unnamed;

public final class SuspendingCall2 extends Continuation3 {
    public Integer L$0;
    public Object result;
    public int labelBits;
    public final GuideSyncRepository flow;

    public SuspendingCall2(GuideSyncRepository flow, Continuation3 completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.flow.applyManualOffset(null, this);
    }
}
