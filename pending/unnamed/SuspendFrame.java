/*
 * Holds the suspended state of PlayerTrackUtils.awaitJobCompletion, including the Job in context.
 */
package unnamed;

import kotlinx.coroutines.Job;

public final class SuspendFrame extends Continuation3 {
    public Job context;
    public Object result;
    public int stateBits;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit without clearing the others, then re-enters awaitJobCompletion with
        // this frame.
        this.stateBits |= Integer.MIN_VALUE;
        return PlayerTrackUtils.awaitJobCompletion(null, this);
    }

    public SuspendFrame(ResultSink completion) {
        super(completion);
    }
}
