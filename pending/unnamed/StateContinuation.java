/*
 * Resumes VodRepository.loadFilmsByKeys. invokeSuspend stores the resumed result and sets the sign
 * bit of label. It then calls loadFilmsByKeys again with zero, this object and two nulls. Apart
 * from result and label, this class itself writes none of its fields.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class StateContinuation extends Continuation3 {
    public Iterator savedIterator;
    public long savedLong;
    public Object result;
    public int label;
    public byte[] savedBytes;
    public final VodRepository owner;
    public List savedList;
    public HashMap savedMap;

    public StateContinuation(VodRepository owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadFilmsByKeys(0L, this, null, null);
    }
}
