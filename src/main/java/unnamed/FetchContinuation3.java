/*
 * Holds the state of a suspended VodUtils.awaitResult call. On resume it stores the result, sets
 * the top bit of labelBits, and re-enters awaitResult with itself.
 */
package unnamed;

public final class FetchContinuation3 extends Continuation3 {
    public io.ktor.utils.io.ByteReadChannel source;
    public kotlinx.io.Sink session;
    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelBits |= Integer.MIN_VALUE;
        return VodUtils.awaitResult(null, this);
    }

    public FetchContinuation3(ResultSink completion) {
        super(completion);
    }
}
