/*
 * Continuation that stores the resumed value, sets the top bit of label while keeping its lower
 * bits, and re-enters producer.request with itself.
 */
package unnamed;

public final class SuspendContinuation9 extends Continuation3 {
    public Object result;
    public int label;
    public final ApiClient producer;

    public SuspendContinuation9(ApiClient providePlaylistApi, Continuation3 continuation) {
        super(continuation);
        this.producer = providePlaylistApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.producer.request(this);
    }
}
