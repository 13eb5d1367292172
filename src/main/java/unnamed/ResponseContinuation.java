/*
 * Holds the state of a suspended resumeFetch call, keeping a read channel and a write channel
 * between suspensions.
 */
package unnamed;

public final class ResponseContinuation extends Continuation3 {
    public Object result;
    public io.ktor.utils.io.ByteReadChannel callback;
    public int label;
    public io.ktor.utils.io.ByteWriteChannel request;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks resumption in the top bit of label, then re-enters resumeFetch with null leading
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return VodUtils.resumeFetch(null, null, this);
    }

    public ResponseContinuation(ResultSink hf) {
        super(hf);
    }
}
