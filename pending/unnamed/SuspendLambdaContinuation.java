package unnamed;

public final class SuspendLambdaContinuation extends if1 {

    public final SuspendingTask owner;
    public Object result;
    public int label;

    public SuspendLambdaContinuation(SuspendingTask owner, hf1 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object o(Object result) {

        this.result = result;
        // Setting the sign bit marks this call as a resumption for execute; result is stored
        // first.
        label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
