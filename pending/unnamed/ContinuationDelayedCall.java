/*
 * Holds DelayedCall.call's suspended state across resumptions: its time, last result and resume
 * flags.
 */
package unnamed;

public final class ContinuationDelayedCall extends Continuation3 {
    public long time;
    public Object result;
    public int resumeState;
    public final DelayedCall owner;

    public ContinuationDelayedCall(DelayedCall delayedCall, Continuation3 continuation3) {
        super(continuation3);
        this.owner = delayedCall;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells call that it is resuming this continuation rather than
        // starting fresh.
        this.resumeState |= Integer.MIN_VALUE;
        return this.owner.call(0L, null, this);
    }
}
