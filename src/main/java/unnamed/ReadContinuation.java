/*
 * Holds suspended state for SegmentedSource.indexOfTitle, with fields that carry values for it
 * across suspension. invokeSuspend stores the result, sets the sign bit of stateBits and calls
 * indexOfTitle again with this continuation.
 */
package unnamed;

import java.util.Iterator;

public final class ReadContinuation extends Continuation3 {
    public int stateBits;
    public String key;
    public Iterator iterator;
    public LazyResolver resolver;
    public int offset;
    public int remaining;
    public Object value;
    public final SegmentedSource owner;

    public ReadContinuation(SegmentedSource source, Continuation3 completion) {
        super(completion);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.indexOfTitle(null, this);
    }
}
