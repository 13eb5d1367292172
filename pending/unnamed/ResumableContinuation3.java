/*
 * Continuation whose invokeSuspend stores the resumed value, then re-enters
 * ComposeHelpers.handleRetryException passing itself as the last argument.
 */
package unnamed;

public final class ResumableContinuation3 extends Continuation3 {
    public Throwable failure;
    public Object result;
    public int state;

    public ResumableContinuation3(Continuation3 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits of state.
        this.state |= Integer.MIN_VALUE;
        return ComposeHelpers.handleRetryException(null, null, null, this);
    }
}
