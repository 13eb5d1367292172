/*
 * Carries the state of a resumable call to HomeViewModel.loadContent. invokeSuspend records the
 * value it is resumed with and sets the sign bit of label. It then calls loadContent again with
 * two null arguments and this object as the continuation. The owner is fixed at construction, and
 * the next continuation goes to the Continuation3 superclass. The public fields are open slots
 * that the call can write and read through this object.
 */
package unnamed;

import java.time.Instant;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ContinuationState2 extends Continuation3 {
    public final HomeViewModel owner;
    public Object result;
    public int label;
    public Object state;
    public Instant timestamp;
    public List items;
    public MappedRequest request;
    public IdRequest idRequest;
    public ResultItem resultItem;
    public ResponseWrapper response;
    public Object cursor;
    public int retries;
    public long startedAt;
    public boolean loading;
    public boolean ready;
    public int count;
    public boolean refreshed;
    public List titles;
    public PagedSearchSource searchSource;
    public PagedSearchSource fallbackSource;
    public int offset;
    public int limit;
    public boolean active;
    public int total;
    public ValueHolder3 valueHolder;
    public boolean complete;
    public Iterator iterator;
    public boolean dirty;
    public int matchCount;
    public int matchIndex;
    public boolean found;
    public ItemHolder holder;
    public HashMap indexMap;
    public Pair3 cachedPair;
    public Pair3 pair;
    public List pending;
    public int pageIndex;
    public int pageSize;
    public boolean hasPrefix;
    public boolean isAdult;

    /**
     * owner has no null check here, so a null owner fails only when invokeSuspend dereferences it.
     */
    public ContinuationState2(HomeViewModel owner, Continuation3 next) {
        super(next);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Stored before re-entry so that loadContent, which gets this object, can reach the
        // resumed value.
        this.result = result;
        // Flags the call as a resumption of this continuation.
        this.label = label | Integer.MIN_VALUE;

        // Returns whatever loadContent returns, unchanged, to the code that resumed this
        // continuation.
        return owner.loadContent(null, null, this);
    }
}
