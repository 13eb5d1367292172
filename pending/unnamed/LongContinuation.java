/*
 * Resumption object for PhoneSourceManager.removePromote: invokeSuspend records the resumed value
 * in result, sets the top bit of state and calls removePromote again, passing itself as the
 * continuation.
 */
package unnamed;

public final class LongContinuation extends Continuation3 {
    public final PhoneSourceManager owner;
    public long token;
    public int state;
    public Object result;

    public LongContinuation(PhoneSourceManager owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override  // unnamed.Continuation3
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.removePromote(null, 0L, this);
    }
}
