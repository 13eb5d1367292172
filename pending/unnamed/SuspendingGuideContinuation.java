package unnamed;

public final class SuspendingGuideContinuation extends if1 {
    public final LocalStore owner;
    public Object result;
    public int labelBits;

    public SuspendingGuideContinuation(LocalStore localStore, hf1 continuation) {
        super(continuation);
        this.owner = localStore;
    }

    @Override
    public final Object o(Object $result) {
        this.result = $result;
        // Setting the sign bit marks a resumed call, so resume reads its state from this object.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
