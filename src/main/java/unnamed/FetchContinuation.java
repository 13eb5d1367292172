package unnamed;

public final class FetchContinuation extends Continuation3 {
    public Object result;
    public int label;
    public final ApiClient repository;

    public FetchContinuation(ApiClient sourceRepository, Continuation3 continuation3) {
        super(continuation3);
        this.repository = sourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so clearOverrides continues from the label saved here.
        this.label |= Integer.MIN_VALUE;
        return this.repository.clearOverrides(this);
    }
}
