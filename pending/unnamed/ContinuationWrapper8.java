package unnamed;

public final class ContinuationWrapper8 extends Continuation3 {
    public Object result;
    public int label;
    public final SourceRepository owner;

    public ContinuationWrapper8(SourceRepository sourceRepository, Continuation3 completion) {
        super(completion);
        this.owner = sourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resumption, and the lower bits keep the state getFlag recorded
        // before suspending.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getFlag(this);
    }
}
