/*
 * Holds the suspended-call state for VodCacheEvictor.evictVodCache. On resume it stores the
 * incoming value and re-enters the evictor with two zero arguments and itself.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation2 extends Continuation3 {
    public long firstArg;
    public long secondArg;
    public Iterator iterator;
    public Object result;
    public int label;
    public final VodCacheEvictor evictor;

    public IteratorContinuation2(VodCacheEvictor vodCacheEvictor, Continuation3 continuation) {
        super(continuation);
        this.evictor = vodCacheEvictor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets the sign bit of label and keeps its low bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.evictor.evictVodCache(0L, 0L, this);
    }
}
