/*
 * Holds the state of one suspended RequestGuard.handleRequest call. On resume it stores the
 * result, sets the sign bit of state and calls handleRequest again, passing itself.
 */
package unnamed;

/**
 * Continuation for the suspending [RequestGuard#handleRequest] call.
 */
public final class SuspendContinuation6 extends Continuation3 {
    public ReceivingCall owner;
    public boolean flag;
    public Object result;
    public int state;
    public final RequestGuard body;

    public SuspendContinuation6(final RequestGuard body, final ContinuationImpl continuation) {
        super(continuation);
        this.body = body;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.body.handleRequest(null, this);
    }
}
