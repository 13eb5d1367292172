/*
 * Continuation frame for a suspending body: each resume stores the result, sets label's sign bit,
 * leaving its lower bits to the body, and re-enters the body with itself as continuation.
 */
package unnamed;

public final class CoroutineContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final Body body;
    public Owner3 owner;
    public Throwable exception;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        Body body = this.body;

        return body.invoke(null, this);
    }

    public CoroutineContinuation(Body body, Continuation3 completion) {
        super(completion);
        this.body = body;
    }
}
