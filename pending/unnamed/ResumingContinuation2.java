/*
 * A continuation frame for ContinuationOwner.execute: it records the resumed result and re-enters
 * execute with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumingContinuation2 extends Continuation3 {

    public Object result;

    public int label;

    public final ContinuationOwner owner;


    public ResumingContinuation2(ContinuationOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;

    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the low bits of label, so the saved step number survives next
        // to the flag.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
