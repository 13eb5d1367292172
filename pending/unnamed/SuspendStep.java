/*
 * Continuation that resumes a SuspendingCall: it stores the resumed value, sets the sign bit of
 * label and re-enters owner.execute with itself.
 */
package unnamed;

public final class SuspendStep extends Continuation3 {
    public int label;
    public Object result;
    public final SuspendingCall owner;

    public SuspendStep(SuspendingCall owner, ResultSink sink) {
        super(sink);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute((Object) null, this);
    }
}
