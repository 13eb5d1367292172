/*
 * Continuation for RefreshState.loadSubtitles that keeps the step's page record, elapsed time and
 * resumed input between suspensions, and re-enters loadSubtitles with itself when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class StepContinuation extends Continuation3 {
    public final RefreshState stepOwner;

    public StepContinuation(RefreshState refreshState, Continuation continuation) {
        super(continuation);
        this.stepOwner = refreshState;
    }

    public int resumeFlags;
    public PageRecord stepState;
    public long elapsed;
    public Object inputValue;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.inputValue = obj;
        // The sign bit marks a resumption; the zero argument is a placeholder because work
        // continues from this state.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.stepOwner.loadSubtitles(0L, this);
    }
}
