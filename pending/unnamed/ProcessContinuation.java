/*
 * Continuation frame for Policy.process: on resume it stores the result, flags the label and
 * re-enters process with null arguments and this frame, whose text and label hold saved state.
 */
package unnamed;

public final class ProcessContinuation extends CoroutineFrame {

    public LabeledText text;
    public Object result;
    public int label;
    public final Policy owner;

    public ProcessContinuation(final Policy policy, final CoroutineFrame completion) {
        super(completion);
        this.owner = policy;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, null, this);
    }
}
