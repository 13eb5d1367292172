package unnamed;

public final class CallbackContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final ApiClient owner;
    public BooleanHolder flowState;

    public CallbackContinuation(ApiClient repository, Continuation3 continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks a resumption, so sourceEntryItems continues from the saved label
        // instead of starting over.
        this.label |= 0x80000000;
        return this.owner.sourceEntryItems(0L, this);
    }
}
