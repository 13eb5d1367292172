/*
 * Saved state for resuming sequencer.step: flag, result and state stay here between suspensions.
 */
package unnamed;

public final class BooleanContinuation extends Continuation3 {
    public boolean flag;
    public Object result;
    public int state;
    public final Sequencer sequencer;

    public BooleanContinuation(Sequencer sequencer, Continuation3 completion) {
        super(completion);
        this.sequencer = sequencer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit, then re-enters step with false and this continuation.
        state |= Integer.MIN_VALUE;
        return sequencer.step(false, this);
    }
}
