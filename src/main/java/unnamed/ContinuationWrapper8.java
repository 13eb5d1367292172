package unnamed;

public final class ContinuationWrapper8 extends Continuation3 {
    public Object result;
    public int label;
    public final ApiClient owner;

    public ContinuationWrapper8(ApiClient sourceRepository, Continuation3 completion) {
        super(completion);
        this.owner = sourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit flags a resumption, and the lower bits keep the state isSetupComplete recorded
        // before suspending.
        this.label |= Integer.MIN_VALUE;
        return this.owner.isSetupComplete(this);
    }
}
