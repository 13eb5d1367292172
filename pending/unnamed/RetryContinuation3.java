/*
 * Suspension frame for CallDispatcher.fetchAndCache. Its fields keep arguments and locals across
 * suspension points, and each resume marks the sign bit of state and re-enters fetchAndCache with
 * null and false arguments plus this frame.
 */
package unnamed;

import java.util.List;

public final class RetryContinuation3 extends Continuation3 {
    public CallDispatcher owner;

    public CacheEntry3 source;

    public long offset;

    public String tag;

    public String name;

    public boolean flag;

    public CacheOptions options;

    public List items;

    public int state;

    public Object resumeData;

    public byte[] payload;

    public RetryContinuation3(Continuation3 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resumeData = result;
        this.state |= Integer.MIN_VALUE;
        return CallDispatcher.fetchAndCache(null, null, null, null, null, false, this);
    }
}
