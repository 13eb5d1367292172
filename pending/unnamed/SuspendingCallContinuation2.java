package unnamed;

public final class SuspendingCallContinuation2 extends if1 {
    public final SuspendCallOwner owner;

    public SuspendingCallContinuation2(SuspendCallOwner owner, hf1 completion) {
        super(completion);
        this.owner = owner;
    }

    public Object result;
    public int resultFlags;

    /**
     * Stores the resumed value, then re-enters suspendCall with this continuation so it continues
     * from the stored state.
     */
    @Override
    public final Object o(Object result) {
        this.result = result;
        // mark the call as resumed before re-entering it
        this.resultFlags |= 0x80000000;
        return owner.suspendCall(null, this);
    }
}
