/*
 * Holds the state of a suspended owner.iterate call, keeping its iterator and the last resumed
 * value between suspensions.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends Continuation3 {
    public Object value;
    public Iterator iterator;
    public int label;
    public final IteratorOwner owner;

    public IteratorContinuation(IteratorOwner iteratorOwner, Continuation3 continuation) {
        super(continuation);
        this.owner = iteratorOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Flags resumption in the top bit of label and then hands this same object back to the
        // owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.iterate(this);
    }
}
