/*
 * Resume state for LicenceManager.verify: on resume it saves the new result in its fields, marks
 * itself resumed and calls verify again, passing itself.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.Continuation;

public final class ResumableCall3 extends Continuation3 {

    public final LicenceManager owner;
    public int resultFlags;
    public SuspendLambda2 context;
    public String tag;
    public fz8 dispatcher;
    public jg7 callback;
    public Object result;
    public Mutex scope;

    public ResumableCall3(LicenceManager licenceManager, Continuation completion) {
        super(completion);
        this.owner = licenceManager;
    }

    @Override
    public final Object invokeSuspend(Object newResult) {
        this.result = newResult;
        // Setting the sign bit marks this entry into verify as a resumption rather than a first
        // call.
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.verify(null, null, this);
    }
}
