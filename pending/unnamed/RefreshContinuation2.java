/*
 * Coroutine continuation for CallDispatcher.fetchProgramSchedule that stores the request, URL,
 * timestamps, ETag, timing values and forced flag while the fetch is suspended, then calls the
 * fetch again with itself.
 */
package unnamed;

import java.time.Instant;

public final class RefreshContinuation2 extends Continuation3 {
    public Object input;
    public int resumeState;
    public PlaylistSource request;
    public Object value;
    public String url;
    public Instant startedAt;
    public Instant expiresAt;
    public String etag;
    public long elapsed;
    public long lastRefresh;
    public long deadline;
    public boolean forced;
    public final CallDispatcher owner;
    public RefreshContinuation2(CallDispatcher ownerLocal, Continuation3 completion) {
        super(completion);
        this.owner = ownerLocal;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.resumeState |= Integer.MIN_VALUE;
        CallDispatcher ownerLocal = this.owner;
        // The nulls, zeros and false are placeholders. On resume the state comes from this
        // continuation's fields, marked as a resumption by the sign bit set just above.
        return ownerLocal.fetchProgramSchedule(null, null, 0L, 0L, 0L, false, this);
    }
}
