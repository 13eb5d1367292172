/*
 * Holds saved state for a suspended PinGate.registerAttempt call, keeping its locals in the public
 * fields across suspension. invokeSuspend stores the resumed value, sets the sign bit of
 * stateFlags and calls registerAttempt again, with null as its first argument and this object as
 * the continuation.
 */
package unnamed;

public final class RegisterAttemptContinuation extends Continuation3 {
    public long lockUntil;
    public long waitTime;
    public boolean valid;
    public boolean locked;
    public Object state;
    public int stateFlags;
    public String input;
    public PinSettings config;
    public StoredPin policy;
    public PinLockoutState previousState;
    public PinLockoutState nextState;
    public long now;
    public final PinGate gate;

    public RegisterAttemptContinuation(PinGate pinGate, Continuation3 continuation2) {
        super(continuation2);
        this.gate = pinGate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.state = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.gate.registerAttempt(null, this);
    }
}
