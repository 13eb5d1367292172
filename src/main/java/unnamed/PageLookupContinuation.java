package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The frame of ReadAheadPageCache.getPage: keeps the source, index and generation across the
 * one-row load.
 */
public final class PageLookupContinuation extends Continuation3 {
    public final ReadAheadPageCache owner;
    public PagedSearchSource source;
    public int index;
    public int generation;
    public Object result;
    public int label;

    public PageLookupContinuation(ReadAheadPageCache owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks a resumption: getPage restores its locals from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getPage(this.source, 0, 0, this);
    }
}
