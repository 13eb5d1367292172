/*
 * A continuation that resumes PlaybackSessionManager.refreshIfAllowed with the value it was
 * resumed with.
 */
package unnamed;

public final class SuspendingContinuation11 extends Continuation3 {
    public final PlaybackSessionManager owner;
    public Object result;
    public int label;

    public SuspendingContinuation11(PlaybackSessionManager owner, ResultSink completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before control re-enters refreshIfAllowed with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.refreshIfAllowed(this);
    }
}
