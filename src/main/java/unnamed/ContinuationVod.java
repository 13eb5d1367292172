/*
 * Continuation for VodUtils.runTimed. Across suspension it keeps the source and target byte
 * channels, start time, elapsed work and last error, then re-enters runTimed with itself.
 */
package unnamed;

public final class ContinuationVod extends Continuation3 {
    public io.ktor.utils.io.ByteReadChannel source;
    public long elapsedWork;
    public Throwable lastError;
    public io.ktor.utils.io.ByteWriteChannel target;
    public Object result;
    public int resumeState;
    public long startedAt;

    public ContinuationVod(ResultSink resultSink) {
        super(resultSink);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call to runTimed as a resumption.
        this.resumeState |= Integer.MIN_VALUE;
        return VodUtils.runTimed(null, null, 0L, this);
    }
}
