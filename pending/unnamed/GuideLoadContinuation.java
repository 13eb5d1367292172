/*
 * Saved state for a suspended call to GuideWorker.performSync; each resume stores the incoming
 * result in argument and re-enters performSync with this same object.
 */
package unnamed;

import app.norverio.epg.load.GuideWorker;

public final class GuideLoadContinuation extends Continuation3 {
    public CancelToken holder;
    public boolean firstPass;
    public boolean secondPass;
    public Object argument;
    public int state;
    public final GuideWorker worker;

    public GuideLoadContinuation(GuideWorker worker, Continuation3 completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.argument = obj;
        // OR with Integer.MIN_VALUE sets just the sign bit and leaves the low bits of state as
        // they were.
        this.state |= Integer.MIN_VALUE;
        return this.worker.performSync(null, this);
    }
}
