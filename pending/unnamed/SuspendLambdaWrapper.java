/*
 * Holds the resume state for ChannelRepository3.run: the resumed value and an int label, with
 * completion handed to Continuation3; resuming calls run with 0L and this object.
 */
package unnamed;

public final class SuspendLambdaWrapper extends Continuation3 {
    public Object result;
    public int label;
    public final ChannelRepository3 owner;

    public SuspendLambdaWrapper(ChannelRepository3 owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    /** Stores the result and re-enters the owner's suspending call. */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.run(0L, this);
    }
}
