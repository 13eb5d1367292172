/*
 * Resumes SearchResultRepository.fetchResult by passing itself back with null arguments. Its
 * public mutable fields are reachable by fetchResult, which receives this object.
 */
package unnamed;

import java.util.List;

/**
 * Continuation for {@link SearchResultRepository#fetchResult}.
 */
public final class SearchFetchContinuation extends Continuation3 {

    public Object result;
    public final SearchResultRepository owner;
    public ChannelRepository parent;
    public Repository cursor;
    public CommonUtils3 session;
    public ChannelInfo2 buffer;
    public List items;
    public String name;
    public String path;
    public String tag;
    public String label;
    public int flags;

    public SearchFetchContinuation(SearchResultRepository owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Sets the sign bit of flags, keeping the other bits, before re-entering fetchResult.
        flags = flags | Integer.MIN_VALUE;
        return owner.fetchResult(null, null, this);
    }
}
