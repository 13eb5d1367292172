/*
 * Suspension frame for VodCacheEvictor.evictIfNeeded that keeps two long locals, the resumed
 * result and a label. On resume it stores the result, sets the label's sign bit and re-enters
 * evictIfNeeded with zero arguments and itself.
 */
package unnamed;

public final class EvictIfNeededContinuation extends Continuation3 {
    public long J$0;
    public long J$1;
    public Object result;
    public int label;
    public final VodCacheEvictor owner;

    public EvictIfNeededContinuation(VodCacheEvictor vodCacheEvictor, Continuation3 continuation3) {
        super(continuation3);
        this.owner = vodCacheEvictor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.evictIfNeeded(0L, 0L, this);
    }
}
