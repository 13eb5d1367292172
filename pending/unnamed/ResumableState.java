/*
 * Keeps the locals of a suspended call on the owner, with each field holding a value across a
 * suspension point. When the call resumes, invokeSuspend stores the resumed result and re-enters
 * the owner's resumeWith, passing this object last so the owner can continue from the values saved
 * here.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ResumableState extends Continuation3 {
    public final ResumableOwner owner;

    public ResumableState(ResumableOwner resumableOwner, Continuation3 continuation) {
        super(continuation);
        this.owner = resumableOwner;
    }

    public int resumeFlags;
    public Object input;
    public Object stateValue;
    public int index, limit, count, offset;
    public HashSet seenIds;
    public HashSet visited;
    public List pendingList, collectedList, pendingItems;
    public LinkedHashMap orderedMap;
    public Map countMap, indexMap, extraMap, lookupMap;
    public Iterator iterator, currentIterator, nextIterator;
    public Object currentValue, nextValue, tempValue, lastValue, resultValue;
    public Set keys;
    public Collection collection;
    public Counter primaryStep, secondaryStep;
    public String label;
    public byte[] payload;
    public boolean finished;
    public SealedValueCodec response;
    public long startTime, endTime;
    public TaggedLambda2 cachedSession;
    public RequestHolder request;

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored first so the owner can read it from this state once it
        // re-enters.
        this.input = obj;
        // Sets the sign bit of the flags and leaves the other bits as they are, marking this entry
        // as a resumption rather than a fresh call.
        this.resumeFlags |= Integer.MIN_VALUE;
        // The zero, null and false arguments are placeholders; the call continues from the state
        // object passed last.
        return this.owner.resumeWith(0L, null, null, false, null, null, null, null, this);
    }
}
