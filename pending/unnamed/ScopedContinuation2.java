/*
 * Continuation for SuspendHandler.invoke. It stores the value it is resumed with and re-enters
 * invoke with itself, so invoke's state machine continues from the saved label and state.
 */
package unnamed;

public final class ScopedContinuation2 extends Continuation3 {

    public final SuspendHandler host;

    public Holder2 state;

    public Object result;

    public int label;

    public ScopedContinuation2(SuspendHandler host, ResultSink completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // marks the call as a resumption of this state machine
        label |= Integer.MIN_VALUE;
        return host.invoke(null, this);
    }
}
