/*
 * A continuation frame for VodUtils.timedCall that keeps the source channel, the target sink, the
 * start time and a spilled long across suspension. On resume it records the result, sets the sign
 * bit of state and calls timedCall again with itself.
 */
package unnamed;

public final class TimedContinuation extends Continuation3 {
    public io.ktor.utils.io.ByteReadChannel source;
    public kotlinx.io.Sink target;
    public long startTime;
    public long spilledValue;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        state |= Integer.MIN_VALUE;
        return VodUtils.timedCall(null, 0L, this);
    }

    public TimedContinuation(ResultSink interceptor) {
        super(interceptor);
    }
}
