/*
 * A continuation frame for SectionUtils.extractSection that keeps its fields across suspension. On
 * resume it records the result, sets the sign bit of state and calls extractSection again with
 * itself.
 */
package unnamed;

public final class SuspendResultContinuation extends Continuation3 {
    public ApiEnvironment env;
    public SyncPair section;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object resume) {
        this.result = resume;
        this.state |= Integer.MIN_VALUE;
        return SectionUtils.extractSection(null, this);
    }

    public SuspendResultContinuation(ResultSink continuation3) {
        super(continuation3);
    }
}
