/*
 * Holds the resume state for a suspending call to PublicGuideSync.checkPublicStatus, keeping the
 * resumed result and label, and re-entering that call with itself.
 */
package unnamed;

public final class ContinuationWrapper extends Continuation3 {
    public boolean flag;
    public GuideSyncState syncState;
    public Object result;
    public int label;
    public final PublicGuideSync sync;

    public ContinuationWrapper(PublicGuideSync publicGuideSync, ResultSink resultSink) {
        super(resultSink);
        this.sync = publicGuideSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells checkPublicStatus that it is being resumed rather than called
        // fresh.
        this.label |= Integer.MIN_VALUE;
        return this.sync.checkPublicStatus(this);
    }
}
