/*
 * Holds the suspended state of VodCacheEvictor.runEvictionStep: two long arguments, a helper, the
 * last result and label bits. On resume it re-enters that method with itself as continuation.
 */
package unnamed;

public final class CallbackContinuation2 extends Continuation3 {
    public long longArg1;
    public long longArg2;
    public SuspendFunction3 helper;
    public Object result;
    public int labelBits;
    public final VodCacheEvictor owner;

    public CallbackContinuation2(VodCacheEvictor vodCacheEvictor, Continuation3 continuation) {
        super(continuation);
        this.owner = vodCacheEvictor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of labelBits is set before re-entry, and runEvictionStep gets zeros and null
        // for its explicit arguments with this object last.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.runEvictionStep(0, 0, (SuspendFunction3) null, this);
    }
}
