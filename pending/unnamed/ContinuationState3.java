/*
 * Suspension frame for PhoneSourceManager.refreshHost. It keeps the resumed result, a state label
 * and two saved locals, and each resume hands this frame back to refreshHost.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class ContinuationState3 extends Continuation3 {
    public final PhoneSourceManager dispatcher;

    public Object result;

    public int label;

    public Mutex ownerHolder;

    public StoredSource frameRef;

    public ContinuationState3(PhoneSourceManager dispatcher, Continuation3 completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit and leaves the low label bits for refreshHost to read.
        this.label |= Integer.MIN_VALUE;
        return dispatcher.refreshHost(this);
    }
}
