/*
 * Continuation that stores the resumed result, sets the sign bit of label while keeping its low
 * bits, and re-enters owner.run with itself.
 */
package unnamed;

public final class ResumeContinuation extends Continuation3 {
    public Object result;
    public long offset;
    public int label;
    public final PublicGuideSync2 owner;

    public ResumeContinuation(PublicGuideSync2 owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | Integer.MIN_VALUE;
        return owner.run(this);
    }
}
