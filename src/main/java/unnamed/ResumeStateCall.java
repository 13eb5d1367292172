/*
 * Continuation frame for VodUtils.resume. On resumption it stores the result in start, sets the
 * sign bit of uri, and re-enters resume with null, 0 and itself.
 */
package unnamed;

public final class ResumeStateCall extends Continuation3 {
    public io.ktor.utils.io.ByteReadChannel anchor;
    public long perf;
    public long pos;
    public Object start;
    public int uri;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.start = obj;
        this.uri |= Integer.MIN_VALUE;
        return VodUtils.resume(null, 0L, this);
    }

    public ResumeStateCall(ResultSink continuation) {
        super(continuation);
    }
}
